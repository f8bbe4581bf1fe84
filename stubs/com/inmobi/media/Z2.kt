package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): the owner type q3.b takes; no members are called. */
class Z2
