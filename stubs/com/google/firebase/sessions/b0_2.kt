// Stand-in for the Firebase Sessions session event (an internal of the served firebase-sessions jar,
// which keeps it Kotlin-internal): com.google.firebase.crashlytics.internal.common.v_2 (kind 4) only
// hands one to the event encoder c0_2.
package com.google.firebase.sessions

class b0_2
