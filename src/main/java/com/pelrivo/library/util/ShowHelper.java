/*
 * Decides which show this build belongs to by searching the application's package name for a fixed
 * key, and gives the matching title for tracking. Any package name lacking SHOW_ARD_BUFFET gets
 * SHOW_TITLE_KAFFEE_ODER_TEE as its title.
 */
package com.pelrivo.library.util;

import com.pelrivo.library.Application;

public class ShowHelper {

    private static final String SHOW_KAFFEE_ODER_TEE = "kaffeeodertee";
    private static final String SHOW_ARD_BUFFET = "ard_buffet";
    private static final String SHOW_TITLE_KAFFEE_ODER_TEE = "Kaffee oder Tee";
    private static final String SHOW_TITLE_ARD_BUFFET = "ARD-Buffet";

    public static boolean isKaffeeOderTee() {
        // contains() matches the key anywhere in the package name, so one name could satisfy both
        // checks.
        return Application.getInstance().getPackageName().contains(SHOW_KAFFEE_ODER_TEE);
    }

    public static boolean isARDBuffet() {
        return Application.getInstance().getPackageName().contains(SHOW_ARD_BUFFET);
    }

    /**
     * Constant true, so every hasTracking() guard in TrackingHelper passes.
     */
    public static boolean hasTracking() {
        return true;
    }

    public static String getTrackingShowTitle() {
        // Checked first, so a package name holding both keys gets the ARD-Buffet title.
        if(isARDBuffet()) {
            return SHOW_TITLE_ARD_BUFFET;
        } else {
            return SHOW_TITLE_KAFFEE_ODER_TEE;
        }
    }

}
