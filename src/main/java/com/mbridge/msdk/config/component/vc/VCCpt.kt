package com.mbridge.msdk.config.component.vc

/** Stand-in (Mintegral SDK internals, not served): an ad view component; [g] handles a back press on it (nothing to close here). */
open class VCCpt {
    companion object {
        @JvmStatic
        fun g(component: VCCpt) {
        }
    }
}
