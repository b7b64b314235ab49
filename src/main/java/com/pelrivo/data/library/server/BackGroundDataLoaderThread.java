/*
 * Polls the server on a low-priority thread. Each pass fetches the version list through DataLoader
 * and passes every entry to DataLoader.updateKonsoleData, then sleeps for the refresh interval. An
 * exception in a pass is logged and the loop goes on.
 */
package com.pelrivo.data.library.server;

import com.pelrivo.data.library.utils.LibLog;

import java.util.List;

class BackGroundDataLoaderThread extends Thread {
    private static final String TAG = BackGroundDataLoaderThread.class.getSimpleName();

    /**
     * Passed straight to Thread.sleep, so it is in milliseconds.
     */
    private int refreshInterval;
    /**
     * Volatile so the loop sees the write from terminate on another thread. The flag is checked
     * only between passes, so the thread exits after its current pass and sleep.
     */
    private volatile boolean doUpdates = true;

    BackGroundDataLoaderThread(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        setName(TAG);
        setPriority(MIN_PRIORITY);
    }

    @Override
    public void run() {
        super.run();
        while(doUpdates) {
            try {
                List<VersionData> versionData = DataLoader.getInstance().getCurrentServerVersion();
                for(VersionData vData : versionData) {
                    DataLoader.getInstance().updateKonsoleData(vData);
                }
            } catch (Exception e) {
                LibLog.e(TAG, "Error:"+e.getMessage());
            } finally {
                // Sleeping in finally makes a failed pass wait the same interval as a successful
                // one.
                try {
                    sleep(refreshInterval);
                } catch (InterruptedException e) {
                    LibLog.e(TAG, "Error:"+e.getMessage());
                }
            }
        }
    }

    void terminate() {
        doUpdates = false;
    }
}
