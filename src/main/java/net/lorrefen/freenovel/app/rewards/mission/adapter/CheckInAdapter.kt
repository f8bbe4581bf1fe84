/*
 * Renders one check-in header row inside a vlayout DelegateAdapter. setData stores the model and
 * the calendar flag, works out whether today is already signed, and asks for a full rebind.
 * onBindViewHolder then turns that state into the button look, the calendar arrow and one icon per
 * day. Clicks are wired once in onCreateViewHolder and passed on to the nullable callbacks, which
 * the host assigns. Days map by position onto seven image slots.
 */
package net.lorrefen.freenovel.app.rewards.mission.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.android.play.core.assetpacks.c1_2
import imageload.ImageTransitions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.q_2
import listutil.ListUtils
import model.CheckInModel
import net.lorrefen.freenovel.R

class CheckInAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the current model when the enabled check-in button is tapped; while a callback
     * is null, its matching click does nothing.
     */
    var onDaySelected: ((CheckInModel) -> Unit)? = null
    var onSwitchClick: ((View) -> Unit)? = null
    var onRuleClick: (() -> Unit)? = null

    var checkInData: CheckInModel? = null
    /**
     * Set in setData from the day whose date equals currentDate; it is false when no day matches.
     */
    var signedToday = false
    var calendarOpen = false
    var todayIndex = 0

    @SuppressLint("NotifyDataSetChanged", "SimpleDateFormat")
    fun setData(checkInData: CheckInModel, open: Boolean) {
        calendarOpen = open
        this.checkInData = checkInData
        // Each day's date is parsed as yyyy-MM-dd with a new formatter for every day; a parse
        // failure is printed, and the timestamp falls back to 0L before it reaches q_2.G.
        todayIndex = ListUtils.indexOfFirst(checkInData.days) { it ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            var d2: Date? = null
            try {
                d2 = sdf.parse(it.date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            q_2.G(d2?.time ?: 0L)
        }
        // number of signed days, the result is not used
        checkInData.days.count {
            it.status == "signed"
        }
        // This is an exact string match of date against currentDate, so both must use the same
        // format; status must equal the literal signed for the day to count.
        val today = checkInData.days.find { it.date == checkInData.currentDate }
        signedToday = today?.status == "signed"
        // A full refresh is needed because the button state, the arrow and every icon depend on
        // the fields set above.
        notifyDataSetChanged()
    }

    /**
     * The adapter always holds a single header row, so one constant view type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.account_item_checkin_header_v2, parent, false)
        return CheckInViewHolder(layout).apply {
            // The listeners read the callbacks at click time, so callbacks assigned after the
            // holder is created still fire; nothing is sent while checkInData is null.
            actionButton.setOnClickListener {
                checkInData?.let { data -> onDaySelected?.invoke(data) }
            }
            ruleView.setOnClickListener {
                onRuleClick?.invoke()
            }
            calendarGroup.setOnClickListener {
                onSwitchClick?.invoke(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CheckInViewHolder
        val context = viewHolder.actionButton.context

        // When today is signed the button is disabled, so taps do not reach onDaySelected; for
        // example, status signed gives the checked_in text in text_color_4.
        viewHolder.actionButton.isEnabled = !signedToday
        viewHolder.actionButton.text = context.resources.getString(if (signedToday) R.string.checked_in else R.string.check_in)
        viewHolder.actionButton.setTextColor(ContextCompat.getColor(context, if (signedToday) R.color.text_color_4 else R.color.white_common))
        viewHolder.calendarSwitch.setImageResource(if (calendarOpen) R.drawable.ic_account_checkin_up else R.drawable.ic_account_checkin_down)

        checkInData?.let {
            var index = 0
            // The n-th day fills the n-th image slot; the branches below are checked in order, and
            // the first match wins.
            for (d in it.days) {
                val iv = viewHolder.checkImages[index]

                val builder = c1_2.O0(viewHolder.checkImages[index])
                // Order in practice: a signed seventh day still shows the extra gift, a signed day
                // with its own icon shows the signed image, and today with a non-empty icon shows
                // that icon rather than the current image.
                when {
                    index == 6 -> { // the last day always shows the extra gift
                        builder.load(R.drawable.ic_account_checkin_extra_gift).transition(ImageTransitions.defaultTransition()).into(iv)
                    }

                    d.status == "signed" -> { // the user has signed, show signed state
                        builder.load(R.drawable.ic_account_checkin_signed).transition(ImageTransitions.defaultTransition()).into(iv)
                    }

                    d.icon.isNotEmpty() -> { // the day has its own icon, load it
                        builder.load(d.icon).transition(ImageTransitions.defaultTransition()).into(iv)
                    }

                    d.date == it.currentDate -> { // the day is today, show current state
                        builder.load(R.drawable.ic_account_checkin_current).transition(ImageTransitions.defaultTransition()).into(iv)
                    }

                    else -> { // other days are not signed yet
                        builder.load(R.drawable.ic_account_checkin_not_signed).transition(ImageTransitions.defaultTransition()).into(iv)
                    }
                }
                index++
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1
    }

    class CheckInViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val actionButton: AppCompatTextView = view.findViewById(R.id.mission_checkin_button)
        val calendarGroup: View = view.findViewById(R.id.calender_group)
        val calendarSwitch: AppCompatImageView = view.findViewById(R.id.calender_switch)
        val ruleView: View = view.findViewById(R.id.mission_checkin_rule)
        val checkImages: List<AppCompatImageView> = listOf(
            view.findViewById(R.id.check_icon_1),
            view.findViewById(R.id.check_icon_2),
            view.findViewById(R.id.check_icon_3),
            view.findViewById(R.id.check_icon_4),
            view.findViewById(R.id.check_icon_5),
            view.findViewById(R.id.check_icon_6),
            view.findViewById(R.id.check_icon_7)
        )
        val dayLabels: List<AppCompatTextView> = listOf(
            view.findViewById(R.id.check_text_1),
            view.findViewById(R.id.check_text_2),
            view.findViewById(R.id.check_text_3),
            view.findViewById(R.id.check_text_4),
            view.findViewById(R.id.check_text_5),
            view.findViewById(R.id.check_text_6),
            view.findViewById(R.id.check_text_7)
        )
    }
}
