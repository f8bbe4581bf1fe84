package net.lorrefen.freenovel.app.payment.epoxy_models

import android.view.View
import app.binding.ChannelItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import imageoptions.ImageOptions
import app.model.PaymentChannel
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder
import searchmodels.DialogItemClickListener

/**
 * Row for one payment channel; the background, check mark and discount label follow selected,
 * onlyOneChannel and orderType.
 */
@EpoxyModelClass(layout = R.layout.channel_item)
abstract class PaymentChannelItem: ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {

  @EpoxyAttribute
  lateinit var paymentChannel: PaymentChannel

  @EpoxyAttribute
  @JvmField
  var orderType: Int = 0

  @EpoxyAttribute
  @JvmField
  var selected: Boolean = false

  @EpoxyAttribute
  @JvmField
  var onlyOneChannel: Boolean = false

  @EpoxyAttribute
  lateinit var listener: (String) -> Unit

  override fun ChannelItemBinding.bind() {
    val root = container
    val ivIcon = channelIcon
    channelName.setText(paymentChannel.channelName)
    channelExtraDiscount.apply {
      // The discount label hides when the text is null or blank, or when orderType is 4,
      // whatever the discount says.
      visibility = if(paymentChannel.badgeText.isNullOrBlank() || orderType == 4) View.GONE else View.VISIBLE
    }.setText(paymentChannel.badgeText)
    // The three known channel codes use bundled drawables; any other code loads its icon from
    // paymentChannel.paymentLogo through Glide.
    when(paymentChannel.channelCode) {
      "paypal" -> {
        ivIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
      }
      "googleplay" -> {
        ivIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
      }
      "huawei" -> {
        ivIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
      }
      else -> {
        Glide.with(ivIcon)
          .load(paymentChannel.paymentLogo)
          .transition(ImageOptions.defaultTransition())
          .into(ivIcon)
      }
    }
    root.setBackgroundResource(
      if(selected) R.drawable.bg_payment_item_channel_selected
      else R.drawable.bg_payment_item_channel_unselected
    )
    // The check mark shows only for a selected channel when there are several to choose from.
    selectedIcon.apply {
      visibility = if(selected && !onlyOneChannel) View.VISIBLE else View.GONE
    }
    // Code 19 selects which click handler DialogItemClickListener runs for this model.
    root.setOnClickListener(DialogItemClickListener(this@PaymentChannelItem, 19))
  }

}
