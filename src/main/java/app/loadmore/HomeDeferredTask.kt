/*
 * Runnable that, while the fragment is attached and visible, resets its visibility tracker,
 * enables change callbacks and unregisters the fragment's model build listener.
 */
package app.loadmore

class HomeDeferredTask(
    private val fragment: HomeFragment,
) : Runnable {
    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) return
        fragment.getVisibilityTracker().clearVisibilityStates()
        fragment.getVisibilityTracker().onChangedEnabled = true
        fragment.exclusiveController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
