/*
 * Maps AppData subclasses to SQLite rows by reflection, using only declared fields that carry
 * Column. createFromDB fills a new instance from a cursor row. getColumnsWithTypes builds column
 * definitions, getColumns lists the names, getInsertValues renders SQL literal text and
 * getContentValues fills ContentValues for the same fields. Each method walks getDeclaredFields
 * with the same Column filter, so inherited fields are never included.
 */
package com.pelrivo.data.library.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.pelrivo.data.library.data.annotations.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This class is created to use basic Android Data Base representation of data.
 * Only fields annotated with {@link Column} are used.
 */
public abstract class AppData {
    /**
     * The class needs a public no-argument constructor. Fields must also be accessible from here,
     * because setAccessible is never called.
     */
    public static <T extends AppData> T createFromDB(final Cursor pCursor, final Class<T> dataClass) {
        AppData data = null;
        try {
            Constructor<T> constructor = dataClass.getConstructor();
            data = constructor.newInstance();

            for (Field field : data.getClass().getDeclaredFields()) {
                Column columnAnnotation = field.getAnnotation(Column.class);
                // getColumnIndex gives -1 when the row has no such column; the field is then
                // skipped and keeps its default.
                int columnIndex = pCursor.getColumnIndex(field.getName());

                if ((columnAnnotation != null)
                && (columnIndex >= 0) ) {
                    if (field.getType() == int.class) {
                        field.set(data, pCursor.getInt(columnIndex));
                    } else if (field.getType() == boolean.class) {
                        // A primitive boolean is true only for the stored integer 1; for example,
                        // 2 gives false.
                        int value = pCursor.getInt(columnIndex);
                        field.set(data, value == 1);
                    } else if (field.getType() == long.class) {
                        field.set(data, pCursor.getLong(columnIndex));
                    } else if (field.getType() == short.class) {
                        field.set(data, pCursor.getShort(columnIndex));
                    } else if (field.getType() == float.class) {
                        field.set(data, pCursor.getFloat(columnIndex));
                    } else if (field.getType() == double.class) {
                        field.set(data, pCursor.getDouble(columnIndex));
                    } else {
                        // Boxed and other types are read as text first, so an empty or null column
                        // becomes null. Text such as "42" is parsed to 42, and text that fails to
                        // parse throws NumberFormatException out of this method.
                        String value = pCursor.getString(columnIndex);

                        if (StringUtils.isEmpty(value)) {
                            field.set(data, null);
                        } else if (field.getType() == Integer.class) {
                            field.set(data, Integer.valueOf(value));
                        } else if (field.getType() == Boolean.class) {
                            // Gives true for text equal to "1" or "true", ignoring case.
                            field.set(data, "1".equals(value) || Boolean.valueOf(value));
                        } else if (field.getType() == Long.class) {
                            field.set(data, Long.valueOf(value));
                        } else if (field.getType() == Short.class) {
                            field.set(data, Short.valueOf(value));
                        } else if (field.getType() == Float.class) {
                            field.set(data, Float.valueOf(value));
                        } else if (field.getType() == Double.class) {
                            field.set(data, Double.valueOf(value));
                        } else {
                            // Any other field type receives the raw string, so it must accept a
                            // String.
                            field.set(data, pCursor.getString(columnIndex));
                        }
                    }
                }
            }
        } catch (InstantiationException e) {
            // Checked reflection failures are only printed. The result is null if construction
            // failed, or a partly filled object if a later field failed.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return (T)data;
    }

    /**
     * Builds one definition per Column field. For example, a long field annotated primary and
     * auto-increment gives "id INTEGER PRIMARY KEY AUTOINCREMENT". Floating-point types also map
     * to INTEGER here.
     */
    public static <T extends AppData> List<String> getColumnsWithTypes(Class<T> dataClass) {
        Field[] fields = dataClass.getDeclaredFields();
        List<String> columns = new ArrayList<>();

        for (Field field : fields) {
            if (field.isAnnotationPresent(Column.class)) {
                StringBuilder builder = new StringBuilder(field.getName());

                Column columnAnnotation = field.getAnnotation(Column.class);

                // "field_type" means the SQL type is derived from the Java field type
                if (columnAnnotation.columnType().equals("field_type")) {
                    if (field.getType() == String.class) {
                        builder.append(" VARCHAR");
                    } else if ((field.getType() == boolean.class)
                            || (field.getType() == Boolean.class)) {
                        builder.append(" BOOLEAN");
                    } else if ((field.getType() == int.class)
                            || (field.getType() == Integer.class)
                            || (field.getType() == long.class)
                            || (field.getType() == Long.class)
                            || (field.getType() == short.class)
                            || (field.getType() == Short.class)
                            || (field.getType() == float.class)
                            || (field.getType() == Float.class)
                            || (field.getType() == double.class)
                            || (field.getType() == Double.class)) {
                        builder.append(" INTEGER");
                    } else {
                        // Field types not listed above fall back to VARCHAR.
                        builder.append(" VARCHAR");
                    }
                } else {
                    // A custom columnType is copied verbatim after a space.
                    builder.append(" ");
                    builder.append(columnAnnotation.columnType());
                }

                // The suffixes are always appended in this order: primary key, auto-increment, not
                // null.
                if (columnAnnotation.isPrimary()) {
                    builder.append(" PRIMARY KEY");
                }
                if (columnAnnotation.isAutoIncrement()) {
                    builder.append(" AUTOINCREMENT");
                }
                if (columnAnnotation.isNotNull()) {
                    builder.append(" NOT NULL");
                }

                columns.add(builder.toString());
            }
        }

        return columns;
    }

    /**
     * Same fields as getColumnsWithTypes, but names only.
     */
    public static <T extends AppData> List<String> getColumns(Class<T> dataClass) {
        Field[] fields = dataClass.getDeclaredFields();
        List<String> columns = new ArrayList<>();

        for (Field field : fields) {
            if (field.isAnnotationPresent(Column.class)) {
                columns.add(field.getName());
            }
        }

        return columns;
    }

    /**
     * Each Column field becomes literal text. An unassigned auto-increment id becomes "$next_id",
     * null becomes NULL, and the String it's becomes 'it''s'. Booleans become 1 or 0, and numbers
     * use toString, so 2.5 becomes "2.5".
     */
    public List<String> getInsertValues() {
        Field[] fields = getClass().getDeclaredFields();
        List<String> columns = new ArrayList<>();

        for (Field field : fields) {
            Column annotation = field.getAnnotation(Column.class);

            if (annotation != null) {
                try {
                    if (hasNoIdYet(annotation, field)) {
                        columns.add("$next_id");
                    } else if (field.get(this) == null) {
                        columns.add("NULL");
                    } else if (field.getType() == String.class) {
                        // single quotes are doubled so the value stays one SQL literal
                        columns.add("'" + field.get(this).toString().replace("'", "''") + "'");
                    } else if ((field.getType() == boolean.class)
                            || (field.getType() == Boolean.class)) {
                        columns.add(((Boolean) field.get(this)) ? "1" : "0");
                    } else {
                        columns.add(field.get(this).toString());
                    }
                } catch (IllegalAccessException e) {
                    // On an access failure that field is left out, and the list is shorter than
                    // getColumns.
                    e.printStackTrace();
                }
            }
        }

        return columns;
    }

    /**
     * An auto-increment field still at 0, whatever its number type, has no id yet.
     */
    private boolean hasNoIdYet(Column column, Field field) throws IllegalAccessException {
        // Reads the field each time. An auto-increment Integer or long holding 0 gives true, while
        // 5 gives false. A null value fails the instanceof check and gives false.
        return column.isAutoIncrement() && (field.get(this) instanceof Number)
                && ((Number) field.get(this)).longValue() == 0;
    }

    /**
     * Null fields and unassigned auto-increment ids are left out, so the database can assign the
     * id. Values round-trip through toString and parse, e.g. Boolean true becomes "true" and then
     * true. Access failures are thrown to the caller.
     */
    public ContentValues getContentValues() throws IllegalAccessException {
        ContentValues values = new ContentValues();

        for (Field field : getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                Column columnAnnotation = field.getAnnotation(Column.class);

                if ((field.get(this) != null) && !hasNoIdYet(columnAnnotation, field)) {
                    String valueStr = field.get(this).toString();

                    if ((field.getType() == boolean.class)
                            || (field.getType() == Boolean.class)) {
                        values.put(field.getName(), Boolean.valueOf(valueStr));
                    } else if ((field.getType() == int.class)
                            || (field.getType() == Integer.class)) {
                        values.put(field.getName(), Integer.valueOf(valueStr));
                    } else if ((field.getType() == long.class)
                            || (field.getType() == Long.class)) {
                        values.put(field.getName(), Long.valueOf(valueStr));
                    } else if ((field.getType() == short.class)
                            || (field.getType() == Short.class)) {
                        values.put(field.getName(), Short.valueOf(valueStr));
                    } else if ((field.getType() == float.class)
                            || (field.getType() == Float.class)) {
                        values.put(field.getName(), Float.valueOf(valueStr));
                    } else if ((field.getType() == double.class)
                            || (field.getType() == Double.class)) {
                        values.put(field.getName(), Double.valueOf(valueStr));
                    } else {
                        values.put(field.getName(), valueStr);
                    }
                }
            }
        }

        return values;
    }
}
