/*
 * Reports whether the device is in battery saver mode and tells listeners when it may have
 * changed. The first listener added registers a content observer on system settings and, on API 23
 * and above, a receiver for the power-save-mode broadcast; removing the last listener unregisters
 * both. Either event calls callListeners, which reads the mode once and calls every listener, even
 * if the mode did not change. All state is static and shared between the methods.
 */
package com.pelrivo.android.library.util;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PowerSavingHelper {

    /**
     * Null until the first add and again after removeAllPowerSavingModeListener; a non-empty list
     * means the observer and receiver are registered.
     */
    private static ArrayList<PowerSavingModeListener> listeners;
    private static PowerManager pm;

    /**
     * Overwritten by any non-null context passed to addPowerSavingModeListener or
     * isInPowerSavingMode, then used for registering, unregistering and reading settings.
     */
    private static Context applicationContext;

    private static Looper looper;
    private static Handler handler;

    private static String TAG = PowerSavingHelper.class.getSimpleName();

    private static final String POWER_SAVING_MODE_KEY_HTC = "user_powersaver_enable";
    private static final String POWER_SAVING_MODE_KEY_SAMSUNG = "psm_switch";

    private static ContentObserver powerSaveModeObserver = new ContentObserver(handler) {

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // The setting name is the last path segment: a URI whose path is /system/psm_switch
            // yields psm_switch, which matches case-insensitively and triggers the listeners;
            // other system settings are ignored.
            String settingName = uri.getPath();
            settingName = settingName.substring(settingName.lastIndexOf("/") + 1, settingName.length());

            if (StringUtils.equalsIgnoreCase(settingName, POWER_SAVING_MODE_KEY_SAMSUNG) ||
                    StringUtils.equalsIgnoreCase(settingName, POWER_SAVING_MODE_KEY_HTC))
                PowerSavingHelper.callListeners();
        }
    };

    private static BroadcastReceiver powerSaverChangeReceiver = new BroadcastReceiver() {
        @TargetApi(23)
        @Override
        public void onReceive(Context context, Intent intent) {
            PowerSavingHelper.callListeners();
        }
    };


    public interface PowerSavingModeListener {
        void enabledPowerSavingMode();
        void disabledPowerSavingMode();
    }

    public static synchronized void addPowerSavingModeListener(PowerSavingModeListener listener, Context context) {

        if (context != null) applicationContext = context;

        if (applicationContext == null)
            Log.e(TAG, "ApplicationContext is null - not possible to add PowerSavingMode Listener");

        // The list and main-thread handler are created together, so both are rebuilt after
        // removeAllPowerSavingModeListener has set the list to null.
        if (listeners == null) {
            listeners = new ArrayList<PowerSavingModeListener>();
            looper = Looper.getMainLooper();
            handler = new Handler(looper);
        }

        // Registers only for the first listener; notifyForDescendants is true so changes to
        // individual settings under Settings.System reach the observer.
        if (listeners.size() == 0) {
            applicationContext.getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    powerSaveModeObserver);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                IntentFilter ifPower = new IntentFilter();
                ifPower.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
                applicationContext.registerReceiver(powerSaverChangeReceiver, ifPower);
            }
        }



        // No duplicate check, so a listener added twice is called twice per change and needs two
        // removals.
        listeners.add(listener);
    }

    public static synchronized void removePowerSavingModeListener(PowerSavingModeListener listener) {
        if (listeners == null || !listeners.contains(listener))
            return;
        listeners.remove(listener);
        // Unregisters when the last listener is gone, mirroring the registration in
        // addPowerSavingModeListener.
        if (listeners.size() == 0 && applicationContext != null) {
            applicationContext.getContentResolver().unregisterContentObserver(powerSaveModeObserver);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                applicationContext.unregisterReceiver(powerSaverChangeReceiver);
            }
        }
    }

    public static synchronized void removeAllPowerSavingModeListener() {
        // Computed before the list is cleared so only a helper that had registered tries to
        // unregister.
        boolean registered = listeners != null && listeners.size() > 0;
        if(listeners!=null){
            listeners.clear();
            listeners = null;
        }

        if (!registered)
            return;

        applicationContext.getContentResolver().unregisterContentObserver(powerSaveModeObserver);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applicationContext.unregisterReceiver(powerSaverChangeReceiver);
        }
    }

    private static void callListeners() {

        // The mode is read outside the lock and listeners are called on a snapshot, so a listener
        // may add or remove listeners from its callback.
        boolean inPowerSaveMode = PowerSavingHelper.isInPowerSavingMode(applicationContext);

        ArrayList<PowerSavingModeListener> current = null;
        synchronized (PowerSavingHelper.class) {
            if (listeners != null && listeners.size() > 0)
                current = new ArrayList<PowerSavingModeListener>(listeners);
        }

        if (current != null)
            for (PowerSavingModeListener listener : current)
                if (inPowerSaveMode)
                    listener.enabledPowerSavingMode();
                else
                    listener.disabledPowerSavingMode();
    }

    /**
     * Cached from the first context seen; later contexts do not replace it.
     */
    private static PowerManager getPowerManager() {
        if (pm == null)
            pm = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
        return pm;
    }

    public static boolean isInPowerSavingMode(Context context) {

        if (context != null) applicationContext = context;


        if (applicationContext == null) {
            Log.e(TAG, "ApplicationContext is null - not possible to determine power save mode state");
            return false;
        }


        // The platform flag is checked first, then two vendor settings that count as on only when
        // their string is 1; a missing setting reads as null, which the null-safe equalsIgnoreCase
        // treats as not equal.
        if (getPowerManager() != null && getPowerManager().isPowerSaveMode())
            return true;


        if (StringUtils.equalsIgnoreCase(Settings.System.getString(
                applicationContext.getApplicationContext().getContentResolver(), POWER_SAVING_MODE_KEY_SAMSUNG), "1"))
            return true;

        if (StringUtils.equalsIgnoreCase(Settings.System.getString(
                applicationContext.getApplicationContext().getContentResolver(), POWER_SAVING_MODE_KEY_HTC), "1"))
            return true;

        return false;
    }
}
