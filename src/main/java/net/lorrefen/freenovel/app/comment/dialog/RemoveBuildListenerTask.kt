/*
 * Detaches the fragment's stored model-build listener from its Epoxy controller, but only while
 * the fragment is not detached and is visible; otherwise run does nothing.
 */
package net.lorrefen.freenovel.app.comment.dialog

import com.airbnb.epoxy.EpoxyController

class RemoveBuildListenerTask(val fragment: CommentDialogFragment) : Runnable {

    override fun run() {
        val fragment = this.fragment
        if (!fragment.isDetached && fragment.isVisible) {
            val controller: EpoxyController = fragment.controller
            controller.removeModelBuildListener(fragment.buildListener)
            return
        }
    }
}
