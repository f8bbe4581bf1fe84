/*
 * Renders one VIP product card: badge, duration title, prices, and a join-or-renew button that
 * reports the product to listener. product and userVipInfo are lateinit and must be set before
 * renderSku, which inflates the binding into this view on first call. Because renderSku can run
 * again on the same view, each price branch resets visibility, strike-through and colour.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.VipSkuBinding
import app.model.UserVIPInfoDetail
import app.model.UserVIPRecharge
import net.lorrefen.freenovel.R

class ExchangeSkuItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: ((UserVIPRecharge) -> Unit)? = null

    lateinit var product: UserVIPRecharge

    lateinit var userVipInfo: UserVIPInfoDetail

    private val binding by lazy {
        VipSkuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun renderSku() {
        with(binding) {
            badge.text = product.badgeText.trim().toString()
            // INVISIBLE rather than GONE keeps the badge's space reserved when badgeText is blank
            // or only spaces.
            badge.visibility = if (product.badgeText.isBlank()) View.INVISIBLE else View.VISIBLE
            title.text = context.getString(R.string.vip_sku_title, product.effectiveDays)
            originPrice.text = "$${product.originPrice}"

            // The first-month price takes precedence over a regular discount. For example, price
            // 4.99 with originPrice 9.99 shows 4.99 beside a grey, struck-through 9.99, while
            // equal prices hide priceView and leave originPrice black.
            when {
                product.isFirstMonth -> {
                    priceView.visibility = View.VISIBLE
                    price.text = "$${product.firstMonthPrice}"
                    // Only the strike-through bit is set here, so the else branch must clear that
                    // bit to remove the strike-through on a reused view.
                    originPrice.paint.flags = originPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    originPrice.setTextColor(Color.parseColor("#FF9B9B9B"))
                }
                product.price != product.originPrice -> {
                    priceView.visibility = View.VISIBLE
                    price.text = "$${product.price}"
                    originPrice.paint.flags = originPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    originPrice.setTextColor(Color.parseColor("#FF9B9B9B"))
                }
                else -> {
                    priceView.visibility = View.GONE
                    originPrice.paint.flags = originPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    originPrice.setTextColor(Color.parseColor("#FF000000"))
                }
            }

            // The button reads vip_renew when VIP is open and vip_join otherwise.
            renew.text = context.getString(
                when {
                    userVipInfo.isOpen -> R.string.vip_renew
                    else -> R.string.vip_join
                }
            )
            // The click passes the current product; with no listener set, the tap is ignored.
            renew.setOnClickListener {
                listener?.invoke(product)
            }
        }
    }

    companion object {
        const val DEFAULT_SKU_FLAG = 0
    }
}
