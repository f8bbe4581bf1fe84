// Stand-in for the Mintegral metrics component (the SDK is not served): only the event check
// com.google.firebase.sessions.m_2 (kind 6) calls; no Mintegral tracking runs, so no event is taken.
package com.mbridge.msdk.config.component.common.metrics

import com.mbridge.msdk.tracker.e_2

class a_2 {
    companion object {
        @JvmStatic
        fun b(event: e_2): Boolean = false
    }
}
