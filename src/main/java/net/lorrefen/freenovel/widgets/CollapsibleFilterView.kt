/*
 * Shows a filter panel with two chip rows, status and sort, that folds into a one-line summary and
 * unfolds again with a height-and-fade animation. setFilterData puts an "all states" status and a
 * "default" sort at the front of the lists, selects them, fills both FlowLayouts and writes the
 * summary. A chip click updates selectedStatus or selectedSort, refreshes the summary and sends
 * getFilterResult to the filter listener, which turns the front entries (id 0) into null.
 * toggleExpand flips collapsed first and then runs collapse or expand. The animating flag lets
 * only one of those animations run at a time.
 */
package net.lorrefen.freenovel.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.SimpleTextBinding
import app.model.FilterResult
import app.model.SortItem
import app.model.StatusItem
import net.lorrefen.freenovel.R
import util.DimenUtils
import elritix.io.component.widget.FlowLayout

/**
 * Inflates its own layout into itself in init, so that layout must supply every id looked up
 * there.
 */
class CollapsibleFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }
    private var title: String? = null
    private var statusItems: ArrayList<StatusItem> = ArrayList()
    private var sortItems: ArrayList<SortItem> = ArrayList()
    var selectedSort: SortItem? = null
    var selectedStatus: StatusItem? = null
    /**
     * True while the summary row is the target state. toggleExpand flips it before the animation
     * starts, so during an animation it reports where the view is heading, not what is on screen.
     */
    var collapsed = true
    val isExpanded: Boolean get() = !collapsed
    private var filterChangeListener: ((FilterResult) -> Unit)? = null
    var expandStateChangeListener: ((Boolean) -> Unit)? = null
    /**
     * These are the labels of the id 0 entries that setFilterData puts at the front of each list.
     */
    private val mFilterAll: String by lazy { context.getString(R.string.key_novel_category_all_states) }
    private val mFilterDefault: String by lazy { context.getString(R.string.key_novel_category_default) }

    // Animation properties
    var animating = false
    /**
     * Length in milliseconds of both the expand and the collapse animation. Each animation reads
     * it when it starts.
     */
    var animationDuration = 300L

    val expandedLayout: LinearLayout
    val collapsedLayout: LinearLayout
    private val statusFlowLayout: FlowLayout
    private val sortFlowLayout: FlowLayout
    private val collapsedTextView: TextView
    val arrowView: ImageView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_collapsible_filter, this, true)

        expandedLayout = findViewById(R.id.filterExpandedLayout)
        collapsedLayout = findViewById(R.id.filterCollapsedLayout)
        statusFlowLayout = findViewById(R.id.filter_status)
        sortFlowLayout = findViewById(R.id.filter_sort)
        collapsedTextView = findViewById(R.id.tv_filter_collapsed_text)
        arrowView = findViewById(R.id.iv_arrow)

        collapsedLayout.setOnClickListener { toggleExpand() }

        // Each chip's tag holds its item's statusId, set in populateStatusItems, and the click is
        // matched back to its item by that tag. If the chip is not selected after the click,
        // selectedStatus keeps its old value, but the summary and the listener still update.
        statusFlowLayout.setItemClickListener { _, _, item ->
            if (item.isSelected) {
                selectedStatus = statusItems.find { it.statusId == item.tag }
            }
            updateSummaryText()
            filterChangeListener?.invoke(getFilterResult())
        }

        // Same flow as the status row, matched on the tag that holds the SortItem id.
        sortFlowLayout.setItemClickListener { _, _, item ->
            if (item.isSelected) {
                selectedSort = sortItems.find { it.id == item.tag }
            }
            updateSummaryText()
            filterChangeListener?.invoke(getFilterResult())
        }
    }


    /**
     * Does nothing while an animation runs. The flag is flipped before the call because collapse
     * returns early unless collapsed is already true, and expand returns early unless it is false.
     */
    fun toggleExpand() {
        if (animating) return
        collapsed = !collapsed
        if (collapsed) {
            collapse()
        } else {
            expand()
        }
    }

    private fun collapse() {
        if (animating || !collapsed) return
        animating = true

        // Shrinks from the current height to 40dp while alpha falls from 1 to 0. Example: going
        // from 200px to 120px, at 160px the fraction is 40/80 = 0.5, so alpha is 0.5.
        val fromHeight = expandedLayout.height
        val valueAnimator = ValueAnimator.ofInt(fromHeight, DimenUtils.dpToPx(40))
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val fraction = (fromHeight - value).toFloat() / (fromHeight - DimenUtils.dpToPx(40))
            expandedLayout.alpha = 1 - fraction
            // Writing the height into layoutParams and assigning them back makes the view
            // re-layout at the new height on every frame.
            expandedLayout.layoutParams = expandedLayout.layoutParams.apply {
                height = value
            }
        }

        valueAnimator.duration = animationDuration
        valueAnimator.interpolator = DecelerateInterpolator()
        // When the animation ends, the chip area is hidden and the summary row is shown. Alpha is
        // set back to 1 so the view is opaque the next time it appears.
        valueAnimator.addListener(MultiAnimatorListener(
            {
                expandedLayout.visibility = View.GONE
                collapsedLayout.visibility = View.VISIBLE

                // Reset alpha for next animation
                expandedLayout.alpha = 1f

                animating = false
                expandStateChangeListener?.invoke(false)
            },
            0
        ))

        valueAnimator.start()
    }

    private fun expand() {
        if (animating || collapsed) return
        animating = true
        // Swaps the rows before measuring so the chip area is visible while it animates.
        collapsedLayout.visibility = View.GONE
        expandedLayout.visibility = View.VISIBLE

        val fromHeight = expandedLayout.height
        // Opens to the height that both chip rows take.
        expandedLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The chip area is measured at exact width and unbounded height, which gives the full
        // height of both chip rows whatever the current layoutParams height is.
        val toHeight = expandedLayout.measuredHeight
        val valueAnimator =
            ValueAnimator.ofInt(fromHeight, toHeight)

        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The fraction runs from 0 to 1 as the value moves from fromHeight to toHeight, so the
            // chip area fades in while it grows. Example: from 40 to 240, at 140 the fraction is
            // -100/-200 = 0.5.
            val fraction =
                (fromHeight - value).toFloat() / (fromHeight - toHeight)
            expandedLayout.alpha = fraction
            expandedLayout.layoutParams = expandedLayout.layoutParams.apply {
                height = value
            }
        }

        valueAnimator.duration = animationDuration
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addListener(
            MultiAnimatorListener(
                {
                    // Reset alpha for next animation
                    expandedLayout.alpha = 1f
                    animating = false
                    expandStateChangeListener?.invoke(true)
                },
                0
            )
        )

        valueAnimator.start()

    }


    fun setFilterData(
        statusItems: ArrayList<StatusItem>,
        sortItems: ArrayList<SortItem>,
        title: String = ""
    ) {
        this.title = title
        // Both lists are copied before the insert, so the caller's lists do not receive the added
        // entries.
        this.statusItems = ArrayList(statusItems)
        this.sortItems = ArrayList(sortItems)

        this.statusItems = this.statusItems.apply {
            // The id 0 entries mean "no filter": getFilterResult turns a selected status or sort
            // with id 0 into null.
            add(0, StatusItem(0, mFilterAll))
        }
        this.sortItems = this.sortItems.apply {
            add(0, SortItem(0, mFilterDefault, mFilterDefault))
        }

        // Every call resets the selection to those front entries before the chips are built, so
        // the first chip of each row starts selected.
        selectedStatus = this.statusItems.first()
        selectedSort = this.sortItems.first()

        populateStatusItems()
        populateSortItems()

        statusFlowLayout.visibility = if (this.statusItems.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        sortFlowLayout.visibility = if (this.sortItems.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        updateSummaryText()
    }

    private fun populateStatusItems() {
        if (statusItems.isEmpty()) {
            statusFlowLayout.visibility = View.GONE
            return
        }
        // Rebuilds every chip. A chip is selected and drawn in fake bold only if its id equals the
        // current selection, and its tag carries the id for the click listener.
        statusFlowLayout.removeAllViews()
        statusFlowLayout.visibility = View.VISIBLE
        statusItems.forEach { item ->
            val view = SimpleTextBinding
                .bind(mLayoutInflater.inflate(R.layout.item_collapsible_text, null))
                .root as TextView
            view.text = item.statusName
            view.tag = item.statusId
            view.isSelected = selectedStatus != null && selectedStatus?.statusId == item.statusId
            view.paint.isFakeBoldText = view.isSelected
            statusFlowLayout.addView(view)
        }
    }

    private fun populateSortItems() {
        if (sortItems.isEmpty()) {
            sortFlowLayout.visibility = View.GONE
            return
        }
        sortFlowLayout.removeAllViews()
        sortFlowLayout.visibility = View.VISIBLE
        sortItems.forEach { item ->
            val view = SimpleTextBinding
                .bind(mLayoutInflater.inflate(R.layout.item_collapsible_text, null))
                .root as TextView
            view.text = item.name
            view.tag = item.id
            view.isSelected = selectedSort != null && selectedSort?.id == item.id
            view.paint.isFakeBoldText = view.isSelected
            sortFlowLayout.addView(view)
        }
    }


    private fun updateSummaryText() {
        if (selectedStatus == null && selectedSort == null) return
       // Joins the two selected names with a middle dot. The update is skipped only when both
       // selections are null.
       val text = "${selectedStatus?.statusName} \u00b7 ${selectedSort?.name}"
        collapsedTextView.text = text
    }

    /**
     * Returns the current selection with id 0 entries mapped to null. Example: "all states" plus a
     * real sort gives FilterResult(null, sort).
     */
    fun getFilterResult(): FilterResult {
        val selectedStatus = selectedStatus
        val status = if (selectedStatus != null && selectedStatus.statusId == 0) {
            null
        } else {
            selectedStatus
        }

        val sortSelected = selectedSort
        val sort = if (sortSelected != null && sortSelected.id == 0) {
            null
        } else {
            sortSelected
        }

        return FilterResult(status, sort)
    }

    fun setOnExpandStateChangeListener(listener: (Boolean) -> Unit) {
        expandStateChangeListener = listener
    }

    fun setOnFilterChangeListener(listener: (FilterResult) -> Unit) {
        filterChangeListener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
