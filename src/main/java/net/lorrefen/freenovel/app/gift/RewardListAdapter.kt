/*
 * Binds each reward row. It marks the row whose position equals selectedPosition and makes the row
 * view clickable, with the RewardItem2 stored as its tag. It also shows the reward's cost, either
 * with a coin icon or as a "free" label.
 */
package net.lorrefen.freenovel.app.gift

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.RewardItem2
import net.lorrefen.freenovel.R
import utils.DimenUtils

class RewardListAdapter : BaseQuickAdapter<RewardItem2, BaseViewHolder>(R.layout.item_reward) {

    /**
     * Starts at 0, so the first row is marked at first. Changing it does not redraw rows; the
     * adapter must be notified.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, rewardItem: RewardItem2) {
        helper.setVisible(R.id.item_reward_selected, selectedPosition == helper.bindingAdapterPosition)
                .addOnClickListener(R.id.item_reward_view)
                .setTag(R.id.item_reward_view, rewardItem)
                .setImageResource(R.id.item_reward_image, rewardItem.imageId)
                .setText(R.id.item_reward_desc, rewardItem.desc)

        val value = rewardItem.value
        val tvCoin = helper.getView<TextView>(R.id.item_reward_coin)
        // Both branches set the text and the drawable because rows are recycled. Otherwise a free
        // row could keep an old coin icon.
        if (value != 0) {
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_mine_coins)
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to a
            // 14dp square first.
            drawable?.setBounds(0, 0, DimenUtils.dpToPx(14f).toInt(), DimenUtils.dpToPx(14f).toInt())
            tvCoin.setCompoundDrawables(drawable, null, null, null)
            tvCoin.text = value.toString()
        } else {
            tvCoin.text = mContext.getString(R.string.reward_free)
            tvCoin.setCompoundDrawables(null, null, null, null)
        }
    }
}
