package com.google.firebase.crashlytics.internal.common

/** Stand-in (Crashlytics internals, not served): the handler a breadcrumb source hands its events to. */
open class m_2
