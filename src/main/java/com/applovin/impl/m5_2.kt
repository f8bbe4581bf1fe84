package com.applovin.impl

/** Stand-in (AppLovin SDK internals, not served): an ad's loaded resource that an ad object takes (sdk.ad.b_2.A). */
class m5_2
