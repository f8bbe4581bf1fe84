package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import net.lorrefen.freenovel.widgets.CollapsibleFilterView

/**
 * The app's merged Runnable under this name (not the Moloco SDK's API); [kind] is the call site.
 * Kind 24: the filter panel's fade-out has ended, so the panel collapses.
 */
class i_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            24 -> {
                val filterView = target as CollapsibleFilterView
                filterView.animating = false
                filterView.toggleExpand()
            }
            else -> throw IllegalStateException("i_2 kind $kind")
        }
    }
}
