package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the SensorsData SDK (not served): marks a method that already calls the auto-track helpers. */
@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
