/*
 * Checks how MainActivity chooses its URL in three steps that build on each other. The default
 * START_URL loads with nothing stored, then a stored startUrl, then a non-empty PUSH_URL, which
 * wins over the stored one.
 */
package com.galrinia.webviewdemo.UserInterFace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.galrinia.webviewdemo.Configs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static String loadedUrl() {
        // Each call builds and sets up a new activity, so it reflects the state set just before
        // it; webView is read directly through package access.
        return shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get().webView).getLastLoadedUrl();
    }

    @Test
    public void loadsPushUrlElseStoredStartUrlElseDefault() {
        Configs.PUSH_URL = "";
        assertEquals(Configs.START_URL, loadedUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences("com.galrinia.webviewdemoDataPreferences.xml", 0)
                .edit().putString("startUrl", "https://www.example.com/stored").commit();
        assertEquals("https://www.example.com/stored", loadedUrl());
        Configs.PUSH_URL = "https://www.example.com/push";
        assertEquals("https://www.example.com/push", loadedUrl());
        // Cleared so the static push URL does not leak into other tests.
        Configs.PUSH_URL = "";
    }
}
