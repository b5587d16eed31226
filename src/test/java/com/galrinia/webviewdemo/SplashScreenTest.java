/*
 * Robolectric tests of splash_screen. Each test builds the activity, lets the database read the
 * JSON file named by the firebase.database property, then checks what was written to the
 * DataPreferences file. It also checks that MainActivity is started and that the splash finishes.
 * setUp restores ENABLED_DATABASE and the file because tests change both. opened waits in real
 * time for the splash's background thread, then drains the main looper before reading the started
 * intent.
 */
package com.galrinia.webviewdemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.galrinia.webviewdemo.UserInterFace.MainActivity;
import com.galrinia.webviewdemo.UserInterFace.splash_screen;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    SharedPreferences data;

    @Before
    public void setUp() {
        Configs.ENABLED_DATABASE = true;
        System.setProperty("firebase.database", "stubs/database.json");
        // This is the same file MainActivity reads startUrl from through DataPreferences: the
        // package name followed by DataPreferences.xml.
        data = RuntimeEnvironment.getApplication().getSharedPreferences("com.galrinia.webviewdemoDataPreferences.xml", 0);
    }

    // Waits for the splash's one-second thread to finish it, then gives the activity it started.
    static Intent opened(splash_screen splash) throws InterruptedException {
        // Polls every 50 ms for up to 3 s of wall-clock time, because the one-second wait runs on
        // a thread the looper does not control. It stops early once finish has been called.
        for (long end = System.currentTimeMillis() + 3000; !splash.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // Drains whatever was posted to the main looper before reading the next started activity;
        // null means nothing was started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpensMain(splash_screen splash) throws InterruptedException {
        Intent next = opened(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutDatabaseOpensMainAfterOneSecond() throws Exception {
        Configs.ENABLED_DATABASE = false;
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        assertNotNull(splash.findViewById(R.id.progressBar));
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Right after setup the one-second wait has not passed, so no activity has been started
        // yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertOpensMain(splash);
        // With the database switched off, no settings are written.
        assertTrue(data.getAll().isEmpty());
    }

    @Test
    public void storesTheSettingsFromTheDatabase() throws Exception {
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        // stubs/database.json yields 13 entries, and the next checks cover a string, a boolean and
        // an int.
        assertEquals(13, data.getAll().size());
        assertEquals("https://www.example.com/", data.getString("startUrl", null));
        assertTrue(data.getBoolean("enableInterstitial", false));
        assertEquals(5, data.getInt("loadingInterval", 0));
        assertEquals("1.0", data.getString(Configs.KEY_VERSION, null));
        // Some values also go straight into Configs fields, not only into preferences.
        assertEquals("https://www.example.com/page2", Configs.shouldOverrideUrlLoading_1);
        int progress = ((NumberProgressBar) splash.findViewById(R.id.progressBar)).getProgress();
        // The progress is not exact, so a range is asserted, and the actual value is the failure
        // message.
        assertTrue(progress + "", progress >= 62 && progress <= 97);
        assertOpensMain(splash);
    }

    @Test
    public void missingValueStopsTheWritesAtItsKey() throws Exception {
        JSONObject tree = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/database.json")), "UTF-8"));
        // Removing intersId leaves a null child. Writes are expected to stop at that key, so only
        // the 5 entries stored before it remain, exitInterval among them.
        tree.getJSONObject("galrinia").getJSONObject("admobSettings").remove("intersId");
        // Writing to a temporary copy leaves stubs/database.json unchanged for the other tests.
        File file = File.createTempFile("database", ".json");
        Files.write(file.toPath(), tree.toString().getBytes("UTF-8"));
        System.setProperty("firebase.database", file.getPath());
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        assertEquals(5, data.getAll().size());
        assertEquals(3, data.getInt("exitInterval", 0));
        assertFalse(data.contains("intersId"));
        assertOpensMain(splash);
    }

    @Test
    public void unreadableDatabaseOpensMain() throws Exception {
        // A missing file makes the read call onCancelled. The splash must still open MainActivity
        // and store nothing.
        System.setProperty("firebase.database", "no/such/file.json");
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        assertOpensMain(splash);
        assertTrue(data.getAll().isEmpty());
    }

    @Test
    public void longIntersIdOpensMainAfterFifteenSeconds() throws Exception {
        // With an intersId stored, the splash is expected to wait 15 s instead of 1 s. Clearing
        // the property means the database delivers nothing, so only that timer can open
        // MainActivity.
        data.edit().putString("intersId", "ca-app-pub-123").commit();
        System.clearProperty("firebase.database");
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        // After 14 s of looper time the splash is still open, and the 15th second finishes it, so
        // this wait runs on the looper clock, not on wall time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpensMain(splash);
    }

    @Test
    public void pauseStopsTimerAndListenerAndBackFinishes() throws Exception {
        data.edit().putString("intersId", "ca-app-pub-123").commit();
        // Paused right after resume, before any posted database read or timer can run.
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).create().start().resume().pause().get();
        // Even past 15 s nothing starts, so pausing stops the timer. The single entry is the
        // intersId put above, so the listener was removed before its posted read ran.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(opened(splash));
        assertEquals(1, data.getAll().size());
        // Back still finishes the paused splash.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
