// Stand-in for the Moloco renderer config with content (the SDK is not served): only the call
// com.facebook.appevents.cloudbridge.c_2.d makes, composing the given content; it composes nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import androidx.compose.runtime.q_2

interface t_2 : s_2 {
    fun b(content: Any?, composer: q_2, changed: Int) {
    }
}
