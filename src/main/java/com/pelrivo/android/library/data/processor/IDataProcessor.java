/*
 * Contract for turning a raw byte payload, read according to a config entry, into a typed
 * container of data objects.
 */
package com.pelrivo.android.library.data.processor;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.DataConfig;
import com.pelrivo.android.library.data.DataContainer;

public interface IDataProcessor<T extends DataContainer<U>, U extends BaseDataObject> {
    public T process(final DataConfig.DataConfigEntry dataConfigEntry, final byte[] data);
}
