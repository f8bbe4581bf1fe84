package com.vungle.ads.internal.model

/** Stand-in (Vungle SDK, not served): a placement model; no members are called. */
class j3_2
