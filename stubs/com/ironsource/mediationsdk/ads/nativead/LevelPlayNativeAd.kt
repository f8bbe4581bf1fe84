package com.ironsource.mediationsdk.ads.nativead

/** Stand-in for IronSource LevelPlay's native ad (the SDK is not served); the members the app calls are added by their callers. */
class LevelPlayNativeAd
