/*
 * Lays out reader pages as full-size stacked children for a flip-style page turn, mapping
 * page-order index i to adapter position pageCount - 1 - i. Horizontal drags go through
 * scrollHorizontallyBy, which adds to scrollDelta, updates offset and rebuilds the children with
 * fillPages. When scrolling goes idle, onScrollStateChanged either finishes the flip at once or
 * calls startOffsetAnimation. That animation scrolls the RecyclerView through the remaining
 * distance and calls finishFlip at the end. onLayoutChildren caches the recycler and state it
 * receives for finishFlip, so a layout pass must come before any flip is finished.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.floor
import pageturn.PageTurnController

class ReaderFlipLayoutManager : RecyclerView.LayoutManager(), PageTurnController {
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Horizontal position in pixels; divided by width it gives the fractional page index used by
     * fillPages and getCurrentPosition.
     */
    private var offset = 0
    /**
     * Item count captured at the last layout, used to map page-order indices back to adapter
     * positions.
     */
    private var pageCount = 0
    /**
     * Sum of dx since the last finishFlip; its sign picks which child finishFlip inspects, and
     * finishFlip resets it to 0.
     */
    private var scrollDelta = 0
    private var targetPosition = 0
    /**
     * Set when a drag begins and compared in whole seconds once scrolling turns idle.
     */
    private var lastScrollTime = 0L
    private var animator: ValueAnimator? = null
    /**
     * Recycler and state from the latest real layout, reused by finishFlip to run a scroll outside
     * layout; cleared when the adapter changes.
     */
    private var cachedRecycler: RecyclerView.Recycler? = null
    private var cachedState: RecyclerView.State? = null

    /**
     * A tap outside rect on the right half turns forward. With width 1080, x 600 lands here and x
     * 400 lands in isPrevZone, while x exactly 540 is in neither.
     */
    override fun isNextZone(screenWidth: Float, screenHeight: Float, x: Float, y: Float, rect: RectF): Boolean {
        return !rect.contains(x, y) && x > screenWidth / 2
    }

    override fun isPrevZone(screenWidth: Float, screenHeight: Float, x: Float, y: Float, rect: RectF): Boolean {
        return !rect.contains(x, y) && x < screenWidth / 2
    }

    override fun getCurrentIndex(): Int {
        return 0
    }

    /**
     * Page count minus the fractional offset, truncated; with offset 0 and 5 items this gives 5.
     */
    override fun getCurrentPosition(): Int {
        return (pageCount - getFractionalOffset()).toInt()
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun scrollPrev(offset: Float) {

    }

    override fun scrollNext(offset: Float) {

    }

    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Children and cached recycler and state belong to the old adapter, so all are dropped;
     * finishFlip needs a fresh layout pass before it can run again.
     */
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        removeAllViews()
        cachedState = null
        cachedRecycler = null
        adapter = newAdapter
    }

    /**
     * Keeps the RecyclerView so animations can scroll it, and picks up an adapter set before
     * attachment.
     */
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        adapter = recyclerView?.adapter
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Pre-layout passes and empty data produce no pages.
        if (state.itemCount == 0 || state.isPreLayout) return
        // While an offset animation runs, layout is skipped so it does not reset offset
        // mid-animation.
        if (animator?.isRunning == true) return
        val anchorView = getChildAt(childCount - 1)
        if(anchorView!=null){
            recyclerView!!.getChildLayoutPosition(anchorView)
            offset = 0
        }
        pageCount = itemCount
        if (offset >= 0) offset = 0
        if (offset < 0) offset = 0
        if (cachedRecycler == null || cachedState == null){
            if (targetPosition != 0){
                if (itemCount > targetPosition) offset = 0
            }
        }
        // Records the page the current offset lands on, computed the same way as
        // getCurrentPosition.
        targetPosition = (pageCount - getFractionalOffset()).toInt()
        fillPages(recycler)
        cachedRecycler = recycler
        cachedState = state
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when(state){
            RecyclerView.SCROLL_STATE_DRAGGING->{
                lastScrollTime = System.currentTimeMillis()
            }
            RecyclerView.SCROLL_STATE_IDLE->{
                val now = System.currentTimeMillis()
                // On an exact page boundary no settle animation is needed, e.g. offset -2000 with
                // width 1000.
                if (offset % width == 0){
                    finishFlip()
                    return
                }
                // Integer division, so any gap under 1000 ms counts as 0 seconds.
                val timeOffset = (now - lastScrollTime) / 1000
                //大于1s 且回弹距离小于0,返回
                if (timeOffset >= 1 && abs(scrollDelta) <= 0){
                    if (scrollDelta > 0){
                        startOffsetAnimation(this, 0 - offset % width)
                    }else{
                        startOffsetAnimation(this, -(offset % width))
                    }
                    return
                }
                // Settles the partial page with the negated remainder: offset -250 with width 1000
                // gives -250 % 1000 = -250, so the distance is 250.
                if (scrollDelta > 0){
                    startOffsetAnimation(this, -(offset % width))
                }else{
                    startOffsetAnimation(this, 0 - offset % width)
                }
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // A new drag stops any settle animation first; cancelling a started Android animator also
        // fires onAnimationEnd, which runs finishFlip and clears scrollDelta.
        if (animator?.isRunning == true) animator!!.cancel()
        scrollDelta += dx
        // offset moves opposite to dx.
        var offset = this@ReaderFlipLayoutManager.offset + (-dx)
        if (offset >= 0) offset = 0
        this@ReaderFlipLayoutManager.offset = if (offset < 0) 0 else offset
        fillPages(recycler)
        // The base LayoutManager implementation returns 0, so RecyclerView is told no distance was
        // consumed.
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    /**
     * targetPosition is stored even when the request is then ignored. Only 1 through pageCount - 1
     * cause a relayout, so with 5 pages, positions 0 and 5 do nothing more.
     */
    override fun scrollToPosition(position: Int) {
        targetPosition = position
        if (position >= pageCount || position < 1) return
        offset = 0
        requestLayout()
    }

    /**
     * Builds a list of left edges in page order, then lays each page out full-size at that edge.
     * With offset 0, currentIndex is 0, the list is [0] and only adapter position pageCount - 1 is
     * shown. With currentIndex 3 and 5 pages, the list is [0, 0, animateLeft], startIndex is 1,
     * and positions 3, 2 and 1 are laid out.
     */
    private fun fillPages(recycler: RecyclerView.Recycler) {
        if (itemCount == 0) return
        val animateLeft = offset % width
        //当前index
        var currentIndex = floor(getFractionalOffset()).toInt()
        val pageList: ArrayList<Int> = arrayListOf()
        if (currentIndex == 0) {
            pageList.add(0) // add curr page
        } else {
            if (currentIndex > 1) {
                pageList.add(0) // add curr page
                pageList.add(0) // add next page
            }
            if (currentIndex == 1) {
                pageList.add(0) // add curr page
            }
            // When currentIndex reaches pageCount, no animate page is added and the index steps
            // back one, keeping startIndex and the removal range inside the pages.
            if (currentIndex < pageCount) {
                pageList.add(animateLeft) // add animate page
            } else {
                currentIndex--
            }
        }
        val startIndex = currentIndex - (pageList.size - 1)
        val listSize = childCount
        // remove invisible view from startIndex
        for (index in listSize - 1 downTo 0) {
            val view = getChildAt(index) ?: continue
            val pageIndex = getPosition(view)
            val i = pageCount - 1 - pageIndex
            if (i > currentIndex || i < startIndex) {
                removeAndRecycleView(view, recycler)
            }
        }
        // Everything still attached is scrapped so the loop below fetches views by position and
        // re-adds them in list order, which also sets their drawing order.
        detachAndScrapAttachedViews(recycler)
        for (i in pageList.indices) {
            val child = pageCount - 1 - (startIndex + i)
            if (child < itemCount) {
                val view = recycler.getViewForPosition(child)
                val left = pageList[i]
                // The page with a nonzero left edge is lifted above the others; zero-left pages
                // are reset explicitly because recycled views keep earlier values.
                if(left!=0){
                    view.translationZ = 20F
                    view.elevation = 5F
                }else{
                    view.translationZ = 0F
                    view.elevation = 0F
                }
                addView(view)
                val lp = view.layoutParams as RecyclerView.LayoutParams
                // Each page is measured exactly to the manager's size minus its margins, then
                // placed one full width wide from its left edge.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec((width - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((height - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY)
                )
                val top = paddingTop
                layoutDecoratedWithMargins(view, left, top, left + width, top + height)
            }
        }
    }

    /**
     * Offset in page widths; -1500 with width 1000 gives -1.5.
     */
    private fun getFractionalOffset(): Float = offset * 1F / width

    /**
     * Uses the sign of scrollDelta to check the second-to-last or last child's layout-param width;
     * if that width is exactly 0, it re-runs a zero-distance scroll with the cached recycler and
     * state to refill pages. It then zeroes offset when an attached RecyclerView has a last child,
     * and clears scrollDelta for the next gesture.
     */
    fun finishFlip(){
        val i = offset % width
        var leftPlaceHolder: Int? = null
        if (scrollDelta > 0) {
            leftPlaceHolder = getChildAt(childCount - 2)?.layoutParams?.width

            if (leftPlaceHolder != null && leftPlaceHolder == 0) {
                scrollHorizontallyBy(0, cachedRecycler!!, cachedState!!)
            }
        } else {
            leftPlaceHolder = getChildAt(childCount - 1)?.layoutParams?.width

            if (leftPlaceHolder != null && leftPlaceHolder == 0 && scrollDelta < 0){
                scrollHorizontallyBy(0, cachedRecycler!!, cachedState!!)
            }
        }
        getChildAt(childCount - 1)?.let {
            val firstChildPos = recyclerView?.getChildLayoutPosition(it)
            if(firstChildPos!=null){
                offset = 0
            }
        }
        scrollDelta = 0
    }

    override fun getPageOffset(): Int = throw NullPointerException()

    override fun getPageView(position: Int): View = throw NullPointerException()

    companion object {
        // Animates from distance down to 0 over 300 ms with deceleration and scrolls the
        // RecyclerView by the change between frames, so the total scrolled is -distance (distance
        // 250 scrolls -250). Frame values are truncated to Int, and the running total lives in the
        // captured local offset, not the manager's field.
        fun startOffsetAnimation(manager: ReaderFlipLayoutManager, distance: Int) {
            // Cancelling the earlier animation still runs its end listener, and with it
            // finishFlip.
            if (manager.animator?.isRunning == true) manager.animator?.cancel()
            var offset = distance
            manager.animator = ValueAnimator.ofFloat(distance.toFloat(), 0F)
            manager.animator?.duration = 300
            manager.animator?.interpolator = DecelerateInterpolator()
            manager.animator?.addUpdateListener {
                val value = it.animatedValue as Float
                manager.recyclerView?.scrollBy(value.toInt() - offset, 0)
                offset = value.toInt()
            }
            manager.animator?.addListener(object : AnimatorListenerAdapter() {
                // Runs after normal completion and after cancel, so finishFlip follows every
                // animation that started.
                override fun onAnimationEnd(animation: Animator) {
                    manager.finishFlip()
                }
            })
            manager.animator?.start()
        }
    }

}
