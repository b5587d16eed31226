/*
 * Makes a WebView the whole content view and loads a single URL into it during onCreate.
 * Configs.START_URL is the default when no startUrl preference has been stored.
 */
package com.galrinia.webviewdemo.UserInterFace;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.galrinia.webviewdemo.Configs;
import com.galrinia.webviewdemo.Utils.DataPreferences;

public class MainActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);

        // A URL from an opened notification comes first, then the one the splash stored.
        String url = Configs.PUSH_URL;
        // PUSH_URL must not be null here or isEmpty throws; Configs starts it as an empty string,
        // which means no notification was opened.
        if (url.isEmpty()) {
            url = new DataPreferences(this).GetSharedPrefForString(this, "startUrl", Configs.START_URL);
        }
        webView.loadUrl(url);
    }
}
