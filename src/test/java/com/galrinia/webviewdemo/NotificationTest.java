/*
 * Robolectric test showing that a notification opened through OneSignal's receiver sets
 * Configs.PUSH_URL from the galrinia value in its custom data. It also shows that a later
 * notification without that value leaves the earlier URL in place.
 */
package com.galrinia.webviewdemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    // Sends what a tap on a notification sends: a broadcast to OneSignal's receiver.
    static void open(int id, String onesignalData) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, "com.onesignal.NotificationOpenedReceiver"))
                .putExtra("onesignalData", onesignalData)
                .putExtra("androidNotificationId", id));
        // Robolectric delivers broadcasts on the main looper, so idling it runs the receiver
        // before open returns and the caller can assert right away.
        shadowOf(getMainLooper()).idle();
    }

    static void open(int id, JSONObject custom) throws Exception {
        // Nests the custom object as a JSON string inside the payload, with a fixed alert text, in
        // the shape the string overload sends.
        open(id, new JSONObject().put("alert", "Hi").put("custom", custom.toString()).toString());
    }

    @Test
    public void openedNotificationSetsPushUrlFromItsData() throws Exception {
        Configs.PUSH_URL = "";
        // The value under a.galrinia is what PUSH_URL is expected to become; each open uses a
        // distinct i and notification id.
        open(1, new JSONObject().put("i", "6a1f1b0e-0000-4000-8000-000000000001")
                .put("a", new JSONObject().put("galrinia", "https://www.example.com/push")));
        assertEquals("https://www.example.com/push", Configs.PUSH_URL);
        // No galrinia value here, and PUSH_URL is expected to keep the earlier URL rather than be
        // cleared.
        open(2, new JSONObject().put("i", "6a1f1b0e-0000-4000-8000-000000000002"));
        assertEquals("https://www.example.com/push", Configs.PUSH_URL);
        // PUSH_URL is static, so it is reset to keep a stale push URL from changing what
        // MainActivity loads in other tests.
        Configs.PUSH_URL = "";
    }
}
