package app.support

import net.lorrefen.freenovel.app.reader.end.EndActivity

/**
 * Runs once the end page's first models are built (the end screen posts it): reloads the page and
 * stops listening for later builds.
 */
class EndViewModelRunnable(@JvmField val target: Any?) : Runnable {

    override fun run() {
        // Fully reloads the end page (its view model loads from the start), then removes
        // the model-build listener, so later builds no longer reach it.
        val activity = target as EndActivity
        activity.mViewModel.loadData()
        val controller = activity.controller
        controller.removeModelBuildListener(activity.modelBuildListener)
    }
}
