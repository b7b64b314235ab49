package de.zalmebex.kaffeeodertee;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.swr.kaffee_oder_tee";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.5.1";
  public static final int VERSION_CODE = 18;
}
