/*
 * Holds one server record read from an Android database row. Gson first builds the requested
 * subclass from the JSON in column 25, then createFromDB overwrites the id, version, sort text and
 * twenty search fields from fixed column positions. Equality and hashing use only the id, while
 * ordering uses the sort text, so two records with the same id but different sort texts are equal
 * yet do not compare as zero. The JSON payload is handed out as text through getDataString.
 */
package com.pelrivo.data.library.data;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class KonsoleServerData implements Comparable<KonsoleServerData> {

    //ID
    protected long i;
    //VERSION
    protected long v;
    //SOWIE DIE SORTIER KRITERIEN
    protected String s;
    //SUCH- UND SORTIERKRITERIEN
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

    //DATEN ALS JSON
    protected JsonElement d;


    /**
     * Column layout read here: 0 id, 3 version, 4 sort text, 5 to 14 integer criteria stored as
     * text, 15 to 24 string criteria, 25 JSON; columns 1 and 2 are not read. A null column leaves
     * that field as Gson set it. Any exception is printed and the method returns t as it stands,
     * which is null if the JSON column was null and partly filled if a later step threw.
     */
    public static <T extends KonsoleServerData>T createFromDB(Cursor cursor, Class<T> clazz) {
        T t = null;
        try{
            // Spalte 25 enthält das JSON Objekt, die übrigen Spalten die Such- und Sortierkriterien
            t = new Gson().fromJson(cursor.getString(25), clazz);
            t.i = cursor.getLong(0);
            t.v = cursor.getLong(3);
            t.s = cursor.getString(4);
            // The integer columns are parsed from text, so "12" gives 12, while "1.5" throws
            // NumberFormatException and every later column is skipped.
            if (!cursor.isNull(5)) t.i0 = Integer.valueOf(cursor.getString(5));
            if (!cursor.isNull(6)) t.i1 = Integer.valueOf(cursor.getString(6));
            if (!cursor.isNull(7)) t.i2 = Integer.valueOf(cursor.getString(7));
            if (!cursor.isNull(8)) t.i3 = Integer.valueOf(cursor.getString(8));
            if (!cursor.isNull(9)) t.i4 = Integer.valueOf(cursor.getString(9));
            if (!cursor.isNull(10)) t.i5 = Integer.valueOf(cursor.getString(10));
            if (!cursor.isNull(11)) t.i6 = Integer.valueOf(cursor.getString(11));
            if (!cursor.isNull(12)) t.i7 = Integer.valueOf(cursor.getString(12));
            if (!cursor.isNull(13)) t.i8 = Integer.valueOf(cursor.getString(13));
            if (!cursor.isNull(14)) t.i9 = Integer.valueOf(cursor.getString(14));
            if (!cursor.isNull(15)) t.k0 = cursor.getString(15);
            if (!cursor.isNull(16)) t.k1 = cursor.getString(16);
            if (!cursor.isNull(17)) t.k2 = cursor.getString(17);
            if (!cursor.isNull(18)) t.k3 = cursor.getString(18);
            if (!cursor.isNull(19)) t.k4 = cursor.getString(19);
            if (!cursor.isNull(20)) t.k5 = cursor.getString(20);
            if (!cursor.isNull(21)) t.k6 = cursor.getString(21);
            if (!cursor.isNull(22)) t.k7 = cursor.getString(22);
            if (!cursor.isNull(23)) t.k8 = cursor.getString(23);
            if (!cursor.isNull(24)) t.k9 = cursor.getString(24);
        }catch (Exception e){
            e.printStackTrace();
        }
        return t;
    }

    public boolean equals(Object o){
        if(o instanceof KonsoleServerData)
            return this.i == ((KonsoleServerData) o).i;
        return false;
    }

    public int hashCode(){
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, matching equals on
        // i; for i = 2^32 + 5 the result is (2^32 + 5) ^ 1, which casts to 4.
        return (int) (i ^ (i >>> 32));
    }

    public int compareTo(KonsoleServerData another) {
        // Orders by the sort text only and throws NullPointerException when either record has a
        // null s.
        return s.compareTo(another.s);
    }

    public long getID() {return i;}

    public long getVersion() {return v;}

    public String getSort() {return s;}

    public Integer getInt0() {return i0;}

    public Integer getInt1() {return i1;}

    public Integer getInt2() {return i2;}

    public Integer getInt3() {return i3;}

    public Integer getInt4() {return i4;}

    public Integer getInt5() {return i5;}

    public Integer getInt6() {return i6;}

    public Integer getInt7() {return i7;}

    public Integer getInt8() {return i8;}

    public Integer getInt9() {return i9;}

    public String getKey0() {return k0;}

    public String getKey1() {return k1;}

    public String getKey2() {return k2;}

    public String getKey3() {return k3;}

    public String getKey4() {return k4;}

    public String getKey5() {return k5;}

    public String getKey6() {return k6;}

    public String getKey7() {return k7;}

    public String getKey8() {return k8;}

    public String getKey9() {return k9;}

    /**
     * Gives the JSON payload as compact text, which DataBaseManager parses again into its Realm
     * class; throws NullPointerException if d was never set.
     */
    public String getDataString(){return d.toString();}
}
