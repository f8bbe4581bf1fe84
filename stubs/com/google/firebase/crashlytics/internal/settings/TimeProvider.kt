package com.google.firebase.crashlytics.internal.settings

/** Stand-in for Crashlytics' clock (no Crashlytics jar is served): the current time in milliseconds. */
interface TimeProvider {
    fun getCurrentTimeMillis(): Long
}
