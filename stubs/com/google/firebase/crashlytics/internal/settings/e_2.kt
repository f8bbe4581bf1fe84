package com.google.firebase.crashlytics.internal.settings

import org.json.JSONObject

/** Stand-in for Crashlytics' settings JSON reader (no Crashlytics jar is served): builds the settings from the server's JSON. */
interface e_2 {
    fun h(appSettingsData: TimeProvider, settingsJson: JSONObject): c_2
}
