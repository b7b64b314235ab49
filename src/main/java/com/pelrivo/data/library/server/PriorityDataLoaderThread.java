/*
 * Runs one immediate high-priority load for a single data key. It fetches the full version list
 * and updates only the entry whose type and subtype match the key. It makes one pass and ends; any
 * exception is logged and ends the thread.
 */
package com.pelrivo.data.library.server;

import com.pelrivo.data.library.utils.DataKey;
import com.pelrivo.data.library.utils.LibLog;

import java.util.List;

class PriorityDataLoaderThread extends Thread {
    private static final String TAG = PriorityDataLoaderThread.class.getSimpleName();

    private DataKey dataKey;
    PriorityDataLoaderThread(DataKey dataKey) {
        this.dataKey = dataKey;
        setName(TAG+ " - "+dataKey);
        setPriority(MAX_PRIORITY);
    }
    @Override
    public void run() {
        super.run();
        try {
            LibLog.v(TAG, "PriorityDataLoaderThread - DataKey:"+dataKey);
            List<VersionData> versionDataList = DataLoader.getInstance().getCurrentServerVersion();
            for(VersionData vData : versionDataList) {
                DataKey currentKey = new DataKey(vData.getTyp(), vData.getSubtyp());
                // If the server lists no entry for the key, nothing is updated.
                if(dataKey.equals(currentKey)) {
                    DataLoader.getInstance().updateKonsoleData(vData);
                }
            }
        } catch (Exception e) {
            LibLog.e(TAG, "Error:"+e.getMessage());
        }
    }

}
