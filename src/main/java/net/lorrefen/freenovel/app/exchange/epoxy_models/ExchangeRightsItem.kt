/*
 * Hosts a ViewPager2 carousel of privilege descriptions, where neighbouring pages peek in, scaled
 * down and shifted inward. A caller sets rightsList, and optionally listener, then calls
 * setupViewPager; the binding inflates into this view on first access there. With more than one
 * entry, the pager starts on index 1. Whenever scrolling settles on the first or last index, it
 * jumps without animation to the opposite inner page, so swiping wraps around. Tapping any page
 * invokes listener.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ExchangePagerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.MemberPrivilege
import net.lorrefen.freenovel.R

internal class ExchangeRightsItem(context: Context) :
    FrameLayout(context, null, 0) {

    companion object {
        /**
         * Index 0 is treated as a wrap-around edge, so the first page shown is index 1.
         */
        const val INITIAL_PAGE_INDEX = 0
    }

    var listener: (() -> Unit)? = null

    lateinit var rightsList: List<MemberPrivilege>

    private val padding: Float by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, resources.displayMetrics)
    }
    private val offset: Float by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, resources.displayMetrics)
    }

    /**
     * Position 0 keeps scale 1; 0.5 or -0.5 gives 0.9; 1 gives 0.8 and shifts the page 20dp left,
     * toward the centre. Positions above 1 stay at 0.8, but -2 gives 0.6.
     */
    private val pageTransformer =
        ViewPager2.PageTransformer { page, position ->
            val scaleFactor: Float = when {
                position > 1 -> 0.8F
                position < 0 -> 1 + (0.2F * position)
                else -> 1 - (0.2F * position)
            }
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            page.translationX = -1 * offset.toFloat() * position
        }

    private val exchangeRightsAdapter by lazy { VipRightsAdapter() }

    private val binding by lazy {
        ExchangePagerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupViewPager() {
        var currentPageIndex = INITIAL_PAGE_INDEX + 1
        with(binding.exchangeViewPager) {
            setPageTransformer(pageTransformer)
            // One page on each side stays laid out, so the neighbours showing through the padding
            // are drawn and transformed.
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                setPadding(
                    padding.toInt(),
                    0,
                    padding.toInt(),
                    0
                )
                clipToPadding = false
            }
        }

        binding.exchangeViewPager.apply {
            adapter = exchangeRightsAdapter
        }

        exchangeRightsAdapter.setNewData(rightsList)

        // With 5 entries, settling on index 4 jumps to 1 and settling on 0 jumps to 3; indices 1
        // to 3 stay as they are.
        if (rightsList.size > 1) {
            binding.exchangeViewPager.setCurrentItem(INITIAL_PAGE_INDEX + 1, false)
            binding.exchangeViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        when (currentPageIndex) {
                            rightsList.size.minus(1) -> {
                                currentPageIndex = INITIAL_PAGE_INDEX + 1
                                binding.exchangeViewPager.setCurrentItem(currentPageIndex, false)
                            }
                            INITIAL_PAGE_INDEX -> {
                                currentPageIndex = rightsList.size - 2
                                binding.exchangeViewPager.setCurrentItem(currentPageIndex, false)
                            }
                            else -> {
                                // Any other idle state keeps the pager on the page it settled on.
                                currentPageIndex = binding.exchangeViewPager.currentItem
                            }
                        }
                        return
                    }

                    // currentPageIndex is refreshed when a drag starts and while settling, so the
                    // idle check sees the page the scroll ended on.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        currentPageIndex = binding.exchangeViewPager.currentItem
                        return
                    }

                    currentPageIndex = binding.exchangeViewPager.currentItem
                }
            })
        }

        // The click arguments are ignored; a tap on any page calls the same listener, and nothing
        // happens while it is null.
        exchangeRightsAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.invoke()
        }
    }

    private class VipRightsAdapter :
        BaseQuickAdapter<MemberPrivilege, BaseViewHolder>(R.layout.exchange_fragment_item) {

        override fun convert(helper: BaseViewHolder, item: MemberPrivilege) {
            helper.setText(R.id.tv_benefit_desc, item.desc)
        }
    }
}
