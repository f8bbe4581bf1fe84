package callbacks

import app.comment.CommentViewModel
import app.model.Comment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentSubmitListener

/**
 * Told by the reply box opened from a comment of [fragment]'s list ([comment]; [isOwn] when it is
 * the list's own parent comment) that the reply was posted: the replies are loaded again so it shows.
 */
class PostCommentCallback(
    private val fragment: CommentDialogFragment,
    private val isOwn: Boolean,
    private val comment: Comment,
) : CommentSubmitListener {
    override fun onSubmit(target: Int, targetId: Int, targetName: String?, content: String?) {
        CommentViewModel.reloadComments(fragment.getViewModel(), true)
    }
}
