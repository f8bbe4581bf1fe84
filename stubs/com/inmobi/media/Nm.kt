package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): the view ProfileClickListener's kind 9 hands to Mm. */
class Nm
