package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only what app.home.epoxy.DeferredSwitchLambda calls, doing nothing. */
class Yo
