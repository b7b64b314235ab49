/*
 * Produces ConfigDataObject instances built from each generic BaseDataObject, while DataProcessor
 * does all JSON parsing and key mapping.
 */
package com.pelrivo.android.library.data.processor.impl;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.ConfigDataObject;

public class ConfigProcessor extends DataProcessor<ConfigDataObject> {
    private static final String TAG = ConfigProcessor.class.getSimpleName();

    @Override
    public ConfigDataObject createSpecificBDO(BaseDataObject baseDataObject) {
        return new ConfigDataObject(baseDataObject);
    }
}
