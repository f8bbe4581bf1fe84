package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.util.Log;
import android.webkit.WebView;
import java.util.Map;

/**
 * Stand-in for the SensorsData SDK's WebView hook (not served). The app calls it just before its
 * own WebView load with the same arguments; the stand-in logs the load and leaves the WebView as it
 * is (the app turns the JavaScript bridge off, and there is no SDK to bridge to).
 */
public final class JSHookAop {
    private static final String TAG = "SA.JSHookAop";

    private JSHookAop() {
    }

    public static void loadUrl(WebView webView, String url) {
        Log.d(TAG, "load " + url);
    }

    public static void loadUrl(WebView webView, String url, Map<String, String> headers) {
        Log.d(TAG, "load " + url + " " + headers);
    }

    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Log.d(TAG, "load data at " + baseUrl);
    }
}
