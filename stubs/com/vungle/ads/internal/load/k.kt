package com.vungle.ads.internal.load

import com.vungle.ads.internal.model.j3_2
import com.vungle.ads.internal.network.o_2

/** Stand-in (Vungle SDK, not served): the ad loader's deferred load step; does nothing. */
object k {
    @JvmStatic
    fun a(loader: l_2, placement: j3_2, client: o_2) = Unit
}
