/*
 * Handles item-child clicks for several image lists, with the action code deciding which fragment
 * it expects and what a click does. Codes 0 and 3 (the else branch) turn a tapped image slot into
 * a zero-based index and open PreviewActivity on that row's full URL list. Codes 1 and 2 delete a
 * picked image from an upload grid and restore its add placeholder. The fragment passed in must
 * match the code, because each branch casts it and a mismatch throws ClassCastException.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.view.View

import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity

import app.base2.Header
import app.base2.ItemBase
import app.base2.Reply
import app.base2.UserReply

import app.model.FeedItem

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitFragment
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment

/**
 * 0：从FeedbackDetailFragment跳转到PreviewActivity时的设置点击事件
 * 1：回复时Dialog中删除图片的点击事件
 * 2：提交反馈时用户移除图片事件
 * 3：Feedback跳转到PreviewActivity时的设置点击事件
 */
class ImageClickListener(private val fragment : Fragment, private val action : Int) :OnItemChildClickListener() {
    /**
     * The adapter calls this with itself, the tapped child view and the row position. Only views
     * registered with addOnClickListener arrive here.
     */
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {

        when(action){
            0 -> (fragment as FeedBackDetailFragment).apply {
                // The row's type decides which set of ids applies. Each slot id maps to the index
                // DetailAdapter loaded into it, and that adapter makes slot n visible only when
                // image n exists.
                when (val item = this.adapter.data[position] as ItemBase){
                    is Header -> {
                        val urls = item.feedback.feedImages.toStringArray()
                        // Taps on any view other than the four image ids fall to else and do
                        // nothing.
                        when (view?.id){
                            R.id.feedback_detail_image_1 -> PreviewActivity.start(requireContext(), urls, 0)
                            R.id.feedback_detail_image_2 -> PreviewActivity.start(requireContext(), urls, 1)
                            R.id.feedback_detail_image_3 -> PreviewActivity.start(requireContext(), urls, 2)
                            R.id.feedback_detail_image_4 -> PreviewActivity.start(requireContext(), urls, 3)
                            else -> {}
                        }
                    }
                    is Reply -> {
                        val urls = item.reply.replyImages.toStringArray()
                        when (view?.id){
                            R.id.feedback_reply_image_1 -> PreviewActivity.start(requireContext(), urls, 0)
                            R.id.feedback_reply_image_2 -> PreviewActivity.start(requireContext(), urls, 1)
                            R.id.feedback_reply_image_3 -> PreviewActivity.start(requireContext(), urls, 2)
                            R.id.feedback_reply_image_4 -> PreviewActivity.start(requireContext(), urls, 3)
                            else -> {}
                        }
                    }
                    is UserReply -> {
                        val urls = item.userReply.feedImages.toStringArray()
                        when(view?.id){
                            R.id.feedback_reply_user_image_1 -> PreviewActivity.start(requireContext(), urls, 0)
                            R.id.feedback_reply_user_image_2 -> PreviewActivity.start(requireContext(), urls, 1)
                            R.id.feedback_reply_user_image_3 -> PreviewActivity.start(requireContext(), urls, 2)
                            R.id.feedback_reply_user_image_4 -> PreviewActivity.start(requireContext(), urls, 3)
                            else -> {}
                        }
                    }
                }
            }

            1 -> (fragment as ReplyDialog).run {
                when(view?.id){
                    R.id.item_feed_back_img_remove -> {
                        // The image is removed first, then the size is checked. A full grid of
                        // four photos has no add item, so removing one leaves three items, the add
                        // item is appended, and the grid has four again.
                        imageAdapter.remove(position)
                        if (imageAdapter.itemCount < 4){
                            // The contains check prevents a second add item. With three photos
                            // plus the add item, removing a photo leaves three items that already
                            // include it.
                            if (!imageAdapter.data.contains(imageAdapter.addItem)) {
                                imageAdapter.addData(imageAdapter.addItem)
                            }
                        }
                        // updateImageCount runs after the list has settled, so the count reflects
                        // the removal.
                        updateImageCount()
                    }
                }
            }

            2 -> (fragment as FeedbackSubmitFragment).run {
                when(view?.id){
                    R.id.item_feed_back_img_remove -> {
                        // The same removal and add-item rules as in the reply dialog apply, this
                        // time to the submit form's image adapter.
                        imgAdapter.remove(position)
                        if (imgAdapter.itemCount < 4){
                            if (!imgAdapter.data.contains(imgAdapter.addItem)){
                                imgAdapter.addData(imgAdapter.addItem)
                            }
                        }
                        updateImageCount()

                    }
                }
            }

            else -> (fragment as UserFeedBackFragment).run {
                // Here the row is a FeedItem from the user's own feedback list, and its images
                // open in preview from the tapped slot. Ids other than the four slots do nothing.
                val urlsArray = fragment.adapter.data.run {
                    (this[position] as FeedItem).feedImages
                }
                when(view?.id){
                    R.id.user_feed_img_one -> PreviewActivity.start(requireContext(), urlsArray.toStringArray(), 0)
                    R.id.user_feed_img_two -> PreviewActivity.start(requireContext(), urlsArray.toStringArray(), 1)
                    R.id.user_feed_img_three -> PreviewActivity.start(requireContext(), urlsArray.toStringArray(), 2)
                    R.id.user_feed_img_four -> PreviewActivity.start(requireContext(), urlsArray.toStringArray(), 3)
                }
            }
        }
    }
}
