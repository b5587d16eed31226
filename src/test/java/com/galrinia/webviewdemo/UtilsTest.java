/*
 * Unit tests, run on Robolectric's simulated Android, check two preference helpers.
 * DataPreferences stores typed int, boolean and string values with caller-given defaults.
 * SharedMemory keeps per-key counters and a flag. Together the tests show the two helpers use
 * separate stores.
 */
package com.galrinia.webviewdemo;

import static org.junit.Assert.*;

import android.app.Activity;

import com.galrinia.webviewdemo.Utils.DataPreferences;
import com.galrinia.webviewdemo.Utils.SharedMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity to
     * pass as context.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void dataPreferencesStoresTypedValuesInItsOwnFile() {
        DataPreferences prefs = new DataPreferences(activity);
        prefs.PutSharedPrefInt(activity, "exitInterval", 3);
        prefs.PutSharedPrefbool(activity, "enableBanner", true);
        prefs.PutSharedPrefString(activity, "startUrl", "https://www.example.com/");
        assertEquals(3, prefs.GetSharedPrefForInt(activity, "exitInterval", 0));
        assertTrue(prefs.GetSharedPrefForbool(activity, "enableBanner", false));
        assertEquals("https://www.example.com/", prefs.GetSharedPrefForString(activity, "startUrl", null));
        // Keys never written return the supplied default, here 7 and then "none".
        assertEquals(7, prefs.GetSharedPrefForInt(activity, "absent", 7));
        assertEquals("none", prefs.GetSharedPrefForString(activity, "absent", "none"));
        // SharedMemory reads 0 for a key written only through DataPreferences, which shows the two
        // stores are separate.
        assertEquals(0, SharedMemory.ReadIntPreferences(activity, "exitInterval"));
    }

    @Test
    public void sharedMemoryCountsFlagsRemovesAndClears() {
        SharedMemory.WritePrefernces(activity, "KEY_RATE");
        // Two writes to KEY_RATE read back as 2, while one write to "other" reads 3, so the step
        // differs by key.
        SharedMemory.WritePrefernces(activity, "KEY_RATE");
        SharedMemory.WritePrefernces(activity, "other");
        assertEquals(2, SharedMemory.ReadIntPreferences(activity, "KEY_RATE"));
        assertEquals(3, SharedMemory.ReadIntPreferences(activity, "other"));

        // The flag reads true before any write and false after one.
        assertTrue(SharedMemory.ReadBooleanPreferences(activity, "rated"));
        SharedMemory.WritePreferncesBoolean(activity, "rated");
        assertFalse(SharedMemory.ReadBooleanPreferences(activity, "rated"));

        // Removing "other" resets only that counter, and KEY_RATE keeps its 2.
        SharedMemory.RemovePreferences(activity, "other");
        assertEquals(0, SharedMemory.ReadIntPreferences(activity, "other"));
        assertEquals(2, SharedMemory.ReadIntPreferences(activity, "KEY_RATE"));

        new DataPreferences(activity).PutSharedPrefString(activity, "startUrl", "kept");
        // Clearing resets SharedMemory's counters and flag, while the DataPreferences value stays.
        SharedMemory.ClearPreferences(activity);
        assertTrue(SharedMemory.ReadBooleanPreferences(activity, "rated"));
        assertEquals(0, SharedMemory.ReadIntPreferences(activity, "KEY_RATE"));
        assertEquals("kept", new DataPreferences(activity).GetSharedPrefForString(activity, "startUrl", null));
    }
}
