/*
 * Lists the images picked for a feedback report, followed by an add tile, using item type 0 for
 * images and type 1 for the add tile. The add tile is inserted on construction, so an adapter with
 * no images still holds one item. The submit click treats an itemCount of 1 or less as no images.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import net.lorrefen.freenovel.R

class SubmitFeedBackImgAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {

    /**
     * Kept as a field so the same add-tile instance stays reachable after images are added.
     */
    val addItem = FeedbackSubmitItem()

    init {
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        addData(addItem)
    }


    /**
     * Only type 0 rows are bound; the add tile's layout needs no data.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                // Type 0 items have to be FeedbackImageItem, or the cast throws.
                val uri = (item as FeedbackImageItem).imgUri
                // Taps on the remove button go to the adapter's child click listener, not to the
                // row's click listener.
                helper.addOnClickListener(R.id.item_feed_back_img_remove)
                val placeholder = RequestOptions.placeholderOf(R.drawable.bg_boxing_default_image)
                // Loads the image at 150 by 150 with a placeholder, center-cropped, into the item's
                // image view.
                Glide.with(mContext).load(uri)
                    .apply(placeholder.centerCrop().override(150, 150))
                    .into(helper.getView<ImageView>(R.id.item_feed_back_img))
            }
            else -> {}
        }
    }
}
