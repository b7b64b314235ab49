/*
 * Keeps CPU partial wake locks keyed by caller-chosen tags, plus one shared high-performance Wi‑Fi
 * lock, so work can continue with the screen off. acquireWakelock takes both, but releaseWakelock
 * frees only one tag's wake lock; releaseWifilock and releaseAllWakelocks release the Wi‑Fi lock.
 * State is static, and a non-null context given to acquireWakelock is kept for creating the system
 * managers.
 */
package com.pelrivo.android.library.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Iterator;

/**
 * manage wakelocks
 * Requires android.permission.WAKE_LOCK
 */
public class Wakelockhelper {

    private static WifiManager wm;
    private static PowerManager pm;
    private static Context applicationContext;

    private static WifiManager.WifiLock mWifiLock;
    private static int wifiLockMode = WifiManager.WIFI_MODE_FULL_HIGH_PERF;

    /**
     * One entry per tag; acquiring a tag again replaces its entry.
     */
    private static HashMap<String, PowerManager.WakeLock> mapWakelock = new HashMap<String, PowerManager.WakeLock>();

    private static String TAG = Wakelockhelper.class.getSimpleName();

    private static PowerManager getPowerManager() {
        if (pm == null)
            pm = (PowerManager) applicationContext.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return pm;
    }

    private static WifiManager getWifiManager() {
        if (wm == null)
            wm = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm;
    }

    public static void acquireWakelock(String wakeLockTag, Context context) {

        if (context != null) applicationContext = context;

        if (applicationContext == null) {
            Log.e(TAG, "ApplicationContext is null - WakeLock & WifiLock can not be set");
            return;
        }

        addWakeLock(wakeLockTag);
        setWifilock();

    }

    private static void addWakeLock(String wakeLockTag) {

        // The new lock is acquired before the old one with the same tag is released, so the CPU
        // stays held across the swap; put then replaces the map entry.
        PowerManager.WakeLock wakelock = getPowerManager().newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        wakelock.acquire();

        releaseWakelock(wakeLockTag);
        mapWakelock.put(wakeLockTag, wakelock);
    }

    private static void setWifilock() {

        // The Wi‑Fi lock is created once and reused; the isHeld guard keeps its reference count at
        // one, so a single release frees it even after several acquireWakelock calls.
        if (mWifiLock == null)
            mWifiLock = getWifiManager().createWifiLock(wifiLockMode, TAG);
        if (!mWifiLock.isHeld())
            mWifiLock.acquire();
    }

    public static void releaseWakelock(String wakeLockTag) {

        // The entry is removed even when its lock is no longer held.
        if (hasWakelock(wakeLockTag)) {
            if (wakelockActive(wakeLockTag))
                mapWakelock.get(wakeLockTag).release();
            mapWakelock.remove(wakeLockTag);
        }

    }

    public static void releaseWifilock() {

        if (mWifiLock != null && mWifiLock.isHeld())
            mWifiLock.release();
    }

    public static void releaseAllWakelocks() {
        // remove through the iterator so the map can be changed while walking it
        Iterator<String> iterator = mapWakelock.keySet().iterator();
        while (iterator.hasNext()){
            String tag = iterator.next();
            if(mapWakelock.get(tag).isHeld()){
                mapWakelock.get(tag).release();
                iterator.remove();
            }
        }

        releaseWifilock();
    }

    public static boolean hasWakelock(String wakeLockTag) {
        return mapWakelock != null && mapWakelock.containsKey(wakeLockTag);
    }

    public static boolean wakelockActive(String wakeLockTag) {
        return hasWakelock(wakeLockTag) && mapWakelock != null &&
                mapWakelock.get(wakeLockTag).isHeld();
    }


    public static boolean hasWifilock() {
        // True only while the shared Wi‑Fi lock is held, whatever wake locks exist.
        return mWifiLock != null && mWifiLock.isHeld();
    }
}
