/*
 * Applies one-time default settings from a properties file in the app's assets when the app's
 * versionCode is greater than the version stored under SETTINGS_KEY_INSTALLED_VERSION. The file
 * lists versions in a comma-separated "versions" property. Each listed version above the stored
 * one contributes numbered entries version.<v>.setting.<n>.key, .type and .value, which are
 * written through SettingsHelper. After the pass the current versionCode is stored, so later calls
 * with the same version do nothing.
 */
package com.pelrivo.android.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * DefaultSettingsHelper loads version numbers
 * if current defined version is greater than previous version
 * all settings will be initialized from the given property file in the assets
 */
public class DefaultSettingsHelper {

    private	static	final	String	TAG	=	DefaultSettingsHelper.class.getSimpleName();

    /**
     * Resolves to "DefaultSettingsHelper.INSTALLED_VERSION", since TAG is the simple class name.
     */
    public static final String SETTINGS_KEY_INSTALLED_VERSION = TAG + ".INSTALLED_VERSION";

    /**
     *
     * @param context Context
     * @param defaultPropsFileName String
     */
    public static void checkDefaultSettings(Context context, String defaultPropsFileName)  {

        // A null file name only logs a warning, and no settings or version are written.
        if (defaultPropsFileName == null) {
            Log.w(TAG, "called " + TAG + " with empty settings config file");
        }   else    {
            try {
                PackageManager pm = context.getPackageManager();
                String packageName =	context.getPackageName();
                int versionCode =	pm.getPackageInfo(packageName, 0).versionCode;
                int installedVersion = SettingsHelper.getInteger(context, SETTINGS_KEY_INSTALLED_VERSION);


                // Settings are applied only on an upgrade: with versionCode 5 and installed
                // version 3 they run, and with both at 5 nothing happens.
                if (versionCode > installedVersion) {

                    Properties props = new Properties();
                    InputStream in = context.getAssets().open(defaultPropsFileName);
                    // The stream is closed even when load fails; the IOException still reaches the
                    // catch below.
                    try {
                        props.load(in);
                    } finally {
                        in.close();
                    }

                    String prefix = null;

                    String	versionsStr =	props.getProperty("versions", "");
                    // Entries must be plain integers without spaces: an empty entry is skipped,
                    // but a value such as " 4" makes Integer.valueOf throw NumberFormatException,
                    // which this method does not catch.
                    String[] versions =	versionsStr.split(",");
                    for	(String	v	:	versions)	{
                        if (StringUtils.isEmpty(v))
                            continue;
                        int	versionValue = Integer.valueOf(v);

                        // Only versions above the stored one apply: with installed version 3 and
                        // versions=2,3,4, only the settings of version 4 are written.
                        if	(versionValue > installedVersion) {
                            prefix = "version." + v + ".setting.";

                            int settingCount = 1; // setting index start with 1
                            while (true) {
                                String separator = prefix + settingCount + '.';
                                String settingKey = props.getProperty(separator + "key", "");
                                String settingValueType =	props.getProperty(separator + "type", "");
                                String settingValue =	props.getProperty(separator + "value", "");


                                // Reading stops at the first index where both key and value are
                                // missing, so the numbering must have no gaps: with entries 1, 2
                                // and 4, entry 4 is never read.
                                if (StringUtils.isEmpty(settingKey) && StringUtils.isEmpty(settingValue)) {
                                    Log.d(TAG, "no more setting for version " + v + " found => break");
                                    break;
                                }   else {

                                    // Type boolean uses Boolean.valueOf, which is true only for
                                    // "true" in any case. Type int uses Integer.valueOf, which
                                    // throws on text that isn't a number. Any other or missing
                                    // type stores the raw string.
                                    if ("boolean".equals(settingValueType))
                                        SettingsHelper.set(context, settingKey, Boolean.valueOf(settingValue).booleanValue());
                                    else if ("int".equals(settingValueType))
                                        SettingsHelper.set(context, settingKey, Integer.valueOf(settingValue).intValue());
                                    else
                                        SettingsHelper.set(context, settingKey, settingValue);

                                    Log.i(TAG, "set setting '" + settingKey + "' to value '" + settingValue + "'");
                                    ++settingCount;
                                }

                            }
                        }


                    }
                    Log.i(TAG, "set installedVersion from '" + installedVersion + "' to '" + versionCode + "'");
                    // The version is stored only after all listed settings are written; if the
                    // asset can't be opened, the IOException skips this line and the next call
                    // tries again.
                    SettingsHelper.set(context, SETTINGS_KEY_INSTALLED_VERSION, versionCode);
            
                }   else    {
                    Log.i(TAG, "versionCode " + versionCode + " is not greater than installedVersion " + installedVersion);
                }
                
            }   catch   (PackageManager.NameNotFoundException e)    {
                Log.i(TAG, "can't determine versionCode");
            }   catch   (IOException ioe)   {
                Log.i(TAG, "can't determine settings config file '" + defaultPropsFileName + "'");
            }
        }

    }
}
