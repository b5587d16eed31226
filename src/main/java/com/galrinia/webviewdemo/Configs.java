package com.galrinia.webviewdemo;

/**
 * App-wide settings. The splash screen and the notification handler change some of them at run time.
 */
public class Configs {
    // Read the settings from the online database on the splash screen
    public static boolean ENABLED_DATABASE = true;
    // Set by an opened notification; shown on the main screen in place of the start URL
    public static String PUSH_URL = "";
    public static String START_URL = "https://www.example.com/";
    public static String shouldOverrideUrlLoading_1 = "";
    public static String shouldOverrideUrlLoading_2 = "";
    public static boolean SHOW_ACTIONBAR = true;
    public static String APP_ID = "";
    public static String BANNER_ID = "";
    public static boolean SHOW_BANNER = false;
    public static boolean SHOW_INTERSTITIAL = false;
    public static String KEY_EXIT = "KEY_EXIT";
    public static String INTERSTITIAL_ID = "";
    public static String KEY_DEFAUT_WEBVIEW = "KEY_DEFAUT_WEBVIEW";
    // Preference key of the version read from the online database
    public static String KEY_VERSION = "KEY_VERSION";
}
