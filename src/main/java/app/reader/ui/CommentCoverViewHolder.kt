/*
 * Shows a block of comment previews on the reader's book cover page, with one inflated row per
 * comment holding an avatar, a nickname and the text. bindComments hides the block when modeNum is
 * 0 or the list is null or empty. Otherwise it rebuilds the rows and colours them from layout's
 * night mode, so layout must be set before such a call.
 */
package app.reader.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookCoverBinding
import app.model.Comment
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import imageload.ImageOptions
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentListener
import textlayout.ReaderTextLayout

class CommentCoverViewHolder(val binding: BookCoverBinding) : RecyclerView.ViewHolder(binding.rootView){

    @JvmField
    var dataItem: ReaderCommentListener? = null
    lateinit var layout: ReaderTextLayout

    fun bindComments(modeNum: Int, comments: List<Comment>?) {
        if (modeNum == 0 || comments.isNullOrEmpty()) {
            binding.commentRoot.visibility = View.GONE
        } else {
            binding.commentRoot.visibility = View.VISIBLE
            binding.commentRoot.setOnClickListener(ReaderToolbarClickListener(this, 5))

            val context = binding.rootView.context
            val style = layout.style
            val container = binding.container

            if (comments.isNotEmpty()) {
                // Old rows are removed first so a recycled holder shows only the current list.
                // Each row is inflated with no parent and then appended, which keeps the list
                // order.
                container.removeAllViews()
                for (data in comments) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_reader_cover_comment, null)
                    val userAvatar = itemView.findViewById<CircleImageView>(R.id.comment_item_avatar)
                    val userNick = itemView.findViewById<TextView>(R.id.comment_item_name)
                    val content = itemView.findViewById<TextView>(R.id.comment_item_content)
                    // The default user avatar is shown both while the image loads and when the
                    // load fails.
                    Glide.with(userAvatar)
                        .load(data.userAvatar)
                        .apply(ImageOptions.placeholder(R.drawable.ic_mine_default_user_avatar).error(R.drawable.ic_mine_default_user_avatar))
                        .into(userAvatar)
                    userNick.text = data.userNick
                    content.text = data.commentContent
                    // Night mode uses translucent white text, with the content brighter than the
                    // nickname. Day mode uses one dark grey for both.
                    userNick.setTextColor(if (style.parent.isNightMode()) Color.parseColor("#99FFFFFF") else Color.parseColor("#333333"))
                    content.setTextColor(if (style.parent.isNightMode()) Color.parseColor("#CCFFFFFF") else Color.parseColor("#333333"))
                    container.addView(itemView)
                }
            }
        }
    }
}
