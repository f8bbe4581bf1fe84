package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Stand-in for the SensorsData SDK (not served): properties read afresh for every event. */
public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
