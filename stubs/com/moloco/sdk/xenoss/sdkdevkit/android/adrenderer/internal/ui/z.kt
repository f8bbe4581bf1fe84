package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.ui.Modifier

/** Stand-in (Moloco ad SDK internals, not served): the renderer's content composable; it draws nothing. */
object z {
    @JvmStatic
    fun a(modifier: Modifier, content: Any?, onEvent: () -> Unit, extra: Any?) {}
}
