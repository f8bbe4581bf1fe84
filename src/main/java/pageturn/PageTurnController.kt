package pageturn

import android.graphics.RectF
import android.view.View

/**
 * A reader layout manager that turns pages: which screen zones turn forward or back, the turns
 * themselves, and the page now shown.
 */
interface PageTurnController {
    fun isNextZone(screenWidth: Float, screenHeight: Float, x: Float, y: Float, rect: RectF): Boolean

    fun isPrevZone(screenWidth: Float, screenHeight: Float, x: Float, y: Float, rect: RectF): Boolean

    fun scrollNext(distance: Float)

    fun scrollPrev(distance: Float)

    fun refreshAdapter()

    fun getCurrentIndex(): Int

    /** The adapter position of the page shown; the page index where pages and positions match. */
    fun getCurrentPosition(): Int = getCurrentIndex()

    /** How far the shown page is moved off its place. */
    fun getPageOffset(): Int = 0

    fun getPageView(position: Int): View? = null
}
