package com.pelrivo.data.library;

//==========================================================================
// GENERATED FILE. PLEASE DO NOT MODIFY.
//==========================================================================

  public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final java.lang.String LIBRARY_PACKAGE_NAME = "com.pelrivo.data.library";
    public static final String BUILD_TYPE = "release";
  }
