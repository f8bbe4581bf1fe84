package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-ins (Moloco ad SDK internals, not served): the DEC container's effect and handler
 * objects that app.util.SdkUtils' DecContainer builds; they do nothing. The two effects have the
 * shape a suspend lambda on a receiver has (receiver, continuation) and end at once.
 */

/** The start effect (view model, continuation). */
class `g$a`(val a: Any?, val b: Any?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = Unit
}

/** The tap handler (click callback, view model, continuation). */
class `g$b`(val a: Any?, val b: Any?, val c: Any?) : (PointerInputScope, Continuation<Unit>) -> Any? {
    override fun invoke(p1: PointerInputScope, p2: Continuation<Unit>): Any? = Unit
}

/** The overlay's first action, on the view model. */
class `g$c`(val a: Any?)

/** The overlay's second action, on the view model. */
class `g$d`(val a: Any?)
