package net.lorrefen.freenovel.app.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.PurchaseButtonBinding
import billing.SkuWrapper
import net.lorrefen.freenovel.R
import searchmodels.DialogItemClickListener

class PaymentFuelBagSkuItem(
  context: Context
): FrameLayout(context, null, 0) {

  var listener: View.OnClickListener? = null

  private val binding: PurchaseButtonBinding by lazy { PurchaseButtonBinding.inflate(LayoutInflater.from(context),this) }

  lateinit var product: SkuWrapper

  fun bindConfirmButton() {
    val sku = product.product
    val details = product.details
    // priceValue is read as hundredths, so 499 gives 4.99.
    val amount = sku.priceValue / 100.0F
    // The store's formatted price wins over the locally built one
    val priceStr = details?.formattedPrice ?: ((if ("USD" == sku.currencyCode) "US$" else "CN\u00a5") + amount)
    binding.startPurchase.setText(context.getString(R.string.pay_dia_confirm_and_pay, priceStr))
    // Code 21 selects the DialogItemClickListener handler; bindConfirmButton needs product set
    // first, since it is lateinit.
    binding.root.setOnClickListener(DialogItemClickListener(this, 21))
  }
}
