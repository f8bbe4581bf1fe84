package net.lorrefen.freenovel.app.payment.epoxy_models

import app.binding.PaymentItemChannelTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder
import searchmodels.DialogItemClickListener

/**
 * Header above the channel list; onlyOneChannel picks between the current-mode title and the generic
 * channel title.
 */
@EpoxyModelClass(layout = R.layout.payment_item_channel_title)
abstract class PaymentChannelTitleItem: ViewBindingEpoxyModelWithHolder<PaymentItemChannelTitleBinding>()  {

  @EpoxyAttribute
  @JvmField
  var onlyOneChannel: Boolean = false

  @EpoxyAttribute
  lateinit var listener: () -> Unit

  override fun PaymentItemChannelTitleBinding.bind() {
    tvTitle.setText(
      root.context.resources.getString(if(onlyOneChannel) R.string.current_payment_mode else R.string.payment_channel_title)
    )
    // Code 20 selects the handler DialogItemClickListener runs for the question icon.
    ivQuestion.setOnClickListener(DialogItemClickListener(this@PaymentChannelTitleItem, 20))
  }
}
