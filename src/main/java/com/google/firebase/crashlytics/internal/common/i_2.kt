package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task

/** Stand-in (Crashlytics internals, not served): work that starts a task ([call]). */
fun interface i_2 {
    fun call(): Task<*>
}
