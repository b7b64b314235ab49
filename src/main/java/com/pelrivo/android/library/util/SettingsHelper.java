/*
 * Reads and writes typed values in one private SharedPreferences file, and keeps small sets of
 * strings inside a single string preference. Each set overload returns the value stored before,
 * read through the matching single-argument getter, then writes with apply. add, remove and
 * contains store a set as #-delimited text, so membership is a substring test.
 */
package com.pelrivo.android.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.commons.lang.StringUtils;

public class SettingsHelper {
    
    private static final String PREFS_NAME = "PrefsFile";
    private static final String TAG = SettingsHelper.class.getSimpleName();

    private static SharedPreferences getSharedPreferences(Context ctx) {
        // Every method goes through this, so all keys share one namespace regardless of value
        // type.
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The previous value comes from the default-less getters, so an absent key returns null,
     * false, -1 or -1L, and a stored -1 cannot be told apart from no value. apply updates the
     * in-memory preferences at once and writes to disk in the background, so a following get sees
     * the new value.
     */
    public static String set(Context ctx, String key, String value){
        Log.d(TAG, "enter set(" + key + ", " + value + ")");
        String oldCode = getString(ctx, key);
        SharedPreferences settings = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
        Log.d(TAG, "exit set(" + oldCode + ")");
        return oldCode;
    }

    public static boolean set(Context ctx, String key, boolean value){
        Log.d(TAG, "enter set(" + key + ", " + value + ")");
        boolean oldValue = getBoolean(ctx, key);
        SharedPreferences settings = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
        Log.d(TAG, "exit set(" + oldValue + ")");
        return oldValue;
    }

    public static int set(Context ctx, String key, int value){
        Log.d(TAG, "enter set(" + key + ", " + value + ")");
        int oldValue = getInteger(ctx, key);
        SharedPreferences settings = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
        Log.d(TAG, "exit set(" + oldValue + ")");
        return oldValue;
    }

    public static long set(Context ctx, String key, long value){
        Log.d(TAG, "enter set(" + key + ", " + value + ")");
        long oldValue = getLong(ctx, key);
        SharedPreferences settings = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
        Log.d(TAG, "exit set(" + oldValue + ")");
        return oldValue;
    }

    public static String getString(Context ctx, String key){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getString(key, null);
    }

    public static String getString(Context ctx, String key, String defaultValue){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getString(key, defaultValue);
    }

    public static boolean getBoolean(Context ctx, String key){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getBoolean(key, false);
    }

    /**
     * The Boolean, Integer and Long defaults are unboxed, so passing null throws
     * NullPointerException.
     */
    public static boolean getBoolean(Context ctx, String key, Boolean defaultValue){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getBoolean(key, defaultValue);
    }

    public static int getInteger(Context ctx, String key){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getInt(key, -1);
    }

    public static int getInteger(Context ctx, String key, Integer defaultValue){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getInt(key, defaultValue);
    }

    public static long getLong(Context ctx, String key){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getLong(key, -1L);
    }

    public static long getLong(Context ctx, String key, Long defaultValue){
        SharedPreferences settings = getSharedPreferences(ctx);
        return settings.getLong(key, defaultValue);
    }

    /**
     * An empty preference becomes #x# after adding x, then #x#y# after adding y; adding x again
     * finds #x# and returns false without writing. The delimiters make matching exact, so adding
     * ab to #abc# still succeeds.
     */
    public static boolean add(final Context ctx, final String prefName, final String value){
        SharedPreferences prefs = getSharedPreferences(ctx);
        String s = prefs.getString(prefName, "");
        if(!s.contains("#"+value+"#")){
            if(StringUtils.isEmpty(s)){
                // The leading # is added only to an empty string, so every stored entry is wrapped
                // on both sides.
                s += "#";
            }
            s += value + "#";
            set(ctx, prefName, s);
            return true;
        }
        return false;
    }

    public static boolean remove(final Context ctx, final String prefName, final String value){
        SharedPreferences prefs = getSharedPreferences(ctx);
        String s = prefs.getString(prefName, "");
        if(s.contains("#"+value+"#")){
            // Replacing #x# with a single # keeps the delimiters intact: #x#y# becomes #y#, and
            // removing the last entry leaves #, which add then extends to #z#.
            s = s.replace("#" + value + "#", "#");
            set(ctx, prefName, s);
            return true;
        }
        return false;
    }

    public static boolean contains(final Context ctx, final String prefName, final String value){
        SharedPreferences prefs = getSharedPreferences(ctx);
        String s = prefs.getString(prefName, "");
        return s.contains("#"+value+"#");
    }

    /**
     * Tests whether the key exists at all, whatever type of value it holds.
     */
    public static boolean contains(final Context ctx, final String prefName){
        SharedPreferences prefs = getSharedPreferences(ctx);
        return prefs.contains(prefName);
    }
}
