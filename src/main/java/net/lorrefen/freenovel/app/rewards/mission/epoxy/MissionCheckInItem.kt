/*
 * A custom card for the seven-day check-in row. For each day it shows a selected state, a
 * "+premium" label and a background chosen by priority. Its main button reflects whether the user
 * has checked in, can watch an ad for more, or can still check in. Callers assign sign, optionally
 * call setOpen, and then call render(). Click listeners for the calendar, the check-in button and
 * the rules text are reattached on every render.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import android.view.View
import app.mission.MissionCheckInClickListener as CheckInClickListener
import app.welfare2.CheckInGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import databinding.MissionCheckInBinding

import net.lorrefen.freenovel.R

class MissionCheckInItem(context: Context) : FrameLayout(context, null, 0) {

    var checkCalendarListener: (() -> Unit)? = null

    var checkInListener: ((CheckInGroup) -> Unit)? = null

    var checkRuleListener: ((View) -> Unit)? = null

    /**
     * render reads this, so it must be set first.
     */
    lateinit var sign: CheckInGroup

    /**
     * This only changes the calendar icon, and only on the next render.
     */
    private var open = false

    private val bindingLazy: Lazy<MissionCheckInBinding> = lazy {
        // This inflates with attachToParent=true, so the card's content joins this FrameLayout on
        // first access.
        MissionCheckInBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val binding: MissionCheckInBinding
        get() = bindingLazy.value

    /**
     * The three day lists are indexed by welfareList position. The list may therefore hold at most
     * seven days, and index 6 is the last day.
     */
    private val dayBgsLazy: Lazy<List<AppCompatImageView>> = lazy {
        listOf(
                binding.bg1,
                binding.bg2,
                binding.bg3,
                binding.bg4,
                binding.bg5,
                binding.bg6,
                binding.bg7
        )
    }
    private val dayIvsLazy: Lazy<List<AppCompatImageView>> = lazy {
        listOf(
                binding.day1,
                binding.day2,
                binding.day3,
                binding.day4,
                binding.day5,
                binding.day6,
                binding.day7
        )
    }
    private val dayTvsLazy: Lazy<List<AppCompatTextView>> = lazy {
        listOf(
                binding.tvDay1,
                binding.tvDay2,
                binding.tvDay3,
                binding.tvDay4,
                binding.tvDay5,
                binding.tvDay6,
                binding.tvDay7
        )
    }

    private val dayBgs: List<AppCompatImageView>
        get() = dayBgsLazy.value
    private val dayIvs: List<AppCompatImageView>
        get() = dayIvsLazy.value
    private val dayTvs: List<AppCompatTextView>
        get() = dayTvsLazy.value

    fun render() {
        val context = binding.root.context
        binding.calendar.setImageResource(
            when (open) {
                true -> R.drawable.ic_check_in_calendar_selected
                else -> R.drawable.ic_check_in_calendar_unselected
            }
        )
        sign.welfareList.forEachIndexed { index, item ->
            val status = item.status
            val image = item.iconUrl
            // Only the exact status "signed" selects the icon and label.
            dayIvs[index].isSelected = status == "signed"
            dayTvs[index].isSelected = status == "signed"
            dayTvs[index].text = "+${item.finalPremium}"
            val dayBg = dayBgs[index]
            val requests = Glide.with(dayBg)
            // The background priority is last-day art first, then signed, then the remote icon,
            // then today, then the default. For example, an unsigned day with an empty iconUrl
            // whose date equals todayDate gets the today-unchecked background.
            if (index == 6) {
                requests.load(
                    if (status == "signed") R.drawable.ic_check_in_7day_checked
                    else R.drawable.ic_check_in_7day_unchecked
                ).transition(DrawableTransitionOptions.withCrossFade()).into(dayBg)
            } else if (status == "signed") {
                requests.load(R.drawable.bg_check_in_checked).transition(DrawableTransitionOptions.withCrossFade()).into(dayBg)
            } else if (image.isNotEmpty()) {
                requests.load(image).transition(DrawableTransitionOptions.withCrossFade()).into(dayBg)
            } else if (item.date == sign.todayDate) {
                requests.load(R.drawable.bg_check_in_today_unchecked).transition(DrawableTransitionOptions.withCrossFade()).into(dayBg)
            } else {
                requests.load(R.drawable.bg_check_in_unchecked).transition(DrawableTransitionOptions.withCrossFade()).into(dayBg)
            }
        }
        // setup sign status
        when (sign.status) {
            // Status 2 shows a greyed, disabled "checked in" button. Status 1 offers an ad for
            // more vouchers. Any other value invites check-in.
            2 -> {
                binding.checkInTv.isSelected = true
                binding.checkInTv.text = context.getString(R.string.status_text_checked_in)
                binding.checkInTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                binding.checkInTv.setEnabled(false)
            }
            1 -> {
                binding.checkInTv.setEnabled(true)
                binding.checkInTv.isSelected = false
                binding.checkInTv.text = context.getString(
                        R.string.mission_check_in_watch_ad,
                        sign.watchedCheckInAdVouchers
                )
                binding.checkInTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
            else -> {
                binding.checkInTv.setEnabled(true)
                binding.checkInTv.isSelected = false
                binding.checkInTv.text = context.getString(R.string.status_text_check_in)
                binding.checkInTv.setTextColor(ContextCompat.getColor(context, R.color.text_color_on_accent))
            }
        }

        // The numbers 2, 1 and 0 tell one shared listener class which tap it handles.
        binding.calendarLayout.setOnClickListener(CheckInClickListener(this, 2))
        binding.checkInTv.setOnClickListener(CheckInClickListener(this, 1))
        binding.checkRuleTv.setOnClickListener(CheckInClickListener(this, 0))
    }

    /**
     * Nothing is redrawn here. The caller must render afterwards to see the new icon.
     */
    fun setOpen(open: Boolean) {
        this.open = open
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
