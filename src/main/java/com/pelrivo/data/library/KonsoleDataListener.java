package com.pelrivo.data.library;

import com.pelrivo.data.library.data.KonsoleInternalData;

import java.util.List;

/**
 * This class is used for reporting if any changes in data are done.
 *
 * @param <T> Class implementing {@link KonsoleInternalData}
 */
public abstract class KonsoleDataListener<T extends KonsoleInternalData> {
    /**
     * Receives the refreshed list of T items after their data changes.
     */
    public abstract void onDataRefresh(List<T> datalist);
}
