package com.vungle.ads.internal.load

/** Stand-in (Vungle SDK, not served): an ad loader; no members are called. */
class l_2
