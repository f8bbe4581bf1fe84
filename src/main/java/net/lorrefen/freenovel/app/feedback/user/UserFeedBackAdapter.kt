/*
 * Binds feedback entries into list rows: author nick and avatar, formatted time, content, count,
 * type label and up to four image thumbnails. All four thumbnails are hidden and given child-click
 * listeners on every bind. Only those with a URL are then shown and loaded, so a recycled row
 * never keeps images from an earlier item. Stable ids come from each item's id.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.model.FeedItem
import app.util2.DimenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.lorrefen.freenovel.R

class UserFeedBackAdapter : BaseQuickAdapter<FeedItem, BaseViewHolder>(R.layout.item_user_feed_back) {

    companion object {

        /**
         * Makes the view visible before loading, undoing the hidden state set in convert.
         * Placeholder and error share one drawable, so a failed URL still leaves a visible tile.
         */
        fun loadImage(imageView: AppCompatImageView, url: String) {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(url).placeholder(R.drawable.ic_feedback_item_default)
                .error(R.drawable.ic_feedback_item_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }


    override fun convert(helper: BaseViewHolder, item: FeedItem) {

        val feedImages = item.feedImages
        // feedTime is taken as seconds and turned into milliseconds, e.g. 1,700,000,000 becomes
        // 1,700,000,000,000. setVisible(false) hides a thumbnail but keeps its space. setGone
        // shows the tips view only when the item is praised.
        helper.setText(R.id.user_feed_nick, item.userNick)
            .setText(R.id.user_feed_time, DimenUtils.formatDateTime(item.feedTime * 1000L))
            .setText(R.id.user_feed_content, item.feedContent)
            .setText(R.id.user_feed_back_num, item.feedCount.toString())
            .setText(
                R.id.user_feed_back_type, run {
                    // With three names, type 3 picks mItems[2], while 0 or 4 gives an empty label.
                    val type: Int = item.feedType
                    val mItems: Array<String> = mContext.resources.getStringArray(R.array.use_feed_items)
                    // feed types are 1-based indexes into the item names
                    if (mItems.size >= type && type > 0) mItems[type - 1] else ""
                }
            )
            .setVisible(R.id.user_feed_img_one, false)
            .setVisible(R.id.user_feed_img_two, false)
            .setVisible(R.id.user_feed_img_three, false)
            .setVisible(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips, item.isPraised)
            .addOnClickListener(R.id.user_feed_img_one)
            .addOnClickListener(R.id.user_feed_img_two)
            .addOnClickListener(R.id.user_feed_img_three)
            .addOnClickListener(R.id.user_feed_img_four)

        // The avatar shows the default user avatar while loading and when the load fails.
        Glide.with(mContext)
            .load(item.userAvatar)
            .apply(
                RequestOptions().placeholder(R.drawable.ic_mine_default_user_avatar)
                    .error(R.drawable.ic_mine_default_user_avatar).j().f()
            )
            .into(helper.getView<ImageView>(R.id.user_feed_avatar))

        // With setGone, true means visible and false means gone, so a row without images collapses
        // the whole group.
        if (feedImages == null || feedImages.isEmpty()) {
            helper.setGone(R.id.img_group, false)
        } else {
            helper.setGone(R.id.img_group, true)
            // Only the first four URLs are shown: index 4 or more matches no branch. Slots past
            // the list size stay invisible from the reset above.
            for (i in feedImages.indices) {
                when (i) {
                    0 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_one).run { loadImage(this, feedImages[i]) }
                    1 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_two).run { loadImage(this, feedImages[i]) }
                    2 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_three).run { loadImage(this, feedImages[i]) }
                    3 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_four).run { loadImage(this, feedImages[i]) }
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // An item out of range or a null id yields 0, so such rows share one id.
        return getItem(position)?.id?.toLong() ?: 0L
    }

}
