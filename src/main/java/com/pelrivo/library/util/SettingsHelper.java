/*
 * Makes the base SettingsHelper available in this package without changing it; TrackingHelper
 * reads the "tracking" flag through it.
 */
package com.pelrivo.library.util;

public class SettingsHelper extends com.pelrivo.android.library.util.SettingsHelper {
}
