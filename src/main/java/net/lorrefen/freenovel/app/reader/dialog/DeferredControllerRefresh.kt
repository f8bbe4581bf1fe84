/*
 * Runnable that, if the dialog is still attached and visible, clears its visibility tracker's
 * states, turns change reporting back on and removes the controller's model-build listener.
 */
package net.lorrefen.freenovel.app.reader.dialog

class DeferredControllerRefresh(
    private val dialog: ExitReaderRecommendDialog,
) :
    Runnable {
    override fun run() {
        if (dialog.isDetached || !dialog.isVisible) {
            return
        }
        dialog.visibilityTracker.clearVisibilityStates()
        dialog.visibilityTracker.onChangedEnabled = true
        dialog.controller.removeModelBuildListener(dialog.modelBuildListener)
    }
}
