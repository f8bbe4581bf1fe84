package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Holds the app's Firebase Analytics instance; SdkUtils logs its events through it. */
class AnalyticsTracker(@JvmField val firebase: FirebaseAnalytics)
