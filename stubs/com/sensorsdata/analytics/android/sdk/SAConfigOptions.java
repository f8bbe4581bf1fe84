package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the SensorsData SDK (not served): the options that SensorsDataAPI reads. See SensorsDataAPI. */
public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean visualizedAutoTrack;
    boolean javaScriptBridge;

    /** The server URL is kept but never contacted: the stand-in sends nothing. */
    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** A mask of SensorsAnalyticsAutoTrackEventType bits. */
    public SAConfigOptions setAutoTrackEventType(int eventType) {
        autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
        visualizedAutoTrack = enable;
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        javaScriptBridge = enable;
        return this;
    }
}
