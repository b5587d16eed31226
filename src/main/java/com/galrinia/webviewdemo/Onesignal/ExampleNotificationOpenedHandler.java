package com.galrinia.webviewdemo.Onesignal;

import com.galrinia.webviewdemo.Configs;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
	/**
	 * Callback to implement in your app to handle when a notification is opened from the Android status bar or
	 * a new one comes in while the app is running.
	 *
	 * @param result The message and any additional data encoded with the notification
	 */


	@Override
	public void notificationOpened(final OSNotificationOpenResult result) {
		// Get custom datas from notification
		JSONObject data = result.notification.payload.additionalData;
		// Without custom data, PUSH_URL keeps whatever value it already had.
		if (data != null) {
			// Extract a value for the key ( galrinia ) from the JSONObject
			Configs.PUSH_URL = data.optString("galrinia");
		}
	}
}
