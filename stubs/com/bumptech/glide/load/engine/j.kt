package com.bumptech.glide.load.engine

/** Stand-in under this short name for Crashlytics' feature flags (no Crashlytics jar is served): which reports are collected. */
class j(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)
