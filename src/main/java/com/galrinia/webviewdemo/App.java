/*
 * Starts OneSignal once, when the application process is created. It registers
 * ExampleNotificationOpenedHandler so that a tapped notification reaches app code.
 */
package com.galrinia.webviewdemo;

import android.app.Application;

import com.galrinia.webviewdemo.Onesignal.ExampleNotificationOpenedHandler;
import com.onesignal.OneSignal;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Start OneSignal; an opened notification goes to ExampleNotificationOpenedHandler
        OneSignal.startInit(this).setNotificationOpenedHandler(new ExampleNotificationOpenedHandler()).init();
    }
}
