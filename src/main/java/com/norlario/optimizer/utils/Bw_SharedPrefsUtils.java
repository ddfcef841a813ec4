/*
 * Static helpers that read and write single typed values in the app's default SharedPreferences
 * for a given Context. Each getter fetches the default preferences and returns the stored value,
 * or the caller's default (null for strings) when the key or preferences are missing. Each setter
 * opens an editor, puts one value and commits synchronously, returning commit's result, or false
 * when no preferences come back. All methods share one preferences file, so a key must be read
 * with the same type it was written with, or SharedPreferences throws ClassCastException.
 */
package com.norlario.optimizer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class Bw_SharedPrefsUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private Bw_SharedPrefsUtils(){}

    /**
     * Reads the default preferences that setStringPreference writes and returns null when the key
     * is absent.
     */
    public static String getStringPreference(Context context, String key){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs != null ? prefs.getString(key, null) : null;
    }

    public static boolean setStringPreference(Context context, String key, String value){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Only the string setter checks the key: TextUtils.isEmpty is true for null and for "", so
        // setStringPreference(ctx, "", "x") returns false and writes nothing.
        if (prefs != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor e = prefs.edit();
            // Passing a null value to putString removes the key, so a later getStringPreference
            // returns null.
            e.putString(key, value);
            // commit writes on the calling thread and reports success as a boolean, which each
            // setter returns to its caller.
            return e.commit();
        }
        return false;
    }

    public static float getFloatPreference(Context context, String key, float defValue){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs != null ? prefs.getFloat(key, defValue) : defValue;
    }

    public static boolean setFloatPreference(Context context, String key, float value){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.putFloat(key, value);
            return e.commit();
        }
        return false;
    }

    public static long getLongPreference(Context context, String key, long defValue){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A key written by setIntegerPreference holds an Integer, so reading it here throws
        // ClassCastException instead of returning defValue.
        return prefs != null ? prefs.getLong(key, defValue) : defValue;
    }

    public static boolean setLongPreference(Context context, String key, long value){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.putLong(key, value);
            return e.commit();
        }
        return false;
    }

    public static int getIntegerPreference(Context context, String key, int defValue){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs != null ? prefs.getInt(key, defValue) : defValue;
    }

    public static boolean setIntegerPreference(Context context, String key, int value){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.putInt(key, value);
            return e.commit();
        }
        return false;
    }
    public static boolean getBooleanPreference(Context context, String key, boolean defValue){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The default is used only when the key is absent, not when it holds another type.
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }

    public static boolean setBooleanPreference(Context context, String key, boolean value){
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean(key, value);
            return e.commit();
        }
        return false;
    }
}
