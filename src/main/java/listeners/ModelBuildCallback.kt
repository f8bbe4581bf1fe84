package listeners

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment

/**
 * Model-build listener of the comment detail dialog (kind 1): 200 ms after a build it posts the
 * dialog's scroll task to the list, as long as the dialog is attached and visible.
 */
class ModelBuildCallback(private val target: Any, private val kind: Int) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        val fragment = target as CommentDialogFragment
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.binding!!.root.postDelayed(fragment.scrollLazy.value as Runnable, 200L)
        }
    }
}
