/*
 * Keeps an app's SQLite database: two fixed library tables, version (one row per typ and subtyp
 * pair) and data (generic rows with a sort column, ten integer and ten text slots and a data
 * string), plus one table per annotated AppData class, named after the class. SQLiteOpenHelper
 * calls onCreate or onUpgrade, which build the library tables first and then create or migrate the
 * class tables. Migration renames each existing class table, rebuilds it from the class's columns
 * and copies the shared columns back. The other methods insert, delete and query these tables,
 * most writes each running in their own transaction, and one method renders data rows as a
 * TableLayout.
 */
package com.pelrivo.data.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelrivo.data.library.R;
import com.pelrivo.data.library.data.AppData;
import com.pelrivo.data.library.data.KonsoleData;
import com.pelrivo.data.library.data.RawData;
import com.pelrivo.data.library.data.annotations.Table;
import com.pelrivo.data.library.server.VersionData;
import com.pelrivo.data.library.utils.LibLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SQLHelper extends SQLiteOpenHelper
{
	private static final String TAG = SQLHelper.class.getSimpleName();

	/**
	 * AppData classes whose Table annotation decides which application tables exist; both the
	 * create and the update path walk this list and skip classes without the annotation.
	 */
	private List<Class<? extends AppData>> appDataClasses;

	private static final int INSERT_PAGE_SIZE = 1000;

	/**
	 * Passes a null cursor factory, so default cursors are used, and keeps the class list for
	 * onCreate and onUpgrade, which SQLiteOpenHelper runs on the first getReadableDatabase or
	 * getWritableDatabase call.
	 */
	SQLHelper(Context context, String db_name, int vers, List<Class<? extends AppData>> appDataClasses)
	{
		super(context, db_name, null, vers);
		this.appDataClasses = appDataClasses;
		LibLog.d(TAG, "enter SQLHelper(" + context + ", " + db_name + ", " + vers + ")");
	}

	/**
	 * Called by SQLiteOpenHelper when the database is first created; library tables come first,
	 * then one table per annotated class.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		LibLog.d(TAG, "create database: " + db);
		createOrUpdateLibDB(db);
		createApplicationDatabase(db);
	}

	/**
	 * Called when the constructor's version is higher than the stored one; library tables are only
	 * created if missing, so existing version and data rows survive, while class tables are
	 * rebuilt to the classes' current columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		LibLog.i(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will create tables if they do not exist");
		createOrUpdateLibDB(db);
		updateApplicationDatabase(db);
	}

	private void createOrUpdateLibDB(SQLiteDatabase db)
	{
		// One row per typ and subtyp pair, enforced by the unique index below; updateVersionData
		// relies on that index so REPLACE INTO overwrites the pair's row instead of adding a
		// second one.
		db.execSQL("CREATE TABLE IF NOT EXISTS version ("
				+ "typ VARCHAR NOT NULL, "
				+ "subtyp VARCHAR NOT NULL,"
				+ "ver INTEGER NOT NULL, "
				+ "minApiVer INTEGER"
				+ ")"
		);

		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS uidx_version ON version(typ, subtyp)");

		// Generic store for KonsoleData rows. UNIQUE(id, typ, subtyp, ver) ON CONFLICT REPLACE
		// makes a row with the same four values overwrite the old one, while the same id at
		// another ver stays a separate row, e.g. id 7 at ver 2 and at ver 3 coexist.
		db.execSQL("CREATE TABLE IF NOT EXISTS data ("
				+ "id INTEGER NOT NULL,"
				+ "typ VARCHAR NOT NULL, "
				+ "subtyp VARCHAR NOT NULL,"
				+ "ver INTEGER NOT NULL, "
				+ "s VARCHAR,"
				+ "i0 INTEGER, "
				+ "i1 INTEGER, "
				+ "i2 INTEGER, "
				+ "i3 INTEGER, "
				+ "i4 INTEGER,"
				+ "i5 INTEGER, "
				+ "i6 INTEGER, "
				+ "i7 INTEGER, "
				+ "i8 INTEGER, "
				+ "i9 INTEGER,"
				+ "k0 VARCHAR, "
				+ "k1 VARCHAR, "
				+ "k2 VARCHAR, "
				+ "k3 VARCHAR, "
				+ "k4 VARCHAR,"
				+ "k5 VARCHAR, "
				+ "k6 VARCHAR, "
				+ "k7 VARCHAR, "
				+ "k8 VARCHAR,"
				+ "k9 VARCHAR,"
				+ "data VARCHAR,"
				+"UNIQUE(id, typ, subtyp, ver) ON CONFLICT REPLACE"
				+ ")"
		);
		// Plain, non-unique indexes on the lookup columns; uniqueness of data rows comes only from
		// the table's UNIQUE clause.
		db.execSQL("CREATE INDEX IF NOT EXISTS uidx_data_id ON data(id)");
		db.execSQL("CREATE INDEX IF NOT EXISTS uidx_data_typ ON data(typ)");
		db.execSQL("CREATE INDEX IF NOT EXISTS uidx_data_subtyp ON data(subtyp)");
		db.execSQL("CREATE INDEX IF NOT EXISTS uidx_data_ver ON data(ver)");
	}

	/**
	 * The table name is the class's simple name and the column definitions come from
	 * AppData.getColumnsWithTypes; the index name joins the class name and the annotation's
	 * uniqueColumns with underscores, e.g. class Book with uniqueColumns isbn and lang gives
	 * uidx_Book_isbn_lang on (isbn, lang). updateApplicationDatabase builds the same name, so the
	 * two must stay in step.
	 */
	private void createApplicationDatabase(SQLiteDatabase db)
	{
		for (Class<? extends AppData> c : appDataClasses)
		{
			Table t = c.getAnnotation(Table.class);
			if (t!= null)
			{
				StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS '");
				sb.append(c.getSimpleName());
				sb.append("' (");
				sb.append(StringUtils.join(AppData.getColumnsWithTypes(c.asSubclass(AppData.class)), ","));
				sb.append(");");

				LibLog.d(TAG, "create application table (if not exists): " + sb);

				db.execSQL(sb.toString());
				sb = new StringBuilder("CREATE UNIQUE INDEX IF NOT EXISTS 'uidx_");
				sb.append(c.getSimpleName());
				sb.append("_");
				sb.append(StringUtils.join(t.uniqueColumns(), '_'));
				sb.append("' ON '");
				sb.append(c.getSimpleName());
				sb.append("' (");
				sb.append(StringUtils.join(t.uniqueColumns(), ','));
				sb.append(");");
				LibLog.d(TAG, "create application index: " + sb);
				db.execSQL(sb.toString());
			}
		}
	}

	/**
	 * Migrates each annotated class's table to the class's current columns; tables without a
	 * matching class are left untouched.
	 */
	private void updateApplicationDatabase(SQLiteDatabase db)
	{
		//get all database tables

		List<String> tableList = new ArrayList<>();
		// Collects existing table names; android_metadata is the platform's own table and is
		// excluded.
		Cursor cur = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name!='android_metadata'", null);
		cur.moveToFirst();
		while (cur.isAfterLast() == false)
		{
			tableList.add(cur.getString(0));
			cur.moveToNext();
		}
		cur.close();

		//update all existing Tables
		for (Class<? extends AppData> c : appDataClasses)
		{
			Table t = c.getAnnotation(Table.class);
			if (t!= null)
			{
				List<String> dataColumns = new ArrayList<>();
				List<String> oldColumns = null;


				//rename all tables in db where there is a matching data class for later copy
				if (tableList.contains(c.getSimpleName()))
				{
					// For a table that already exists, its column names are read from a SELECT *
					// cursor without fetching rows, then it is renamed to its name plus _old so a
					// fresh table can take the original name.
					cur = db.rawQuery("SELECT * FROM " + c.getSimpleName(), null);
					oldColumns = Arrays.asList(cur.getColumnNames());
					cur.moveToFirst();
					cur.close();

					db.execSQL("ALTER TABLE " + c.getSimpleName() + " RENAME TO " + c.getSimpleName() + "_old;");
					// A renamed table keeps its index under the same name, and index names are
					// database-wide, so the old index is dropped; otherwise the CREATE UNIQUE
					// INDEX IF NOT EXISTS below would find the name taken and create nothing on
					// the new table.
					db.execSQL("DROP INDEX IF EXISTS 'uidx_" + c.getSimpleName() + "_" + StringUtils.join(t.uniqueColumns(), '_') + "';");
				}
				StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS '");
				sb.append(c.getSimpleName());
				sb.append("' (");
				sb.append(StringUtils.join(AppData.getColumnsWithTypes(c.asSubclass(AppData.class)), ","));
				sb.append(");");

				// Columns to carry over are the class's columns that also existed in the old
				// table, in the class's order; e.g. old (id, name, age) and new (id, name, email)
				// copy id and name, age is not copied and email is left out of the insert.
				for (String column : AppData.getColumns(c.asSubclass(AppData.class)))
				{
					if (oldColumns != null && oldColumns.contains(column))
					{
						dataColumns.add(column);
					}
				}

				LibLog.d(TAG, "create application table (if not exists): " + sb);
				db.execSQL(sb.toString());

				sb = new StringBuilder("CREATE UNIQUE INDEX IF NOT EXISTS 'uidx_");
				sb.append(c.getSimpleName());
				sb.append("_");
				sb.append(StringUtils.join(t.uniqueColumns(), '_'));
				sb.append("' ON '");
				sb.append(c.getSimpleName());
				sb.append("' (");
				sb.append(StringUtils.join(t.uniqueColumns(), ','));
				sb.append(");");
				LibLog.d(TAG, "create index: " + sb);

				db.execSQL(sb.toString());

				//copy data
				if (dataColumns.size() > 0)
				{
					// Same column list on both sides, so values land in the same-named columns;
					// when the old table shares no column with the class, this copy is skipped
					// entirely.
					sb = new StringBuilder("INSERT INTO ");
					sb.append(c.getSimpleName());
					sb.append("(");
					sb.append(StringUtils.join(dataColumns, ','));
					sb.append(") SELECT ");
					sb.append(StringUtils.join(dataColumns, ","));
					sb.append(" FROM ");
					sb.append(c.getSimpleName());
					sb.append("_old");


					LibLog.d(TAG, "copy Data : " + sb);
					db.execSQL(sb.toString());
				}
				// oldColumns is set only when a table was renamed, so this drops exactly that _old
				// copy, whether or not rows were copied from it.
				if (oldColumns != null)
				{
					sb = new StringBuilder("DROP TABLE ");
					sb.append(c.getSimpleName());
					sb.append("_old");
					LibLog.d(TAG, "drop old Table: " + sb);
					db.execSQL(sb.toString());

				}
			}
		}
	}

	/**
	 * Returns the stored ver for the pair, or 0 when the version table has no such row.
	 * String.valueOf turns a null argument into the text null, which then matches only rows
	 * holding that text.
	 */
	public long getCurrentVersion(String typ, String subtyp)
	{
		String query = "SELECT ver FROM version WHERE typ=?" + " AND subtyp=?";
		Cursor c = this.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(typ), String.valueOf(subtyp)});
		c.moveToFirst();
		if (!c.isAfterLast())
		{
			long version = c.getLong(0);
			c.close();
			return version;
		}
		c.close();
		return 0;
	}

	/**
	 * Writes all rows in one transaction with CONFLICT_REPLACE, so each row replaces any row with
	 * the same id, typ, subtyp and ver; typ and subtyp come from the arguments, not from the rows.
	 * A null or empty list returns true without opening the database; an SQLException rolls back
	 * the whole batch and returns false.
	 */
	boolean insertKonsoleData(String typ, String subtyp, List<KonsoleData> data)
	{
		if (data == null || data.size() < 1)
		{
			return true;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try
		{
			for (KonsoleData kd : data)
			{
				ContentValues values = new ContentValues();
				values.put("id", kd.getID());
				values.put("typ", typ);
				values.put("subtyp", subtyp);
				values.put("ver", kd.getVersion());
				values.put("s", kd.getSort());
				values.put("i0", kd.getInt0());
				values.put("i1", kd.getInt1());
				values.put("i2", kd.getInt2());
				values.put("i3", kd.getInt3());
				values.put("i4", kd.getInt4());
				values.put("i5", kd.getInt5());
				values.put("i6", kd.getInt6());
				values.put("i7", kd.getInt7());
				values.put("i8", kd.getInt8());
				values.put("i9", kd.getInt9());
				values.put("k0", kd.getKey0());
				values.put("k1", kd.getKey1());
				values.put("k2", kd.getKey2());
				values.put("k3", kd.getKey3());
				values.put("k4", kd.getKey4());
				values.put("k5", kd.getKey5());
				values.put("k6", kd.getKey6());
				values.put("k7", kd.getKey7());
				values.put("k8", kd.getKey8());
				values.put("k9", kd.getKey9());
				values.put("data", kd.getDataString());
				db.insertWithOnConflict("data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}

			db.setTransactionSuccessful();
		} catch (SQLException e)
		{
			LibLog.e(TAG, "insertKonsoleData error: " + e.getMessage());
			return false;
		} finally
		{
			db.endTransaction();
		}
		return true;
	}

	/**
	 * Same write path as insertKonsoleData, column for column, with the same transaction and
	 * return values.
	 */
	boolean insertKonsoleDataInternal(String typ, String subtyp, List<KonsoleData> data)
	{
		if (data == null || data.size() < 1)
		{
			return true;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try
		{
			for (KonsoleData kd : data)
			{
				ContentValues values = new ContentValues();
				values.put("id", kd.getID());
				values.put("typ", typ);
				values.put("subtyp", subtyp);
				values.put("ver", kd.getVersion());
				values.put("s", kd.getSort());
				values.put("i0", kd.getInt0());
				values.put("i1", kd.getInt1());
				values.put("i2", kd.getInt2());
				values.put("i3", kd.getInt3());
				values.put("i4", kd.getInt4());
				values.put("i5", kd.getInt5());
				values.put("i6", kd.getInt6());
				values.put("i7", kd.getInt7());
				values.put("i8", kd.getInt8());
				values.put("i9", kd.getInt9());
				values.put("k0", kd.getKey0());
				values.put("k1", kd.getKey1());
				values.put("k2", kd.getKey2());
				values.put("k3", kd.getKey3());
				values.put("k4", kd.getKey4());
				values.put("k5", kd.getKey5());
				values.put("k6", kd.getKey6());
				values.put("k7", kd.getKey7());
				values.put("k8", kd.getKey8());
				values.put("k9", kd.getKey9());
				values.put("data", kd.getDataString());
				db.insertWithOnConflict("data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}

			db.setTransactionSuccessful();
		} catch (SQLException e)
		{
			LibLog.e(TAG, "insertKonsoleData error: " + e.getMessage());
			return false;
		} finally
		{
			db.endTransaction();
		}
		return true;
	}

	/**
	 * Passes Long.MAX_VALUE as the bound, so every row of the pair is removed except one whose ver
	 * is Long.MAX_VALUE itself.
	 */
	public boolean clearKonsoleData(String typ, String subtyp)
	{
		return deleteKonsoleData(typ, subtyp, Long.MAX_VALUE);
	}

	/**
	 * Deletes the pair's rows whose ver is strictly below maxVersion, e.g. with maxVersion 5, rows
	 * at ver 3 and 4 go and ver 5 stays. The bound is written into the SQL while typ and subtyp
	 * are bound; the deleted count and elapsed milliseconds are only logged, and false comes back
	 * only on SQLException.
	 */
	public boolean deleteKonsoleData(String typ, String subtyp, long maxVersion)
	{
		SQLiteDatabase db = getWritableDatabase();
		long affected = -1;
		try
		{
			// The statement runs inside the transaction; endTransaction in finally commits only
			// when setTransactionSuccessful was reached, otherwise the delete is rolled back, and
			// a return in the catch still passes through finally.
			db.beginTransaction();
			Date startTime = new Date();
			SQLiteStatement stmt = db.compileStatement("DELETE FROM data WHERE typ=? AND subtyp=? AND ver<" + maxVersion);
			stmt.bindAllArgsAsStrings(new String[]{String.valueOf(typ), String.valueOf(subtyp)});
			affected = stmt.executeUpdateDelete();
			stmt.close();
			Date finishTime = new Date();
			long duration = finishTime.getTime() - startTime.getTime();
			LibLog.d(TAG, "deleteKonsoleData - typ:" + typ + " - subType:" + subtyp + " minVersion:" + maxVersion + " deleted records:" + affected + " time needed:" + duration + "ms");
			db.setTransactionSuccessful();
		} catch (SQLException e)
		{
			LibLog.e(TAG, "deleteKonsoleData error: " + e.getMessage());
			return false;
		} finally
		{
			db.endTransaction();
		}
		return true;
	}

	/**
	 * Deletes the pair's rows whose id is in delArray, joined with commas into an IN list, e.g.
	 * [4, 9] gives id IN (4,9); every ver of each listed id is removed because ver is not part of
	 * the condition.
	 */
	public boolean deleteKonsoleData(String typ, String subtyp, List<Integer> delArray)
	{
		SQLiteDatabase db = getWritableDatabase();
		long affected = -1;
		try
		{
			db.beginTransaction();
			Date startTime = new Date();
			SQLiteStatement stmt = db.compileStatement("DELETE FROM data WHERE typ=? AND subtyp=? AND id IN (" + StringUtils.join(delArray, ",") + ")");
			stmt.bindAllArgsAsStrings(new String[]{String.valueOf(typ), String.valueOf(subtyp)});
			affected = stmt.executeUpdateDelete();
			stmt.close();
			Date finishTime = new Date();
			long duration = finishTime.getTime() - startTime.getTime();
			LibLog.d(TAG, "deleteKonsoleData - typ:" + typ + " - subType:" + subtyp + " delArray:{" + StringUtils.join(delArray, ",") + "} deleted records:" + affected + " time needed:" + duration + "ms");
			db.setTransactionSuccessful();
		} catch (SQLException e)
		{
			LibLog.e(TAG, "deleteKonsoleData error: " + e.getMessage());
			return false;
		} finally
		{
			db.endTransaction();
		}
		return true;
	}

	/**
	 * Selects the pair's data rows, appends each extraConditions entry as raw SQL after AND,
	 * orders by the sort column s and maps each row into objType with KonsoleData.createFromDB; a
	 * null extraConditions adds nothing and no match gives an empty list.
	 */
	public <T extends KonsoleData> List<T> getKonsoleData(String typ, String subtyp, List<String> extraConditions, Class<T> objType)
	{
		StringBuilder query = new StringBuilder("SELECT * FROM ");
		query.append("data");
		query.append(" WHERE typ=?");
		query.append(" AND subtyp=?");
		if (extraConditions != null)
		{
			for (String extra : extraConditions)
			{
				query.append(" AND ");
				query.append(extra);
			}
		}
		query.append(" ORDER BY s");

		List<T> dataList = new ArrayList<>();

		Cursor c = this.getReadableDatabase().rawQuery(query.toString(), new String[]{String.valueOf(typ), String.valueOf(subtyp)});
		c.moveToFirst();
		while (!c.isAfterLast())
		{
			dataList.add(KonsoleData.createFromDB(c, objType));
			c.moveToNext();
		}
		c.close();
		LibLog.v(TAG, "getKonsoleData - query:" + query.toString() + " returned data size:" + dataList.size());

		return dataList;
	}

	/**
	 * The id is written into the SQL as a number and LIMIT 1 takes one row; since several vers of
	 * one id can coexist and there is no ORDER BY, the query does not fix which of them is
	 * returned. Returns null when no row matches.
	 */
	public <T extends KonsoleData> T getKonsoleSingleData(long id, String typ, String subtyp, Class<T> objType)
	{
		StringBuilder query = new StringBuilder("SELECT * FROM ");
		query.append("data");
		query.append(" WHERE id=");
		query.append(id);
		query.append(" AND typ=?");
		query.append(" AND subtyp=?");
		query.append(" LIMIT 1");
		T data = null;

		Cursor c = this.getReadableDatabase().rawQuery(query.toString(), new String[]{String.valueOf(typ), String.valueOf(subtyp)});
		c.moveToFirst();
		if (!c.isAfterLast())
		{
			data = KonsoleData.createFromDB(c, objType);
		}
		c.close();
		LibLog.v(TAG, "getKonsoleData - query:" + query.toString() + " returned data size:" + data);

		return data;
	}

	/**
	 * Table and annotation come from the first element's class, and every element is inserted into
	 * that table, each replacing any row that clashes on a unique constraint such as the uidx
	 * index. A null or empty list, or a first element whose class has no Table annotation, returns
	 * true without writing.
	 */
	public <T extends AppData> boolean insertAppData(List<T> data)
	{
		if (data != null && data.size() > 0)
		{
			Class appDataClass = data.get(0).getClass();
			Table t = (Table) appDataClass.getAnnotation(Table.class);
			if (t != null)
			{
				SQLiteDatabase db = getWritableDatabase();
				db.beginTransaction();
				try
				{
					for (T kd : data)
					{
						db.insertWithOnConflict(appDataClass.getSimpleName(), null, kd.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
					}
					db.setTransactionSuccessful();
				} catch (IllegalAccessException e)
				{
					e.printStackTrace();
				} catch (SQLException e)
				{
					LibLog.e(TAG, "insertKonsoleData error: " + e.getMessage());
					return false;
				} finally
				{
					db.endTransaction();
				}
			}
		}
		return true;
	}

	/**
	 * Single-row form of insertAppData with its own transaction; returns true without writing when
	 * the class has no Table annotation and false on SQLException.
	 */
	public <T extends AppData> boolean insertAppData(T data)
	{
		Table t = data.getClass().getAnnotation(Table.class);
		if (t != null)
		{
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			try
			{
				db.insertWithOnConflict(data.getClass().getSimpleName(), null, data.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
				db.setTransactionSuccessful();
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			} catch (SQLException e)
			{
				LibLog.e(TAG, "insertKonsoleData error: " + e.getMessage());
				return false;
			} finally
			{
				db.endTransaction();
			}
		}

		return true;
	}

	/**
	 * Deletes the row matching the object's uniqueColumns values; WHERE 1=1 lets every condition
	 * be added with a leading AND. Each value is read from the public field of that name via
	 * getField and bound as a string, e.g. Book with isbn and lang gives DELETE FROM Book WHERE
	 * 1=1 AND isbn = ? AND lang = ?. Returns false without the annotation or on SQLException.
	 */
	public <T extends AppData> boolean deleteAppData(T data)
	{
		Table t = data.getClass().getAnnotation(Table.class);
		if (t != null)
		{
			StringBuilder query = new StringBuilder("DELETE FROM ");
			query.append(data.getClass().getSimpleName());
			query.append(" WHERE 1=1");
			List<String> args = new ArrayList<>();
			for (String col : t.uniqueColumns())
			{
				try
				{
					query.append(" AND ");
					query.append(col);
					query.append(" = ");
					args.add(String.valueOf(data.getClass().getField(col).get(data)));
					query.append("?");

				} catch (IllegalAccessException e)
				{
					e.printStackTrace();
				} catch (NoSuchFieldException e)
				{
					e.printStackTrace();
				}

			}
			SQLiteDatabase db = getWritableDatabase();
			long affected = -1;
			try
			{
				db.beginTransaction();
				Date startTime = new Date();
				SQLiteStatement stmt = db.compileStatement(query.toString());
				stmt.bindAllArgsAsStrings(args.toArray(new String[0]));
				affected = stmt.executeUpdateDelete();
				stmt.close();
				Date finishTime = new Date();
				long duration = finishTime.getTime() - startTime.getTime();
				LibLog.d(TAG, "deleteAppData - stmt:" + query.toString() + " deleted records:" + affected + " time needed:" + duration + "ms");
				db.setTransactionSuccessful();
			} catch (SQLException e)
			{
				LibLog.e(TAG, "deleteKonsoleData error: " + e.getMessage());
				return false;
			} finally
			{
				db.endTransaction();
			}
			return true;
		}
		return false;
	}

	/**
	 * Deletes rows of type's table matching all extraWhere entries, each appended as raw SQL after
	 * AND. extraWhere must not be null because it is iterated directly; an empty list leaves only
	 * WHERE 1=1, which deletes every row of the table. Returns false without the annotation or on
	 * SQLException.
	 */
	public <T extends AppData> boolean deleteAppData(List<String> extraWhere, Class<T> type)
	{
		Table t = type.getAnnotation(Table.class);
		if (t != null)
		{
			StringBuilder query = new StringBuilder("DELETE FROM ");
			query.append(type.getSimpleName());
			query.append(" WHERE 1=1");

			for (String w : extraWhere)
			{
				query.append(" AND ");
				query.append(w);
			}
			SQLiteDatabase db = getWritableDatabase();
			long affected = -1;
			try
			{
				db.beginTransaction();
				Date startTime = new Date();
				SQLiteStatement stmt = db.compileStatement(query.toString());
				affected = stmt.executeUpdateDelete();
				stmt.close();
				Date finishTime = new Date();
				long duration = finishTime.getTime() - startTime.getTime();
				LibLog.d(TAG, "deleteAppData - stmt:" + query.toString() + " deleted records:" + affected + " time needed:" + duration + "ms");
				db.setTransactionSuccessful();
			} catch (SQLException e)
			{
				LibLog.e(TAG, "deleteKonsoleData error: " + e.getMessage());
				return false;
			} finally
			{
				db.endTransaction();
			}
			return true;
		}
		return false;

	}

	/**
	 * Uses the annotation's whereClause as the base condition, so it must be a valid expression,
	 * and ANDs each extraColumns entry as raw SQL. A non-empty orderBy is appended as is, so it
	 * must bring its own leading space and ORDER BY; otherwise the annotation's orderByClause is
	 * used when set. Rows that createFromDB maps to null are skipped; without the annotation the
	 * list stays empty.
	 */
	public <T extends AppData> List<T> getAppData(Class<T> type, List<String> extraColumns, String orderBy)
	{

		List<T> dataList = new ArrayList<>();
		Table t = type.getAnnotation(Table.class);
		if (t != null)
		{
			StringBuilder queryBuilder = new StringBuilder("SELECT * FROM ");
			queryBuilder.append(type.getSimpleName());
			queryBuilder.append(" WHERE ");
			queryBuilder.append(t.whereClause());

			if (extraColumns != null)
			{
				for (String c : extraColumns)
				{
					queryBuilder.append(" AND ");
					queryBuilder.append(c);
				}
			}

			if (StringUtils.isNotEmpty(orderBy))
			{
				queryBuilder.append(orderBy);
			} else if (StringUtils.isNotEmpty(t.orderByClause()))
			{
				queryBuilder.append(" ORDER BY ");
				queryBuilder.append(t.orderByClause());
			}

			String query = queryBuilder.toString();
			if (StringUtils.isEmpty(query))
			{
				LibLog.w(TAG, "no db config found for table: " + type.getSimpleName());
			} else
			{
				Cursor c = this.getReadableDatabase().rawQuery(query, null);
				c.moveToFirst();
				while (!c.isAfterLast())
				{
					T kd = AppData.createFromDB(c, type);
					if (kd != null)
					{
						dataList.add(kd);
					}
					c.moveToNext();
				}
				c.close();
			}
			LibLog.v(TAG, "getApplicationData - query:" + query + " class:" + type.getSimpleName() + " returned data size:" + dataList.size());
		}
		return dataList;
	}

	/**
	 * Runs the caller's full query with no bound arguments and maps each row with
	 * RawData.createFromDB, dropping null results; a null or empty query only logs a warning and
	 * returns an empty list.
	 */
	public <T extends RawData> List<T> getRawData(String query, Class<T> type)
	{
		List<T> dataList = new ArrayList<>();

		if (StringUtils.isEmpty(query))
		{
			LibLog.w(TAG, "Query is empty for " + type.getSimpleName());
		} else
		{
			Cursor c = this.getReadableDatabase().rawQuery(query, null);
			c.moveToFirst();
			while (!c.isAfterLast())
			{
				T kd = RawData.createFromDB(c, type);
				if (kd != null)
				{
					dataList.add(kd);
				}
				c.moveToNext();
			}
			c.close();
		}
		LibLog.v(TAG, "getApplicationData - query:" + query + " class:" + type.getSimpleName() + " returned data size:" + dataList.size());

		return dataList;
	}

	/**
	 * Renders up to 500 data rows of the pair as a TableLayout: a header row of styled column-name
	 * cells, then one row per cursor row with one TextView per column holding that column's value
	 * as text. SELECT * on data yields its 26 columns, so each row has 26 cells.
	 */
	public TableLayout buildTableLayout(String typ, String subtyp, Context context)
	{
		String query = "SELECT * FROM data WHERE typ=? AND subtyp=? LIMIT 500";
		Cursor c = this.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(typ), String.valueOf(subtyp)});
		int nRows = c.getCount();
		int nCols = c.getColumnCount();
		c.moveToFirst();

		TableLayout table = new TableLayout(context);
		table.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		TableRow rowHeader = new TableRow(context);
		TableRow.LayoutParams headerLayoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowHeader.setLayoutParams(headerLayoutParams);

		for (int colCounter = 0; colCounter < (nCols); colCounter++)
		{
			TextView cell = new TextView(context);
			headerLayoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			cell.setLayoutParams(headerLayoutParams);
			cell.setBackgroundResource(R.drawable.header_shape);
			cell.setGravity(Gravity.START);
			cell.setTextSize(20);

			cell.setTextColor(Color.WHITE);
			cell.setPadding(5, 5, 5, 5);
			cell.setText(c.getColumnName(colCounter));
			rowHeader.addView(cell);
		}

		table.addView(rowHeader);

		// nRows comes from getCount, so the cursor moves exactly once per built row and is never
		// read past the last row; with no rows only the header is added.
		for (int rowCounter = 0; rowCounter < nRows; rowCounter++)
		{
			TableRow row = new TableRow(context);
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(layoutParams);

			for (int colCounter = 0; colCounter < (nCols); colCounter++)
			{
				TextView cell = new TextView(context);
				layoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				cell.setLayoutParams(layoutParams);
				cell.setBackgroundResource(R.drawable.cell_shape);
				cell.setGravity(Gravity.START);
				cell.setTextSize(18);
				cell.setPadding(5, 5, 5, 5);
				cell.setText(c.getString(colCounter));
				row.addView(cell);
			}

			c.moveToNext();

			table.addView(row);
		}
		c.close();
		return table;
	}

	/**
	 * Writes the version row with REPLACE INTO, relying on the table's column order typ, subtyp,
	 * ver, minApiVer; the unique index on typ and subtyp makes it overwrite the pair's existing
	 * row. All four values are bound as strings, and SQLite's INTEGER affinity stores numeric text
	 * in ver and minApiVer as integers.
	 */
	public boolean updateVersionData(VersionData data)
	{
		StringBuilder query = new StringBuilder("REPLACE INTO ");
		query.append("version");
		query.append(" VALUES(?,?,?,?)");

		SQLiteDatabase db = getWritableDatabase();
		long affected = -1;
		try
		{
			db.beginTransaction();
			Date startTime = new Date();
			SQLiteStatement stmt = db.compileStatement(query.toString());
			stmt.bindAllArgsAsStrings(new String[]{String.valueOf(data.getTyp()), String.valueOf(data.getSubtyp()), String.valueOf(data.getVer()), String.valueOf(data.getMinApiVer())});
			affected = stmt.executeUpdateDelete();
			stmt.close();
			Date finishTime = new Date();
			long duration = finishTime.getTime() - startTime.getTime();
			LibLog.d(TAG, "updateVersionData - result:" + affected + " time needed:" + duration + "ms");
			db.setTransactionSuccessful();
		} catch (SQLException e)
		{
			LibLog.e(TAG, "insertKonsoleData error: " + e.getMessage());
			return false;
		} finally
		{
			db.endTransaction();
		}
		return true;

	}
}
