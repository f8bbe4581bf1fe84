/*
 * Builds the comment-detail list as Epoxy models from three pieces of state held in fields: an
 * optional parent comment, an optional reply-list title and the reply list, followed by at most
 * one load-more footer. Every public setter updates those fields and calls setData with them,
 * which makes Epoxy rerun buildModels, so the fields are what the rows are built from. Row clicks
 * come in through the companion bridges and are sorted by view id. They go out either as numbered
 * events on the EpoxyOnItemClickListener or through the three nullable lambdas, which release
 * clears.
 */
package net.lorrefen.freenovel.app.comment

import android.view.View
import com.airbnb.epoxy.Typed3EpoxyController
import comment.click.CommentDetailReplyTitleItemModel
import comment.click.DetailCommentItemModel
import comment.click.ParentCommentItemModel
import app.home.epoxy.LoadMoreEndedModel
import app.home.epoxy.LoadMoreFailedModel
import app.home.epoxy.LoadMoreViewItemModel
import app.model.Comment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import data.CommentDetailReplyTitle

class CommentDetailController :
    Typed3EpoxyController<Comment?, List<Comment>, CommentDetailReplyTitle?>() {
    companion object {
        const val TAG = "CommentDetailController"

        // The rows' listeners (CommentDetailTriFunction, CommentDetailBiFunction, CommentDetailFunction) call these.
        @JvmStatic
        fun onCommentItemClick(controller: CommentDetailController, view: View, comment: Comment?, position: Int?): Any =
            controller.onParentItemViewClick(view, comment, position)

        @JvmStatic
        fun onReplyItemClick(controller: CommentDetailController, view: View, comment: Comment?, position: Int?): Any =
            controller.onChildItemViewClick(view, comment, position)

        @JvmStatic
        fun onChildReplyClick(controller: CommentDetailController, position: Int?, comment: Comment?): Any =
            controller.onChildReplyClick(position, comment)

        @JvmStatic
        fun onParentReplyClick(controller: CommentDetailController, position: Int?, comment: Comment?): Any =
            controller.onParentReplyClick(position, comment)

        @JvmStatic
        fun onReplyTitleClick(controller: CommentDetailController, title: CommentDetailReplyTitle?): Any =
            controller.onReplyTitleClick(title)

        @JvmStatic
        fun onDetailClick(controller: CommentDetailController, comment: Comment?): Any = controller.onDetailClick(comment)
    }

    /**
     * Host callbacks. Each is invoked only when set. The handlers unwrap comment and position with
     * !!, so a null value throws once the matching callback is set.
     */
    var bookCommentMoreClick: ((View, Comment, Int) -> Unit)? = null
    var bookCommentReplyClick: ((Int, Comment) -> Unit)? = null
    var bookCommentDetailClick: ((Comment) -> Unit)? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Footer flags. buildModels shows at most one footer, checking ended first, then failed, then
     * loading, so a set ended flag hides the other two.
     */
    private var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false
    private var replyListTitle: CommentDetailReplyTitle? = null
    private var parentComment: Comment? = null
    /**
     * Reply rows are built from this list, not from the data argument. Every setData call in this
     * class passes this same list, so the two always match.
     */
    private val curComments = ArrayList<Comment>()
    private var isNight = false
    /**
     * Only setAllComments changes this. It is passed to the title row and to every reply row.
     */
    private var _isCommentDetail = false

    override fun buildModels(
        parentComment: Comment?,
        data: List<Comment>,
        replyListTitle: CommentDetailReplyTitle?
    ) {
        // Counts the rows placed before the title: 1 when a parent comment is shown, else 0.
        var postion = 0
        parentComment?.let { comment ->
            ParentCommentItemModel()
                .id("detailParentCommentItem " + comment.commentId)
                .comment(comment)
                .night(isNight)
                .listener { view, comment1, position ->
                    onParentItemViewClick(
                        view,
                        comment1,
                        position
                    )
                }
                .replyCommentListener { positon, comment2 ->
                    onParentReplyClick(
                        positon,
                        comment2
                    )
                }
                .addTo(this)
            postion++
        }

        // Reply row pos gets index pos + index. For example, with a parent and a title, index ends
        // at 2, so the first reply has index 2. With only a title it ends at 1.
        var index = postion
        replyListTitle?.let { t ->
            CommentDetailReplyTitleItemModel()
                .withDefaultId()
                .index(index)
                .commentDetail(_isCommentDetail)
                .data(t)
                .night(isNight)
                .listener(CommentDetailFunction(this, 0))
                .addTo(this)
            index++
        }

        // The id joins commentId with the list position, so the same comment appearing twice still
        // gets distinct model ids.
        curComments.forEachIndexed { pos, m ->
            DetailCommentItemModel()
                .id("detailCommentItem " + m.commentId + " " + pos)
                .comment(m)
                .index(pos + index)
                .showDivider(true)
                .night(isNight)
                .detail(_isCommentDetail)
                .listener(CommentDetailTriFunction(this, 1))
                .replyCommentListener(CommentDetailBiFunction(this, 0))
                .commentDetailListener(CommentDetailFunction(this, 1))
                .addTo(this)
        }

        when {
            showLoadMoreEnded -> LoadMoreEndedModel()
                .withLoadMoreEndedId()
                .night(isNight)
                .addTo(this)
            showLoadMoreFailed -> LoadMoreFailedModel()
                .withLoadMoreFailedId()
                .night(isNight)
                .addTo(this)
            showLoadMore -> LoadMoreViewItemModel()
                .setLoadMoreId()
                .night(isNight)
                .addTo(this)
        }
    }

    /**
     * Only stores the flag. Rows change colour on the next rebuild started by another setter.
     */
    fun setNightMode(nightMode: Boolean) {
        isNight = nightMode
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * The like view sends event type 2 with a (position, comment) pair, and the more view goes to
     * bookCommentMoreClick. Any other view id is ignored.
     */
    private fun onParentItemViewClick(view: View, comment: Comment?, positon: Int?) {
        when (view.id) {
            // click type 2: like
            R.id.comment_item_like_num -> onItemClicked(2, Pair(positon, comment))
            R.id.comment_more -> bookCommentMoreClick?.invoke(view, comment!!, positon!!)
        }
    }

    private fun onParentReplyClick(positon: Int?, comment: Comment?) {
        bookCommentReplyClick?.invoke(positon!!, comment!!)
    }

    private fun onReplyTitleClick(title: CommentDetailReplyTitle?) {
        // click type 45: reply list title
        onItemClicked(45, title)
    }

    /**
     * Same dispatch as the parent row, so a reply and the parent report likes with the same event
     * type 2.
     */
    private fun onChildItemViewClick(view: View, comment: Comment?, positon: Int?) {
        when (view.id) {
            R.id.comment_item_like_num -> onItemClicked(2, Pair(positon, comment))
            R.id.comment_more -> bookCommentMoreClick?.invoke(view, comment!!, positon!!)
        }
    }

    private fun onChildReplyClick(positon: Int?, comment: Comment?) {
        bookCommentReplyClick?.invoke(positon!!, comment!!)
    }

    private fun onDetailClick(comment: Comment?) {
        bookCommentDetailClick?.invoke(comment!!)
    }

    private fun onItemClicked(
        type: Int,
        object1: Any? = null,
        object2: String? = null,
        last: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(type, object1, object2, last)
    }

    fun setParentComments(comment: Comment) {
        parentComment = comment
        setData(parentComment, curComments, replyListTitle)
    }

    fun setComments(comments: List<Comment>) {
        curComments.clear()
        curComments.addAll(comments)
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * Replaces the reply list and title but keeps the parent comment and the _isCommentDetail
     * flag.
     */
    fun setCommentsAndReplyTitle(
        comments: List<Comment>,
        title: CommentDetailReplyTitle
    ) {
        this.replyListTitle = title
        curComments.clear()
        curComments.addAll(comments)
        setData(parentComment, curComments, this.replyListTitle)
    }

    /**
     * Sets all list state at once but leaves the footer flags as they were. resetLoadMoreState can
     * be called first to drop an old footer in this rebuild.
     */
    fun setAllComments(
        parentComment: Comment?,
        comments: List<Comment>,
        title: CommentDetailReplyTitle,
        isCommentDetail: Boolean
    ) {
        this.parentComment = parentComment
        this.replyListTitle = title
        this.curComments.clear()
        this.curComments.addAll(comments)
        this._isCommentDetail = isCommentDetail
        setData(this.parentComment, this.curComments, this.replyListTitle)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * Does not clear showLoadMore, but the failed footer still appears because buildModels checks
     * it before the loading footer.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * Clears showLoadMore so that isLoadMore reports false once the list has ended.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        showLoadMore = false
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * Only clears the flags and does not call setData, so the footer stays on screen until the
     * next setter rebuilds.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreFailed = false
        showLoadMoreEnded = false
    }

    fun isLoadMore(): Boolean {
        return showLoadMore
    }

    /**
     * Appends a page of replies and drops any footer in the same rebuild, so the footer goes away
     * as the new rows appear.
     */
    fun addComments(comments: List<Comment>) {
        curComments.addAll(comments)
        resetLoadMoreState()
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * Drops every host callback. Clicks that arrive later still reach the handlers but invoke
     * nothing.
     */
    fun release() {
        bookCommentReplyClick = null
        bookCommentMoreClick = null
        epoxyOnItemClickListener = null
        bookCommentDetailClick = null
    }
}
