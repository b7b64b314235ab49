package com.pelrivo.android.library.data.writer.impl;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.DataConfig.DataConfigEntry;
import com.pelrivo.android.library.data.source.IDataSource;
import com.pelrivo.android.library.data.writer.IDataWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the objects of a data key as they are in the key's data source. The object id goes along
 * as value "key", by which InMemoryDataSource identifies its objects.
 */
public class DataWriter implements IDataWriter {

	@Override
	public void write(IDataSource dataSource, DataConfigEntry entry, List<?> dataObjects) {
		List<Map<String, String>> values = new ArrayList<Map<String, String>>();
		for (Object o : dataObjects) {
			BaseDataObject dataObject = (BaseDataObject) o;
			Map<String, String> objectValues = new HashMap<String, String>(dataObject.getValues());
			if (dataObject.getId() != null)
				objectValues.put("key", dataObject.getId());
			values.add(objectValues);
		}
		dataSource.insertOrUpdateBatchData(entry.getDataKey(), values);
	}

	@Override
	public void delete(IDataSource dataSource, DataConfigEntry entry, BaseDataObject dataObject) {
		dataSource.deleteData(entry.getDataKey(), dataObject);
	}

	@Override
	public void delete(IDataSource dataSource, DataConfigEntry entry, Map<String, String> values) {
		dataSource.deleteData(entry.getDataKey(), values);
	}
}
