/*
 * Exposes VastViews.defaultVastIconView as a two-argument function object whose
 * FunctionReferenceImpl fields carry that name and JVM signature; invoke forwards the context and
 * flow unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.content.Context

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.LinearVastIconView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastViews

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.flow.Flow

/**
 * Arity 2 matches the (Context, Flow) parameters; NativeAdVideoContainerView passes this object to
 * the video ad factory.
 */
object VastIconViewReference : FunctionReferenceImpl(
    2,
    VastViews::class.java,
    "defaultVastIconView",
    "defaultVastIconView(Landroid/content/Context;Lkotlinx/coroutines/flow/Flow;)Lcom/moloco/sdk/xenoss/sdkdevkit/android/adrenderer/internal/vast/render/compose/LinearVastIconView;",
    1,
), (Context, Flow<*>) -> LinearVastIconView {
    override fun invoke(context: Context, flow: Flow<*>): LinearVastIconView {
        return VastViews.defaultVastIconView(context, flow)
    }
}
