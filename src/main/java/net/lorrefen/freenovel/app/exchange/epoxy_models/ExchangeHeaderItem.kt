/*
 * Binds the rewards header from a user profile and VIP info. It loads the avatar and nickname,
 * then picks one of three states from isOpen and isClaim. That state sets the status text, button
 * text, today's reward line, the button's enabled state and the background. The button passes the
 * bound VIP info to clickHandler. All three attributes are lateinit, so Epoxy must set them before
 * bind runs, or reading them throws.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models

import android.view.View
import app.binding.RewardsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model.UserProfile
import app.model.UserVIPInfoDetail
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@EpoxyModelClass(layout = R.layout.item_rewards)
internal abstract class ExchangeHeaderItem : ViewBindingEpoxyModelWithHolder<RewardsBinding>() {

    @EpoxyAttribute
    lateinit var userInfo: UserProfile

    @EpoxyAttribute
    lateinit var userVipInfo: UserVIPInfoDetail

    @EpoxyAttribute
    lateinit var clickHandler: (UserVIPInfoDetail) -> Unit

    override fun RewardsBinding.bind() {
        val rewardsView = this.rewardsView
        val vipRightsStatus = this.vipStatus
        val vipTodayRewards = this.todayRewards
        val vipDailyRewardBtn = this.claimButton
        val context = this.root.context
        // Placeholder and error share the default avatar, so a pending or failed load shows that
        // image.
        Glide.with(this.root)
            .load(userInfo.avatar)
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_mine_default_user_avatar)
                    .error(R.drawable.ic_mine_default_user_avatar)
                    .centerCrop()
            )
            .into(avatar)
        nickName.text = userInfo.nick

        // Every branch sets the status text, button text, reward-line visibility, enabled state
        // and background, so a recycled view keeps nothing from its previous bind.
        if (!userVipInfo.isOpen) {
            vipRightsStatus.text =
                context.getString(R.string.ad_exchange_not_vip_des)
            vipDailyRewardBtn.text = context.getString(R.string.vip_join_now)
            vipTodayRewards.visibility = View.GONE
            vipDailyRewardBtn.isEnabled = true
            rewardsView.setBackgroundResource(R.drawable.bg_btn_vip_rewards_transparent)
        } else if (!userVipInfo.isClaim) {
            // Both open-VIP branches show the same registration-time description and daily reward
            // amount; they differ only in button text and whether the button is enabled.
            vipRightsStatus.text =
                context.getString(
                    R.string.ad_exchange_vip_des,
                    SimpleDateFormat(
                        "dd MMM, yyyy HH:mm",
                        Locale.ENGLISH
                    ).format(Date(userInfo.registerTime.times(1000))),
                )
            vipDailyRewardBtn.text = context.getString(R.string.member_claimed)
            vipTodayRewards.text =
                context.getString(R.string.vip_today_rewards_points, userVipInfo.dailyObtainPremium)
            vipTodayRewards.visibility = View.VISIBLE
            vipDailyRewardBtn.isEnabled = false
            rewardsView.setBackgroundResource(R.drawable.bg_btn_vip_rewards)
        } else {
            vipRightsStatus.text =
                context.getString(
                    R.string.ad_exchange_vip_des,
                    SimpleDateFormat(
                        "dd MMM, yyyy HH:mm",
                        Locale.ENGLISH
                    ).format(Date(userInfo.registerTime.times(1000))),
                )
            vipDailyRewardBtn.text = context.getString(R.string.member_claim)
            vipTodayRewards.text =
                context.getString(R.string.vip_today_rewards_points, userVipInfo.dailyObtainPremium)
            vipTodayRewards.visibility = View.VISIBLE
            vipDailyRewardBtn.isEnabled = true
            rewardsView.setBackgroundResource(R.drawable.bg_btn_vip_rewards)
        }

        // The listener is set again on each bind, so a recycled view calls the current
        // clickHandler with this model's userVipInfo; a disabled button delivers no clicks.
        vipDailyRewardBtn.setOnClickListener { clickHandler(userVipInfo) }
    }
}
