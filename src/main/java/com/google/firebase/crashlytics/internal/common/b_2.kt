package com.google.firebase.crashlytics.internal.common

import java.io.File

/** Stand-in (Crashlytics internals, not served): a sent crash report and its file [c]. */
class b_2(@JvmField val c: File)
