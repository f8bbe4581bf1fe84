/*
 * Stops a ViewPager2 from taking drags that this nested RecyclerView can still scroll. Each event
 * goes to the list first. The nearest ViewPager2 ancestor's orientation then sets whether the
 * ancestors may intercept. A press blocks them. Once a move passes the touch slop, a perpendicular
 * drag, or a parallel one the list cannot follow, releases them. The press point and the
 * intercepted flag carry over from the down event to the move events.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var downX = 0f
    private var downY = 0f
    private var intercepted = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Looked up again on every access by walking the parent chain. It is null when no ViewPager2
     * encloses this view, and then dispatch skips all intercept handling.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    fun canScrollInDirection(direction: Float, orientation: Int): Boolean {
        // A finger delta runs opposite to the scroll direction, so the sign is flipped: dx = +30
        // checks canScrollHorizontally(-1), whether content remains toward the start.
        val dir = -sign(direction).toInt()
        return when (orientation) {
            RecyclerView.HORIZONTAL -> {
                canScrollHorizontally(dir)
            }
            RecyclerView.VERTICAL -> {
                canScrollVertically(dir)
            }
            else -> {
                // Only the two RecyclerView orientations are accepted; any other value throws.
                throw IllegalArgumentException()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The list handles the event before any intercept decision, and every path returns its
        // result unchanged.
        val res = super.dispatchTouchEvent(ev)

        // Early return if child can't scroll in same direction as parent
        parentViewPager?.let { parentViewPager ->
            val orientation = parentViewPager.orientation

            ev.action.apply {
                System.out

            }

            if (!canScrollInDirection(-1f, orientation) && !canScrollInDirection(1f, orientation))
                return res

            if (ev.action == MotionEvent.ACTION_DOWN) {
                downX = ev.x
                downY = ev.y
                // Blocking ancestors on the press keeps the pager from taking the gesture before
                // the slop decision below.
                intercepted = false
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isVpHorizontal = orientation == RecyclerView.HORIZONTAL

                // Movement along the pager's axis counts half toward the touch slop
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                // Example with a horizontal pager and touchSlop 8: dx = 12, dy = 5 gives 6 and 5,
                // no decision yet; dx = 20 gives 10, which passes the slop and outweighs 5, so the
                // drag counts as parallel.
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // After the list claims a gesture, nothing is checked again until the next
                    // press. Until then, every move past the slop is re-evaluated, and ties count
                    // as parallel.
                    if (!intercepted) {
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // Gesture is perpendicular, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Gesture is parallel, query child if movement in that direction is possible
                            if (canScrollInDirection(if (isVpHorizontal) dx else dy, orientation)) {
                                // Child can scroll, disallow all parents to intercept
                                intercepted = true
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }

        return res
    }
}
