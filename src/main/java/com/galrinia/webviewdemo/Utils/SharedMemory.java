/*
 * Static helpers over the app's default SharedPreferences, a store separate from the
 * DataPreferences file. They keep a counter read from KEY_RATE and boolean flags that read true
 * until they are written once.
 */
package com.galrinia.webviewdemo.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedMemory {
    // Store the KEY_RATE counter plus one under the given key
    public static void WritePrefernces(Activity ctx, String key) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        // Whatever key is given, it receives the KEY_RATE value plus one: with KEY_RATE at 3 the
        // key gets 4, and with KEY_RATE absent it gets 1; passing "KEY_RATE" itself increments the
        // counter.
        editor.putInt(key, (ReadIntPreferences(ctx, "KEY_RATE") + 1));
        editor.commit();
    }

    // Write SharedPreferences Boolean (always false)
    public static void WritePreferncesBoolean(Activity ctx, String key) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        // Together with the true default of ReadBooleanPreferences, a key reads true until this
        // has been called once for it.
        editor.putBoolean(key, false);
        editor.commit();
    }

    // Read SharedPreferences int (default 0)
    public static int ReadIntPreferences(Activity ctx, String key) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        return prefs.getInt(key, 0);
    }


    // Read SharedPreferences Boolean (default true)
    public static boolean ReadBooleanPreferences(Activity ctx, String key) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(key, true);
    }

    // Remove a Preferences item
    public static void RemovePreferences(Context ctx,
                                         String key) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        editor.remove(key);
        editor.commit();
    }

    // Remove all Preferences
    public static void ClearPreferences(Activity ctx) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        // Removes every key in the default store, including the KEY_RATE counter, but leaves the
        // DataPreferences file untouched.
        editor.clear();
        editor.commit();
    }
}
