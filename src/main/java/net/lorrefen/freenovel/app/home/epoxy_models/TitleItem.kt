/*
 * Builds a section header from a StoreRecommend, which must be set before bindViews. bindViews
 * shows the name and an optional subtitle, then either a countdown or a more button, plus an
 * optional discount countdown. Finally it sends taps on the more button to listener with posId.
 * Unlike the other items, this layout is inflated detached and then added, so the binding root is
 * the inflated layout rather than this view.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.StoreItemTitleBinding
import app.model.StoreRecommend
import net.lorrefen.freenovel.R

class TitleItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0
    }

    lateinit var recommend: StoreRecommend
    var listener: ((id: Int) -> Unit)? = null

    private val binding: StoreItemTitleBinding by lazy {
        StoreItemTitleBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.store_item_title,
                this,
                false
            ).also { addView(it) }
        )
    }

    fun bindViews() {
        binding.titleHint.apply {
            visibility = if (recommend.subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.titleName.text = recommend.name
        binding.titleHint.text = recommend.subtitle
        // A positive limitTime replaces the more button with a countdown. Zero or a negative value
        // shows the button only when both actionName and action are non-empty.
        if (recommend.limitTime > 0) {
            binding.titleMore.visibility = View.GONE
            binding.titleChronometer.visibility = View.VISIBLE
            binding.titleChronometer.setStyled(true)
            binding.titleChronometer.setElapseTime(recommend.limitTime.toLong())
            binding.titleChronometer.start()
        } else {
            binding.titleMore.visibility =
                if (recommend.actionName.isNotEmpty() && recommend.action.isNotEmpty()) View.VISIBLE else View.GONE
            binding.titleMore.setText(recommend.actionName)
            binding.titleChronometer.visibility = View.GONE
        }

        val showLimit = recommend.discountTime > 0
        binding.titleDiscountChronometer.visibility =
            if (showLimit) View.VISIBLE else View.GONE
        if (showLimit) {
            binding.titleDiscountChronometer.setElapseTime(recommend.discountTime.toLong())
            // The pattern has four zero-padded positional fields, laid out as days, then hours,
            // minutes and seconds.
            binding.titleDiscountChronometer.setTimePattern(
                "Limited-time: %1\$02d-Day %2\$02d:%3\$02d:%4\$02d")
            binding.titleDiscountChronometer.start()
        }

        System.out.println(recommend.action)
        System.out.println(recommend.posId)

        binding.titleMore.setOnClickListener {
            listener?.invoke(recommend.posId)
        }
    }
}
