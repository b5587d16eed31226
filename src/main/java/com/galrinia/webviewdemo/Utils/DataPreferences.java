/*
 * Stores and reads ints, booleans and strings in one private SharedPreferences file whose name is
 * the package name followed directly by "DataPreferences.xml". Each method opens the file through
 * the Activity it is passed, and each getter returns the caller's default when the key is absent.
 */
package com.galrinia.webviewdemo.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class DataPreferences {

    /**
     * Set by the constructor, but no method reads it; each call uses the Activity it is given.
     */
    Activity cntx;

    public DataPreferences(Activity context) {
        cntx = context;
    }

    public void PutSharedPrefInt(Activity context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "DataPreferences.xml", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes to disk before returning, as in PutSharedPrefbool; string writes use apply
        // instead.
        editor.commit();
    }

    public void PutSharedPrefbool(Activity context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "DataPreferences.xml", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void PutSharedPrefString(Activity context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "DataPreferences.xml", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        editor.apply();
    }

    public int GetSharedPrefForInt(Activity context, String key, int value) {
        return context.getSharedPreferences(context.getPackageName() + "DataPreferences.xml", Context.MODE_PRIVATE).getInt(key, value);
    }

    public boolean GetSharedPrefForbool(Activity context, String key, boolean value) {
        return context.getSharedPreferences(context.getPackageName() + "DataPreferences.xml", Context.MODE_PRIVATE).getBoolean(key, value);
    }

    public String GetSharedPrefForString(Activity context, String key, String value) {
        return context.getSharedPreferences(context.getPackageName() + "DataPreferences.xml", Context.MODE_PRIVATE).getString(key, value);
    }

}
