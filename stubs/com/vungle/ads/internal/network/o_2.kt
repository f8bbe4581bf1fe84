package com.vungle.ads.internal.network

/** Stand-in (Vungle SDK, not served): a network client; no members are called. */
class o_2
