/*
 * Binds CommentItem rows: a Glide-loaded avatar with a default image, name, formatted time, HTML
 * content, an optional top tag, and a like counter. The counter's icon, colour, padding and text
 * all depend on isLiked and on the shown count.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import android.graphics.Color
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.input.key.c_2
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.firebase.b_2
import de.hdodenhof.circleimageview.CircleImageView
import model.CommentItem
import net.lorrefen.freenovel.R

class CommentsListAdapter : BaseQuickAdapter<CommentItem, BaseViewHolder>(R.layout.item_comment_layout) {
    override fun convert(helper: BaseViewHolder, comment: CommentItem) {
        val sdvHeader = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        val glide = Glide.with(mContext)
        glide.load(comment.userAvatar)
            .apply(RequestOptions().error(R.drawable.ic_mine_default_user_avatar).placeholder(R.drawable.ic_mine_default_user_avatar))
            .into(sdvHeader)

        val likeNumView = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A liked comment shows at least 1, even if likeCount is 0 or negative. For example, liked
        // with likeCount 0 gives 1, while not liked with 0 stays 0, so the text is blank.
        val likes = if (comment.isLiked()) {
            comment.likeCount.let { if (it < 1) 1 else it }
        } else {
            comment.likeCount
        }
        val drawable = ContextCompat.getDrawable(mContext, if (comment.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)
        // setCompoundDrawables uses the drawable's existing bounds, so without this the icon would
        // have no size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeNumView.setCompoundDrawables(drawable, null, null, null)
        // Padding next to the icon only when a like count is shown.
        likeNumView.compoundDrawablePadding = likes.takeIf { it > 0 }?.let { c_2.W(2.0F).toInt() } ?: 0
        helper.apply {
            this.setText(R.id.comment_item_name, comment.userName)
                .setText(R.id.comment_item_time, b_2.s(mContext, comment.createTime))
                .addOnClickListener(R.id.comment_item_like_num)
                .setGone(R.id.comment_item_top_tag, comment.top == 1)
                .setText(R.id.comment_item_content, Html.fromHtml(comment.content))
                .setText(R.id.comment_item_like_num, likes.takeIf { it > 0 }?.toString() ?: "")
                .setTextColor(R.id.comment_item_like_num,if (comment.isLiked()) Color.parseColor("#005AF2") else Color.parseColor("#888888"))
        }
    }
}
