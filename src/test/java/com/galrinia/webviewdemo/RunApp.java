package com.galrinia.webviewdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The app's start on Robolectric, its Android host: Robolectric has created the Application named in
 * the manifest; this starts the launcher activity and the activity that it opens, as Android does.
 * With -Dnotification=FILE it first delivers that notification JSON as opened, as a tap does.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String notification = System.getProperty("notification");
        Intent intent = null;
        if (notification != null) {
            NotificationTest.open(1, new String(Files.readAllBytes(Paths.get(notification)), "UTF-8"));
            System.out.println("notification opened: PUSH_URL=" + Configs.PUSH_URL);
            // OneSignal opens the app itself when a notification is tapped
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (intent == null) intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        for (long end = System.currentTimeMillis() + 20000; (intent = shadowOf(app).getNextStartedActivity()) == null; Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the splash opened nothing");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Activity activity = start(intent);
        System.out.println("settings stored: " + app.getSharedPreferences(app.getPackageName() + "DataPreferences.xml", 0).getAll());
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("URL loaded: " + shadowOf(webView).getLastLoadedUrl());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("activity started: " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
