package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged FunctionDispatcher calls, doing nothing. */
class N2
