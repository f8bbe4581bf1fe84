/*
 * When the fragment is still attached and visible, resets the visibility tracker's states, turns
 * its change callbacks on and unhooks modelBuildListener.
 */
package net.lorrefen.freenovel.app.search

class SearchResultDeferredRefresh(
    private val fragment: SearchResultListFragment,
) : Runnable {
    override fun run() {
        with(fragment) {
            if (isDetached || !isVisible) return
            visibilityTracker.clearVisibilityStates()
            visibilityTracker.onChangedEnabled = true
            mController.removeModelBuildListener(modelBuildListener)
        }
    }
}
