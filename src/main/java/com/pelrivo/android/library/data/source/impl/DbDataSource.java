/*
 * Implements the data source contract on an SQLite database whose tables, unique indexes, filters,
 * ordering and named view queries come from a properties asset. initialize must run first: it
 * parses that asset into table and view configs and builds the DatabaseHelper, which creates
 * tables and indexes when the database is created or upgraded. Reads build SQL text from a table
 * config or a view query, inline the caller's filters, and copy each cursor row into a
 * BaseDataObject. Writes run REPLACE statements in one transaction per batch, and deletes turn
 * prefixed filter keys into bound comparisons.
 */
package com.pelrivo.android.library.data.source.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.source.IDataSource;
import com.pelrivo.android.library.data.util.TypeUtil;
import com.pelrivo.android.library.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * <b>DEBUG TAG:</b> DbDataSource<br>
 * <br>
 * use SQLiteDatabase as data source.<br>
 * db properties
 * <ul>
 * <li>db.name: db name
 * <li>db.schema: coma separated list of table names
 * <li>db.version: db schema version
 * <li>{table name}.config:coma separated list of table columns
 * <ul>
 * <li>{column name}|{column type and sql statement}
 * <li>e.g. location.config: location_id|integer primary key autoincrement not
 * null, name|text not null default '', latitude|real not null default 0,
 * longitude|real not null default 0
 * </ul>
 * <li>location.unique.columns=location_id
 * </ul>
 */
public class DbDataSource implements IDataSource
{
	private static final String TAG = "DbDataSource";
	private static final String DATABASE_ID_COLUMN = "id";
	private static final String DEFAULT_DATABASE_NAME = "test";
	private static final String DEFAULT_DATABASE_VERSION = "1";
	private DatabaseHelper dbHelper = null;
	/**
	 * Keyed by each table name listed in db.schema; getData, insertOrUpdateBatchData and
	 * deleteData act only on keys found here.
	 */
	private Map<String, TableConfig> tableConfigs = null;
	/**
	 * Maps a view name to its SQL text; it is filled from db.view, changed later by addView and
	 * removeView, and consulted by getData only when no table config matches.
	 */
	private Map<String, String> viewConfigs = null;

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#
	 * initialize(android.content.Context, java.lang.String)
	 */
	@Override
	public void initialize(Context context, String propertyFile)
	{
		Properties properties = new Properties();
		try
		{
			// The property file is read from the app's assets, and the stream is closed even if
			// loading throws.
			InputStream in = context.getAssets().open(propertyFile);
			try
			{
				properties.load(in);
			} finally
			{
				in.close();
			}
			String dbName = properties.getProperty("db.name", DEFAULT_DATABASE_NAME);
			String dbVersion = properties.getProperty("db.version", DEFAULT_DATABASE_VERSION);
			// A missing or empty db.schema still splits into one empty table name, so the
			// unique-columns check below throws an IllegalStateException for it.
			String[] tables = properties.getProperty("db.schema", "").split(",");

			this.tableConfigs = new HashMap<String, DbDataSource.TableConfig>();
			for (String tableName : tables)
			{
				String csUniqueColumns = properties.getProperty(tableName + ".unique.columns", null);
				// Every table needs at least one unique column because DatabaseHelper builds a
				// unique index from it, and that index is what lets REPLACE INTO overwrite an
				// existing row instead of adding a second one.
				if (StringUtils.isBlank(csUniqueColumns))
					throw new IllegalStateException("can't configure db table for [" + tableName
							+ "] => missing at least 1 unique column in " + tableName + ".unique.columns");
				String[] columnsData = properties.getProperty(tableName + ".config", "").split(",");
				ColumnConfig[] columns = new ColumnConfig[columnsData.length];
				String where = properties.getProperty(tableName + ".where", "");
				String orderBy = properties.getProperty(tableName + ".order", "");
				int index = 0;
				for (String colData : columnsData)
				{
					// Each column entry must have the form name|definition; an entry without a
					// pipe leaves colDataSplit with one element, and reading index 1 throws.
					String[] colDataSplit = colData.split("\\|");
					columns[index++] = new ColumnConfig(colDataSplit[0], colDataSplit[1]);
				}
				this.tableConfigs.put(tableName, new TableConfig(tableName, columns, csUniqueColumns, where, orderBy));
			}

			this.viewConfigs = new HashMap<String, String>();
			String csViews = properties.getProperty("db.view", null);
			if (csViews != null)
			{
				for (String v : csViews.split(","))
				{
					String query = properties.getProperty(v + ".query", null);
					if (StringUtils.isBlank(query))
						throw new IllegalStateException("can't configure db view for [" + v + "] => missing property "
								+ v + " query");
					this.viewConfigs.put(v, query);
				}
			}

			// Integer.valueOf throws NumberFormatException for a non-numeric db.version; only
			// IOException is caught here.
			dbHelper = new DatabaseHelper(context, dbName, Integer.valueOf(dbVersion), properties);
		} catch (IOException e)
		{
			// On a load failure only a log entry is written, and dbHelper plus any config map not
			// yet created stay null.
			Log.e(TAG, "can't load " + propertyFile, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#close()
	 */
	@Override
	public void close()
	{
		this.dbHelper.close();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#getData(
	 * java.lang.String, java.util.Map, java.lang.Class)
	 */
	@Override
	public <T extends BaseDataObject> List<T> getData(String dataKey, Map<String, String> filters, Class<T> clazz)
	{
		Log.v(TAG, "enter getData(" + dataKey + ", " + filters + ")");
		String query = null;

		// Table configs win over views: a view is looked up only when no table is registered under
		// dataKey.
		TableConfig config = tableConfigs.get(dataKey);
		if (config != null)
		{
			ColumnConfig[] columns = config.getColumns();
			// columns
			StringBuffer comaCols = new StringBuffer();
			for (int i = 0; i < columns.length; i++)
			{
				if (i > 0)
					comaCols.append(",");

				// The match is case-sensitive, so only definitions containing uppercase DATETIME
				// get the extra column; for a column created|DATETIME the list gets
				// datetime(created, 'localtime') as created_dt,created, so each row carries both
				// the raw value and the local-time value.
				if (columns[i].getType().contains("DATETIME"))
				{
					// convert UTC dates to localtime
					comaCols.append("datetime(" + columns[i].getName() + ", 'localtime') as "
							+ columns[i].getName())
							.append("_dt,");
				}
				comaCols.append(columns[i].getName());
			}
			query = "SELECT " + comaCols.toString() + " FROM " + dataKey;

			// where clauses
			StringBuffer where = null;
			// The configured table filter opens the WHERE clause, so caller filters are joined to
			// it with AND instead of starting a second WHERE.
			if (StringUtils.isNotBlank(config.getWhere()))
				where = new StringBuffer(" WHERE " + config.getWhere());
			// Filters are added before ORDER BY because that clause must follow every condition in
			// the SQL.
			query = addSelectionArgs(query, filters, where);

			// ordering
			if (StringUtils.isNotBlank(config.getOrderBy()))
				query += " ORDER BY " + config.getOrderBy();
		}
		if (StringUtils.isBlank(query))
		{
			// View queries are used as written; caller filters either fill {name} placeholders or
			// are appended as a new WHERE clause.
			query = viewConfigs.get(dataKey);
			if (StringUtils.isNotBlank(query))
				query = addSelectionArgs(query, filters, null);
		}

		List<T> ret = null;
		// Returns null, not an empty list, when dataKey has neither a table config nor a view.
		if (StringUtils.isBlank(query))
			Log.w(TAG, "no db config or view found for dataKey: " + dataKey);
		else
			ret = read(query, clazz);
		Log.v(TAG, "exit getData()");
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#
	 * getDataByRawQuery(java.lang.String, java.lang.Class, java.lang.String[])
	 */
	@Override
	public <T extends BaseDataObject> List<T> getDataByRawQuery(String query, Class<T> clazz, String... selectionArgs)
	{
		// Unlike getData, the arguments are bound by SQLite through rawQuery instead of being
		// inlined into the SQL text.
		return read(query, clazz, selectionArgs);
	}

	/**
	 * Inlines caller filters into query. A key whose {key} placeholder occurs in the query
	 * replaces that placeholder; any other key becomes an equality test joined with AND onto
	 * where, or onto a new WHERE. For example, filters {name=it's} on a query without {name}
	 * append WHERE "name"='it''s', and a null value appends IS NULL instead.
	 */
	private String addSelectionArgs(String query, Map<String, String> filters, StringBuffer where)
	{
		if (filters != null && !filters.isEmpty())
		{
			for (Map.Entry<String, String> entry : filters.entrySet())
			{
				String key = entry.getKey();
				String value = entry.getValue();
				String param = "{" + key + "}";
				if (query.contains(param))
					query = substituteParam(query, param, value);
				else
				{
					if (where == null)
						where = new StringBuffer(" WHERE ");
					else
						where.append(" AND ");
					where.append(quoteIdentifier(key));
					if (value == null)
						where.append(" IS NULL");
					else
						// escape quotes inside the SQL string literal
						where.append("='").append(value.replace("'", "''")).append("'");
				}
			}
			if (where != null)
			{
				query += where.toString();
			}
		}
		return query;
	}

	private static String substituteParam(String query, String param, String value)
	{
		// Single quotes are doubled once, so the same escaped text serves every occurrence of
		// param.
		String escaped = value.replace("'", "''");
		StringBuilder sql = new StringBuilder();
		int pos = 0;
		int idx;
		while ((idx = query.indexOf(param, pos)) >= 0)
		{
			sql.append(query, pos, idx);
			// inside a string literal only the content is inserted, otherwise a literal is written
			if (StringUtils.countMatches(sql.toString(), "'") % 2 == 1)
				sql.append(escaped);
			else
				sql.append('\'').append(escaped).append('\'');
			pos = idx + param.length();
		}
		// Copies the tail after the last placeholder, or the whole query when param never occurs.
		sql.append(query.substring(pos));
		return sql.toString();
	}

	private static String quoteIdentifier(String name)
	{
		// Quotes each dot-separated part as an SQL identifier and doubles embedded double quotes,
		// so location.name becomes "location"."name"; the -1 limit keeps empty parts, so a
		// trailing dot yields an empty quoted part.
		String[] parts = name.split("\\.", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
				sb.append('.');
			sb.append('"').append(parts[i].replace("\"", "\"\"")).append('"');
		}
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#
	 * insertOrUpdateData(java.lang.String, java.util.Map)
	 */
	@Override
	public long insertOrUpdateData(String dataKey, Map<String, String> values)
	{
		// Runs as a one-element batch, so a single row also goes through a transaction and returns
		// the same codes.
		return insertOrUpdateBatchData(dataKey, Arrays.asList(values));
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#
	 * insertOrUpdateBatchData(java.lang.String, java.util.List)
	 */
	@Override
	public long insertOrUpdateBatchData(String dataKey, List<Map<String, String>> values)
	{
		// Returns the rowid from the last executed insert, 0 when there is no table config or
		// the list is empty, or -1 when the batch is rolled back.
		long ret = 0;
		TableConfig config = tableConfigs.get(dataKey);
		if (config != null)
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String[] uniqueColumns = config.getUniqueColumns();
			String tableName = config.getTableName();
			ColumnConfig[] columns = config.getColumns();

			Log.d(TAG, "[" + dataKey + "] insert or replace " + values.size() + " lines of data in " + dataKey);
			Log.v(TAG, "[" + dataKey + "] insert or replace " + values);

			// REPLACE deletes any row that clashes on the unique index before inserting, which
			// makes this an upsert keyed by the configured unique columns.
			StringBuilder insertQuery = new StringBuilder("REPLACE INTO ");
			insertQuery.append(tableName).append(" (");
			for (int i = 0; i < columns.length; i++)
			{
				if (i > 0)
					insertQuery.append(",");
				insertQuery.append(columns[i].getName());
			}
			// The first placeholder is opened here, and the loop below adds one more for each
			// remaining column, giving one ? per configured column.
			insertQuery.append(") VALUES(?");

			try
			{
				// One transaction spans the whole batch, so either every row is written or, after
				// an SQLException, none are.
				db.beginTransaction();
				Date start = new Date();
				for (Map<String, String> dataList : values)
				{
					// insert
					StringBuilder dbquery = new StringBuilder(insertQuery);
					// start with 1 because value for ? is already added the
					// first amount of query
					for (int i = 1; i < columns.length; i++)
					{
						dbquery.append(",?");
					}
					dbquery.append(");");
					Log.d(TAG, "execute query: " + dbquery.toString());
					Log.d(TAG, "with values: " + dataList);
					// A statement is compiled for each row; parameter indexes are 1-based, hence i
					// + 1.
					SQLiteStatement binderStmt = db.compileStatement(dbquery.toString());
					for (int i = 0; i < columns.length; i++)
					{
						// Values are looked up by configured column name, so map keys that are not
						// columns are ignored and absent columns are bound as NULL.
						String value = dataList.get(columns[i].getName());
						if (value == null)
							binderStmt.bindNull(i + 1);
						else
							binderStmt.bindString(i + 1, value);
					}
					ret = binderStmt.executeInsert();
					binderStmt.close();
					Log.d(TAG, "executeInsert result: " + ret);
				}
				Log.d(TAG,
						"insert or replace " + values.size()
								+ " lines of data in "
								+ dataKey + " needs " + (new Date().getTime() - start.getTime())
								+ "ms");
				// Reached only when every row succeeded; without this call endTransaction rolls
				// the batch back.
				db.setTransactionSuccessful();
			} catch (SQLException e)
			{
				Log.e(TAG, "insert or replace in " + dataKey + " failed, batch rolled back", e);
				ret = -1;
			} finally
			{
				db.endTransaction();
			}
		} else
			Log.w(TAG, "did not found table config for dataKey " + dataKey);
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#deleteData
	 * (java.lang.String,
	 * com.pelrivo.android.library.data.BaseDataObject)
	 */
	@Override
	public long deleteData(String dataKey, BaseDataObject obj)
	{
		// Requires a table config for dataKey; the filter holds the object's value for each
		// configured unique column, so it targets the row identified by the unique index.
		TableConfig config = tableConfigs.get(dataKey);
		Map<String, String> filters = new HashMap<String, String>();
		for (String key : config.getUniqueColumns())
		{
			filters.put(key, obj.getValue(key));
		}
		return deleteData(dataKey, filters);
	}

	/*
	 * (non-Javadoc)
	 * @see com.pelrivo.android.library.data.source.IDataSource#deleteData
	 * (java.lang.String, java.util.Map)
	 */
	@Override
	public long deleteData(String dataKey, Map<String, String> filters)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int cnt = 0;
		TableConfig config = tableConfigs.get(dataKey);
		if (config != null)
		{
			String tableName = config.getTableName();
			// A null filter map deletes every row of the table.
			if (filters == null)
			{
				cnt = db.delete(tableName, null, null);
			} else
			{
				StringBuffer whereClause = new StringBuffer();
				List<String> whereValues = new ArrayList<String>();
				for (Map.Entry<String, String> entry : filters.entrySet())
				{
					String key = entry.getKey();
					String value = entry.getValue();
					if (whereClause.length() > 0)
						whereClause.append(" AND ");
					// Key prefixes choose the operator: _LT_ gives <, _GT_ gives >, _EQ_ gives =
					// or LIKE when the value contains %, _IN_ gives IN, and plain keys give =.
					// Every value is bound as an argument, not inlined; for example, _IN_id with
					// 1,2,3 yields "id" IN (?,?,?) with three arguments.
					if (key.startsWith("_LT_"))
					{
						whereClause.append(quoteIdentifier(key.replace("_LT_", ""))).append(" < ?");
						whereValues.add(value);
					} else if (key.startsWith("_GT_"))
					{
						whereClause.append(quoteIdentifier(key.replace("_GT_", ""))).append(" > ?");
						whereValues.add(value);
					} else if (key.startsWith("_EQ_"))
					{
						whereClause.append(quoteIdentifier(key.replace("_EQ_", ""))).append(value.contains("%") ? " LIKE ?" : " = ?");
						whereValues.add(value);
					} else if (key.startsWith("_IN_"))
					{
						whereClause.append(quoteIdentifier(key.replace("_IN_", ""))).append(" IN (");
						String[] values = value.split(",");
						for (int i = 0; i < values.length; i++)
						{
							if (i != 0)
								whereClause.append(",");
							whereClause.append("?");
							whereValues.add(values[i]);
						}
						whereClause.append(")");
					} else
					{
						whereClause.append(quoteIdentifier(key)).append(" = ?");
						whereValues.add(value);
					}
				}

				Log.d(TAG, "execute delete in " + tableName + ": " + whereClause);
				Log.d(TAG, "with whereClause values: " + whereValues);
				// db.delete reports how many rows it removed, and that count is returned; it stays
				// 0 when dataKey has no table config.
				cnt = db.delete(tableName, whereClause.toString(), whereValues.toArray(new String[whereValues.size()]));
			}
			Log.d(TAG, "Deleted " + Integer.toString(cnt) + " rows for " + dataKey + ": " + filters);
		}
		return cnt;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.pelrivo.android.library.data.source.IDataSource#addView(java
	 * .lang.String, java.lang.String)
	 */
	@Override
	public void addView(String viewName, String query)
	{
		// Registers or replaces a view that getData reads; viewConfigs only exists after
		// initialize.
		this.viewConfigs.put(viewName, query);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.pelrivo.android.library.data.source.IDataSource#removeView
	 * (java.lang.String)
	 */
	@Override
	public void removeView(String viewName)
	{
		this.viewConfigs.remove(viewName);
	}

	/**
	 * Runs query and copies each row into a new BaseDataObject, reading every column as a string
	 * under its cursor column name, then converts it to clazz through TypeUtil. An empty result
	 * gives an empty list, because an empty cursor reports isAfterLast right after moveToFirst.
	 */
	private <T extends BaseDataObject> List<T> read(String query, Class<T> clazz, String... selectionArgs)
	{
		Log.v(TAG, "enter read(" + query + ", " + selectionArgs + ", " + clazz + ")");
		Log.d(TAG, "execute query: " + query);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, selectionArgs);
		List<T> objects = new ArrayList<T>();

		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			BaseDataObject bdo = new BaseDataObject();
			for (int i = 0; i < cursor.getColumnCount(); i++)
			{
				bdo.addValue(cursor.getColumnName(i), cursor.getString(i));
			}

			objects.add(TypeUtil.getBDOClassInstance(clazz, bdo));
			cursor.moveToNext();
		}
		cursor.close();
		Log.v(TAG, "exit read(" + objects + ")");
		return objects;
	}

	/**
	 * Parsed settings of one db.schema table: its name, column definitions, unique columns split
	 * on commas, and the optional where and order clauses used by getData.
	 */
	private class TableConfig
	{
		private String tableName = null;
		private ColumnConfig[] columns = null;
		private String[] uniqueColumns = null;
		private String where = null;
		private String orderBy = null;

		/**
		 * @param tableName
		 * @param columns
		 * @param csUniqueColumn
		 * @param where
		 * @param orderBy
		 */
		public TableConfig(String tableName, ColumnConfig[] columns, String csUniqueColumn, String where, String orderBy)
		{
			this.tableName = tableName;
			this.columns = columns;
			this.uniqueColumns = csUniqueColumn == null ? null : csUniqueColumn.split(",");
			this.where = where;
			this.orderBy = orderBy;
		}

		/**
		 * @return the tableName
		 */
		public String getTableName()
		{
			return tableName;
		}

		/**
		 * @return the columns
		 */
		public ColumnConfig[] getColumns()
		{
			return columns;
		}

		/**
		 * @return the uniqueColumns
		 */
		public String[] getUniqueColumns()
		{
			return uniqueColumns;
		}

		/**
		 * @return the where
		 */
		public String getWhere()
		{
			return where;
		}

		/**
		 * @return the orderBy
		 */
		public String getOrderBy()
		{
			return orderBy;
		}
	}

	private class ColumnConfig
	{
		private String name = null;
		private String type = null;
		private boolean hasDefault = false;

		public ColumnConfig(String name, String type)
		{
			super();
			this.name = name;
			this.type = type;
			// True when the definition contains "not null default" in any letter case.
			this.hasDefault = type.toLowerCase().contains("not null default");
		}

		/**
		 * @return the name
		 */
		public String getName()
		{
			return name;
		}

		/**
		 * @return the type
		 */
		public String getType()
		{
			return type;
		}

		/**
		 * @return the hasDefault
		 */
		public boolean hasDefault()
		{
			return hasDefault;
		}
	}

	/**
	 * Opens the database under db.name and db.version and builds its schema from the same
	 * properties.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper
	{
		private Context context = null;

		private Properties properties = null;

		public DatabaseHelper(Context context, String dbName, int version, Properties properties)
		{
			super(context, dbName, null, version);
			Log.d(TAG, "enter DatabaseHelper(" + context + ", " + dbName + ", " + version + ", " + properties + ")");
			this.context = context;
			this.properties = properties;
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database
		 * .sqlite.SQLiteDatabase)
		 */
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			Log.d(TAG, "create database: " + db);
			createOrUpdateDatabase(db);
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database
		 * .sqlite.SQLiteDatabase, int, int)
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			Log.i(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will create tables if they do not exist");
			// Only missing tables and indexes are created: IF NOT EXISTS leaves existing tables
			// and their columns unchanged on an upgrade.
			createOrUpdateDatabase(db);
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * android.database.sqlite.SQLiteOpenHelper#onOpen(android.database.sqlite
		 * .SQLiteDatabase)
		 */
		@Override
		public void onOpen(SQLiteDatabase db)
		{
			Log.d(TAG, "open database: " + db);
			// SQLiteOpenHelper calls onCreate or onUpgrade before onOpen, so the properties have
			// already been used by then; createOrUpdateDatabase depends on that order.
			properties = null;
			super.onOpen(db);
		}

		/**
		 * Creates the configured tables and their unique indexes.
		 * 
		 * @param db
		 */
		private void createOrUpdateDatabase(SQLiteDatabase db)
		{
			// create/update
			StringBuffer createQuery = null;
			String[] tables = properties.getProperty("db.schema", "").split(",");
			for (String tableName : tables)
			{
				String[] columns = properties.getProperty(tableName + ".config", "").split(",");
				// Table and column names are wrapped in single quotes, and each definition is
				// copied as written after its column name.
				createQuery = new StringBuffer("CREATE TABLE IF NOT EXISTS '").append(tableName).append("' (");
				for (int i = 0; i < columns.length; i++)
				{
					String[] colData = columns[i].split("\\|");
					createQuery.append("'" + colData[0] + "' " + colData[1]);
					if (i < (columns.length - 1))
					{
						createQuery.append(", ");
					}
				}
				createQuery.append(");");
				Log.d(TAG, "create table (if not exists): " + createQuery);
				db.execSQL(createQuery.toString());

				// build unique index
				String[] uniqueColumns = properties.getProperty(tableName + ".unique.columns", "").split(",");
				// The index name joins the table and its unique columns with underscores: table t
				// with unique columns a,b gives 'uidx_t_a_b' ON 't' ('a', 'b').
				StringBuffer indexQuery = new StringBuffer("CREATE UNIQUE INDEX IF NOT EXISTS 'uidx_").append(tableName)
						.append("_")
						.append(StringUtils.join(uniqueColumns, '_'))
						.append("' ON '").append(tableName).append("' (");
				for (int i = 0; i < uniqueColumns.length; i++)
				{
					indexQuery.append("'" + uniqueColumns[i] + "'");
					if (i < (uniqueColumns.length - 1))
					{
						indexQuery.append(", ");
					}
				}
				indexQuery.append(");");
				Log.d(TAG, "create index: " + indexQuery);
				db.execSQL(indexQuery.toString());
			}
		}
	}
}
