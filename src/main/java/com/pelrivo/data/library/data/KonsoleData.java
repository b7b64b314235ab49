/*
 * Plain model of a record: the fields i, v and s, ten Integers, ten Strings and a JSON tree d.
 * Equality and the hash use i alone, and ordering uses s. createFromDB builds an instance from a
 * cursor row: Gson parses the JSON column into the requested subclass, and the other columns then
 * overwrite its fields.
 */
package com.pelrivo.data.library.data;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class KonsoleData implements Comparable<KonsoleData> {
    protected long i;
    protected long v;
    protected String s;

    protected Integer i0;
    protected Integer i1;
    protected Integer i2;
    protected Integer i3;
    protected Integer i4;
    protected Integer i5;
    protected Integer i6;
    protected Integer i7;
    protected Integer i8;
    protected Integer i9;

    protected String k0;
    protected String k1;
    protected String k2;
    protected String k3;
    protected String k4;
    protected String k5;
    protected String k6;
    protected String k7;
    protected String k8;
    protected String k9;

    /**
     * Kept as a Gson tree; getDataString serializes it back to text.
     */
    protected JsonElement d;

    @Override
    public boolean equals(Object obj) {
        // Only i is compared. For example, two objects with i = 7 and different v are equal, even
        // if they are different subclasses.
        return ((obj instanceof KonsoleData) && (i == ((KonsoleData) obj).i));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit i into 32 bits the same way Long.hashCode does, so it agrees with
        // equals.
        return (int) (i ^ (i >>> 32));
    }

    @Override
    public int compareTo(KonsoleData another) {
        // Natural String order of s.
        return s.compareTo(another.s);
    }

    public long getID() {
        return i;
    }

    public long getVersion() {
        return v;
    }

    public String getSort() {
        return s;
    }

    public Integer getInt0() {
        return i0;
    }

    public Integer getInt1() {
        return i1;
    }

    public Integer getInt2() {
        return i2;
    }

    public Integer getInt3() {
        return i3;
    }

    public Integer getInt4() {
        return i4;
    }

    public Integer getInt5() {
        return i5;
    }

    public Integer getInt6() {
        return i6;
    }

    public Integer getInt7() {
        return i7;
    }

    public Integer getInt8() {
        return i8;
    }

    public Integer getInt9() {
        return i9;
    }

    public String getKey0() {
        return k0;
    }

    public String getKey1() {
        return k1;
    }

    public String getKey2() {
        return k2;
    }

    public String getKey3() {
        return k3;
    }

    public String getKey4() {
        return k4;
    }

    public String getKey5() {
        return k5;
    }

    public String getKey6() {
        return k6;
    }

    public String getKey7() {
        return k7;
    }

    public String getKey8() {
        return k8;
    }

    public String getKey9() {
        return k9;
    }

    public String getDataString(){
        // Requires d to be set; the text is Gson's serialization of the tree.
        return d.toString();
    }

    // Column layout: 0 id, 3 version, 4 sort, 5-14 int0-int9, 15-24 key0-key9, 25 JSON data
    public static <T extends KonsoleData> T createFromDB(final Cursor pCursor, final Class<T> pClass) {
        KonsoleData object = null;
        try {
            // Gson first fills every field named in the JSON, including d. Columns 1 and 2 are
            // never read.
            object = new Gson().fromJson(pCursor.getString(25), pClass);

            // If column 25 is NULL, Gson returns null, this line throws, and the catch leaves the
            // result null.
            object.i = pCursor.getLong(0);
            object.v = pCursor.getLong(3);
            object.s = pCursor.getString(4);

            // A NULL column leaves the Gson value in place. For example, JSON {"i0":3} with column
            // 5 NULL keeps i0 = 3.
            if (!pCursor.isNull(5)) {
                // Integer columns are read as text and parsed, so a stored "12" becomes 12.
                object.i0 = Integer.valueOf(pCursor.getString(5));
            }
            if (!pCursor.isNull(6)) {
                object.i1 = Integer.valueOf(pCursor.getString(6));
            }
            if (!pCursor.isNull(7)) {
                object.i2 = Integer.valueOf(pCursor.getString(7));
            }
            if (!pCursor.isNull(8)) {
                object.i3 = Integer.valueOf(pCursor.getString(8));
            }
            if (!pCursor.isNull(9)) {
                object.i4 = Integer.valueOf(pCursor.getString(9));
            }
            if (!pCursor.isNull(10)) {
                object.i5 = Integer.valueOf(pCursor.getString(10));
            }
            if (!pCursor.isNull(11)) {
                object.i6 = Integer.valueOf(pCursor.getString(11));
            }
            if (!pCursor.isNull(12)) {
                object.i7 = Integer.valueOf(pCursor.getString(12));
            }
            if (!pCursor.isNull(13)) {
                object.i8 = Integer.valueOf(pCursor.getString(13));
            }
            if (!pCursor.isNull(14)) {
                object.i9 = Integer.valueOf(pCursor.getString(14));
            }

            if (!pCursor.isNull(15)) {
                object.k0 = pCursor.getString(15);
            }
            if (!pCursor.isNull(16)) {
                object.k1 = pCursor.getString(16);
            }
            if (!pCursor.isNull(17)) {
                object.k2 = pCursor.getString(17);
            }
            if (!pCursor.isNull(18)) {
                object.k3 = pCursor.getString(18);
            }
            if (!pCursor.isNull(19)) {
                object.k4 = pCursor.getString(19);
            }
            if (!pCursor.isNull(20)) {
                object.k5 = pCursor.getString(20);
            }
            if (!pCursor.isNull(21)) {
                object.k6 = pCursor.getString(21);
            }
            if (!pCursor.isNull(22)) {
                object.k7 = pCursor.getString(22);
            }
            if (!pCursor.isNull(23)) {
                object.k8 = pCursor.getString(23);
            }
            if (!pCursor.isNull(24)) {
                object.k9 = pCursor.getString(24);
            }

        } catch (Exception e) {
            // Any exception is only printed. The object returned is null if parsing failed, or
            // partly filled if a later column failed, for example on non-numeric integer text.
            e.printStackTrace();
        }

        // Gson built the object as pClass, so the cast matches whenever the object is not null.
        return (T) object;
    }
}
