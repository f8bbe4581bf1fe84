package net.lorrefen.freenovel.app.comment.dialog

/**
 * used to remove modelBuildListener from epoxy controller
 * while the dialog is still attached and visible
 */
class RemoveBuildListenerTask2(private val fragment: CommentDialogFragment2) : Runnable {
    /**
     * Skips removal once the fragment is detached or hidden, since the controller may already be
     * released.
     */
    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.controller.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
