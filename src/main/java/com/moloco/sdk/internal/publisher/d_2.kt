package com.moloco.sdk.internal.publisher

import resource.LoadSuccess
import resource.Resource

/**
 * The app's merged one-value mapper under this name (not the Moloco SDK's API); [kind] is the call
 * site. Kind 27: a loaded value (the settings screen's AppVersion) as a successful Resource.
 */
class d_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        27 -> Resource(LoadSuccess, p1)
        else -> throw IllegalStateException("d_2 kind $kind")
    }
}
