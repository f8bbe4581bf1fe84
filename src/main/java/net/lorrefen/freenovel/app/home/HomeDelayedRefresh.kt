package net.lorrefen.freenovel.app.home

/**
 * Runs once the home models are built: if the fragment is visible, updates the
 * exposure helper and unregisters the model build listener.
 */
class HomeDelayedRefresh(
    val fragment: HomeFragmentNew,
) : Runnable {
    override fun run() {
        // Skipped when the fragment is detached or hidden, so exposure is not counted for an
        // off-screen page.
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.epoxyVisibilityTracker.requestVisibilityCheck()
            fragment.epoxyVisibilityTracker.onChangedEnabled = true
            // Unregistering makes this run only once after the first visible build.
            fragment.homeController.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
