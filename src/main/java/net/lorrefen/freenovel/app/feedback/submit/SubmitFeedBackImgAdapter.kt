package net.lorrefen.freenovel.app.feedback.submit

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.repository.TextUtils2
import net.lorrefen.freenovel.R
import transition.FadeFactoryBuilder
import transition.FadeTransitionFactory

class SubmitFeedBackImgAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {

    /**
     * The add button is a data item, added at construction, so the adapter is never empty while it
     * stays in the list.
     */
    val addItem = FeedbackSubmitItem()

    init {
        // Type 0 is a chosen image and type 1 is the add button; convert only binds type 0.
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        addData(addItem)
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                // Type 0 items have to be ItemImg, or the cast throws.
                val uri = (item as ItemImg).imgUri
                // The remove button click goes to the adapter's child click listener rather than
                // being handled here.
                helper.addOnClickListener(R.id.item_feed_back_img_remove)
                val transitionOptions = com.bumptech.glide.load.resource.bitmap.e_2()
                transitionOptions.a = FadeTransitionFactory(FadeFactoryBuilder(), 17)
                val placeholder = TextUtils2.placeholderOptions(R.drawable.bg_boxing_default_image)
                        as com.bumptech.glide.request.f_2
                // Loads the image at 150 by 150 with a placeholder and a fade, into the item's
                // image view.
                com.bumptech.glide.b_2.d(mContext).j().J(uri)
                    .b(
                        (placeholder.x(
                            com.bumptech.glide.load.resource.bitmap.m_2.d,
                            com.bumptech.glide.load.resource.bitmap.h_2()
                        ) as com.bumptech.glide.request.f_2).n(150, 150)
                    )
                    .L(transitionOptions)
                    .I(helper.getView<ImageView>(R.id.item_feed_back_img))
            }
            else -> {}
        }
    }
}
