package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-in (Moloco ad SDK, not served): the effects of a VAST ad's composable under the names the
 * code calls: `a$a` runs when the ad is shown, `a$b` takes taps on the SDK-drawn ad, `a$c` taps on
 * the ad drawn in the app's layout, which report the click.
 */
fun `a$a`(vastAdData: g_2, unused: Any?): suspend CoroutineScope.() -> Unit = {}

fun `a$b`(vastAdData: g_2, unused: Any?): suspend PointerInputScope.() -> Unit = { detectTapGestures { } }

fun `a$c`(vastAdData: g_2, onAdClicked: () -> Unit, unused: Any?): suspend PointerInputScope.() -> Unit =
    { detectTapGestures { onAdClicked() } }
