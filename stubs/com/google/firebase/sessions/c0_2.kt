// Stand-in for the Firebase Sessions event encoder (an internal of the served firebase-sessions
// jar, which keeps it Kotlin-internal): only the call com.google.firebase.crashlytics.internal.
// common.v_2 (kind 4) makes, c0_2.b.p(event); the stand-in event has no fields, so it encodes to
// an empty JSON object.
package com.google.firebase.sessions

class c0_2 {
    fun p(event: b0_2): String = org.json.JSONObject().toString()

    companion object {
        @JvmField
        val b = c0_2()
    }
}
