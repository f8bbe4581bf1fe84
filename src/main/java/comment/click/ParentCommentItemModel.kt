package comment.click

import android.view.View
import android.view.ViewGroup
import app.model.Comment
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.DetailParentCommentItem

/**
 * The parent comment's row of the comment detail list (CommentDetailController), built in code on
 * a DetailParentCommentItem. The row's clicks are told with the row's position (0: it comes first).
 */
class ParentCommentItemModel : EpoxyModel<DetailParentCommentItem>() {

    private var comment: Comment? = null
    private var night = false
    private var position = 0
    private var listener: ((View, Comment?, Int?) -> Unit)? = null
    private var replyCommentListener: ((Int?, Comment?) -> Unit)? = null

    override fun id(key: CharSequence?): ParentCommentItemModel {
        super.id(key)
        return this
    }

    fun comment(comment: Comment): ParentCommentItemModel {
        onMutation()
        this.comment = comment
        return this
    }

    fun night(night: Boolean): ParentCommentItemModel {
        onMutation()
        this.night = night
        return this
    }

    /** The like and more buttons' clicks: the view, the comment and the row's position. */
    fun listener(listener: (View, Comment?, Int?) -> Unit): ParentCommentItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    /** The reply button's click: the row's position and the comment. */
    fun replyCommentListener(listener: (Int?, Comment?) -> Unit): ParentCommentItemModel {
        onMutation()
        this.replyCommentListener = listener
        return this
    }

    override fun addTo(controller: EpoxyController) {
        // A row without its comment fails when it is added, not later when it is bound.
        checkNotNull(comment) { "A value is required for comment" }
        super.addTo(controller)
    }

    override fun buildView(parent: ViewGroup): View = DetailParentCommentItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int = 0

    /** Views built in code have no layout id; the class tells this row's views apart. */
    override fun getViewType(): Int = ParentCommentItemModel::class.java.hashCode()

    override fun bind(item: DetailParentCommentItem) {
        item.comment = comment!!
        item.night = night
        item.index = position
        item.listener = listener?.let { onClick -> { view, _, clicked -> onClick(view, clicked, position) } }
        item.replyCommentListener = replyCommentListener?.let { onReply -> { clicked, _ -> onReply(position, clicked) } }
        item.bind()
    }

    override fun unbind(item: DetailParentCommentItem) {
        // A recycled view keeps no callback into a model that is gone.
        item.listener = null
        item.replyCommentListener = null
    }
}
