package com.pelrivo.android.library.data.writer;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.DataConfig.DataConfigEntry;
import com.pelrivo.android.library.data.source.IDataSource;

import java.util.List;
import java.util.Map;

/**
 * Writes the data objects of a config entry into its data source and deletes them from it.
 */
public interface IDataWriter {

	public void write(IDataSource dataSource, DataConfigEntry entry, List<?> dataObjects);

	public void delete(IDataSource dataSource, DataConfigEntry entry, BaseDataObject dataObject);

	public void delete(IDataSource dataSource, DataConfigEntry entry, Map<String, String> values);
}
