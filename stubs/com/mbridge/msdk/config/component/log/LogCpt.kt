// Stand-in for the Mintegral log component (the SDK is not served): only the event check
// com.google.firebase.sessions.m_2 calls; no Mintegral tracking runs, so no event is taken.
package com.mbridge.msdk.config.component.log

import com.mbridge.msdk.tracker.e_2

class LogCpt {
    companion object {
        @JvmStatic
        fun g(event: e_2): Boolean = false
    }
}
