package com.google.firebase.crashlytics.internal.settings

import session.SessionSettings

/** Stand-in for Crashlytics' settings (no Crashlytics jar is served): what the settings JSON gives, held as given. */
class c_2(
    val expiresAtMillis: Long,
    val sessionData: SessionSettings,
    val featureFlagData: com.bumptech.glide.load.engine.j,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
)
