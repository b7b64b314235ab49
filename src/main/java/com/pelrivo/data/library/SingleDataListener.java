package com.pelrivo.data.library;

import com.pelrivo.data.library.data.KonsoleData;

/**
 * This class is used for getting one data.
 *
 * @param <T> Class extending {@link KonsoleData}
 */
public abstract class SingleDataListener<T extends KonsoleData> {
    /**
     * T is erased at runtime, so the requested data class is kept here.
     */
    final Class<T> dataClass;

    protected SingleDataListener(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    public abstract void onResult(T data);
}
