/*
 * Fills each activity-center row with the event name, a localized expiry line and an expired
 * badge. The banner image is loaded through Glide with a gray placeholder.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import util.DimenUtils
import android.widget.ImageView
import app.model.ActAll
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.lorrefen.freenovel.R
import image.ImageLoadOptions

class ActivityAdapter : BaseQuickAdapter<ActAll, BaseViewHolder>(R.layout.item_activity) {

    /**
     * expiryTime is multiplied by the Long 1000L before formatting, so the product is a Long and
     * cannot overflow an Int (1,700,000,000 becomes 1,700,000,000,000). The let returns setText's
     * holder, so the chain continues. The badge's visibility depends only on eventStatus being 2.
     */
    override fun convert(holder: BaseViewHolder, item: ActAll) {
        (holder.itemView.context.getString(
                R.string.actcenter_expired_time,
                DimenUtils.formatTime(
                    item.expiryTime * 1000L
                )
            )).let { time ->
                holder.setText(
                    R.id.item_actcenter_time,
                    time
                )
            }
            .setText(R.id.item_actcenter_title, item.eventName)
            .setGone(R.id.item_actcenter_expired, item.eventStatus == 2)
        // Glide.with(itemView) ties the request to the view's lifecycle. Loading into a recycled
        // ImageView replaces whatever request it held before.
        holder.getView<ImageView>(R.id.item_actcenter_image).let {
            Glide.with(holder.itemView)
                .load(item.image)
                .placeholder(R.drawable.placeholder_gray)
                .transition(ImageLoadOptions.defaultTransition())
                .into(it)
        }
    }
}
