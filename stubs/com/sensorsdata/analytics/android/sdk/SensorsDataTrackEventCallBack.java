package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Stand-in for the SensorsData SDK (not served): sees each event before it is kept; false drops it. */
public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
