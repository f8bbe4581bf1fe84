/*
 * Binds a feedback thread in a list with one row layout for each item kind: the original feedback
 * header, an admin reply, and a follow-up from the user. getDefItemViewType reads the view type
 * from each item, and onCreateDefViewHolder inflates the matching layout. convert then fills that
 * layout with text, formatted times, the avatar and up to four image slots loaded through Glide.
 * Each image slot is registered as a clickable child, so taps reach the item-child click listener
 * attached to this adapter. The type label comes from getFeedTypeName, which maps an index onto a
 * string array.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.base2.Header
import app.base2.ItemBase
import app.base2.Reply
import app.base2.UserReply

import image.ImageTransitions

import net.lorrefen.freenovel.R

import util.DateUtils

class DetailAdapter : BaseQuickAdapter<ItemBase, BaseViewHolder>(mutableListOf()) {
    // Label for a zero-based feed type index, empty when the index is out of range
    fun getFeedTypeName(id: Int): String {
        // The return inside apply leaves getFeedTypeName itself, because apply is inline. With a
        // five-entry array, an id of 5 or -1 returns the empty string before any indexing.
        val stringArray = mContext.resources.getStringArray(R.array.use_feed_items).apply {
            if (size <= id || id < 0) return ""
        }
        return stringArray[id]
    }

    override fun convert(holder: BaseViewHolder, item: ItemBase) {
        // All three branches follow one pattern: set the texts, toggle the image group, register
        // the image clicks, then fill the four slots. A change to one branch usually belongs in
        // all three.
        when(item){
            is Header -> {
                val fb = item.feedback
                val images = fb.feedImages
                // feedType is one-based, so it is shifted down before the lookup: type 1 reads
                // index 0, and type 0 gives -1 and an empty label. feedTime is taken as seconds
                // and multiplied into milliseconds. The image group is shown only when there are
                // images. The four image ids are registered so that a tap reports the row position
                // and the view id.
                holder.setText(R.id.feedback_detail_content, fb.feedContent)
                    .setText(R.id.feedback_user_nick, fb.userNick)
                    .setText(R.id.feedback_detail_type, getFeedTypeName(fb.feedType - 1))
                    .setText(R.id.feedback_detail_time, DateUtils.formatTime(fb.feedTime * 1000))
                    .setGone(R.id.feedback_detail_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_detail_image_1)
                    .addOnClickListener(R.id.feedback_detail_image_2)
                    .addOnClickListener(R.id.feedback_detail_image_3)
                    .addOnClickListener(R.id.feedback_detail_image_4)
                // The default avatar is both the placeholder and the error image, so a failed load
                // still shows it.
                Glide.with(holder.itemView)
                    .load(fb.userAvatar)
                    .error(R.drawable.ic_mine_default_user_avatar)
                    .placeholder(R.drawable.ic_mine_default_user_avatar)
                    .transition(ImageTransitions.defaultTransition())
                    .into(holder.getView<ImageView>(R.id.feedback_user_avatar))
                // With no images the whole group is gone, so the slots are left untouched.
                if (images.isNotEmpty()){
                    // There are four fixed slots. Slot i shows images[i] when that image exists
                    // and is set INVISIBLE otherwise, which keeps its space in the row. With two
                    // images, slots 0 and 1 load and slots 2 and 3 hide. Any image past the fourth
                    // is not shown.
                    for (i in 0 until 4){
                        val view = when(i){
                            0 -> holder.getView<ImageView>(R.id.feedback_detail_image_1)
                            1 -> holder.getView<ImageView>(R.id.feedback_detail_image_2)
                            2 -> holder.getView<ImageView>(R.id.feedback_detail_image_3)
                            3 -> holder.getView<ImageView>(R.id.feedback_detail_image_4)
                            else -> throw IllegalArgumentException("没有更多图片了")
                        }
                        // Visibility is set on both paths because holders are recycled. A slot
                        // shown for an earlier row must be hidden again here.
                        if (i < images.size){
                            view.visibility = View.VISIBLE
                            Glide.with(mContext)
                                .load(images[i])
                                .placeholder(R.drawable.ic_feedback_item_default)
                                .error(R.drawable.ic_feedback_item_default)
                                .transition(ImageTransitions.defaultTransition())
                                .into(view)
                        }else{
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            is Reply -> {
                val reply = item.reply
                val images = reply.replyImages
                // The reply time is converted to Long before the multiply, so a seconds value near
                // 1_700_000_000 becomes 1_700_000_000_000 ms without Int overflow. This layout has
                // no nick or avatar.
                holder.setText(R.id.feedback_reply_content, reply.admContent)
                    .setText(R.id.feedback_reply_time, DateUtils.formatTime(reply.admCtime.toLong() * 1000))
                    .setGone(R.id.feedback_reply_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_image_1)
                    .addOnClickListener(R.id.feedback_reply_image_2)
                    .addOnClickListener(R.id.feedback_reply_image_3)
                    .addOnClickListener(R.id.feedback_reply_image_4)
                // The slots follow the same rules as in the header branch.
                if (images.isNotEmpty()){
                    for (i in 0 until 4){
                        val view = when(i){
                            0 -> holder.getView<ImageView>(R.id.feedback_reply_image_1)
                            1 -> holder.getView<ImageView>(R.id.feedback_reply_image_2)
                            2 -> holder.getView<ImageView>(R.id.feedback_reply_image_3)
                            3 -> holder.getView<ImageView>(R.id.feedback_reply_image_4)
                            else -> throw IllegalArgumentException("没有更多图片了")
                        }
                        if (i < images.size){
                            view.visibility = View.VISIBLE
                            Glide.with(mContext)
                                .load(images[i])
                                .placeholder(R.drawable.ic_feedback_item_default)
                                .error(R.drawable.ic_feedback_item_default)
                                .transition(ImageTransitions.defaultTransition())
                                .into(view)
                        }else{
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            is UserReply -> {
                val fb = item.userReply
                val images = fb.feedImages
                // The user follow-up fills its nick, time and type label the same way as the
                // header, using its own view ids.
                holder.setText(R.id.feedback_reply_user_content, fb.feedContent)
                    .setText(R.id.feedback_reply_user_nick, fb.userNick)
                    .setText(R.id.feedback_reply_user_time, DateUtils.formatTime(fb.feedTime * 1000))
                    .setGone(R.id.feedback_reply_user_image_group, images.isNotEmpty())
                    .setText(R.id.feedback_reply_detail_type, getFeedTypeName(fb.feedType - 1))
                    .addOnClickListener(R.id.feedback_reply_user_image_1)
                    .addOnClickListener(R.id.feedback_reply_user_image_2)
                    .addOnClickListener(R.id.feedback_reply_user_image_3)
                    .addOnClickListener(R.id.feedback_reply_user_image_4)
                Glide.with(holder.itemView)
                    .load(fb.userAvatar)
                    .error(R.drawable.ic_mine_default_user_avatar)
                    .placeholder(R.drawable.ic_mine_default_user_avatar)
                    .transition(ImageTransitions.defaultTransition())
                    .into(holder.getView<ImageView>(R.id.feedback_reply_user_avatar))
                // The slots follow the same rules as in the header branch.
                if (images.isNotEmpty()){
                    for (i in 0 until 4){
                        val view = when(i){
                            0 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_1)
                            1 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_2)
                            2 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_3)
                            3 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_4)
                            else -> throw IllegalArgumentException("没有更多图片了")
                        }
                        if (i < images.size){
                            view.visibility = View.VISIBLE
                            Glide.with(mContext)
                                .load(images[i])
                                .placeholder(R.drawable.ic_feedback_item_default)
                                .error(R.drawable.ic_feedback_item_default)
                                .transition(ImageTransitions.defaultTransition())
                                .into(view)
                        }else{
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * The view type is the item's own position field, not its adapter index. It must be 1, 2 or 3
     * to match a layout in onCreateDefViewHolder.
     */
    override fun getDefItemViewType(position: Int): Int = mData[position].position

    /**
     * Any other view type throws here, so a new item kind needs both a layout here and a branch in
     * convert.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when(viewType){
            1 -> createBaseViewHolder(parent, R.layout.item_feed_detail_header)
            2 -> createBaseViewHolder(parent, R.layout.item_feed_detail_reply)
            3 -> createBaseViewHolder(parent, R.layout.item_feed_detail_user_reply)
            else -> throw IllegalArgumentException("No such viewType of $viewType, Cannot create ViewHolder.")
        }
}
