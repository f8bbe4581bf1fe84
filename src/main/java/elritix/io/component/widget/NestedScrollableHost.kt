package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

open class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {
  //用于跟踪ViewPager2的方向（水平/垂直）
  private var viewPager: ViewPager2? = null

  //用于跟踪触发滑动的 touch 事件
  private var initialX = 0.0f

  private var initialY = 0.0f
  private val touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop.toFloat()
  private val child: View?
    private get() = if (childCount > 0) getChildAt(0) else null

  /**
   * 得到子View是否能滑动
   *
   * @param delta       手指滑动距离
   * @param orientation ViewPage方向
   * @return 是否能滑动
   */
  private fun canScrollInDirection(delta: Float, orientation: Int): Boolean {
    // 滑动方向,-1:表示向上,向左，1:表示向下，向右
    val direction = -Math.signum(delta).toInt()
    // Orientation 0 is horizontal and 1 is vertical in ViewPager2; any other value throws.
    return when (orientation) {
      0 -> child?.canScrollHorizontally(direction) ?: false
      1 -> child?.canScrollVertically(direction) ?: false
      else -> throw IllegalArgumentException()
    }
  }

  /**
   * The closest ViewPager2 ancestor is found once on attach; with none, touch handling falls back
   * to the FrameLayout default.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    var parent: ViewParent? = parent
    // 循环遍历父布局，并找到ViewPager
    while (parent != null) {
      if (parent is ViewPager2) {
        viewPager = parent
        break
      }
      parent = parent.parent
    }
  }

  override fun onDetachedFromWindow() {
    viewPager = null
    super.onDetachedFromWindow()
  }

  //1.判断子View是否可以在期望的方向上滑动。delta < 0 =>手指向上滑动,delta > 0 =>手指向下滑动）
  //2.如果子View可以在期望的方向上进行滚动，父View不应拦截触摸事件，并将其让子view处理
  //4.如果子View无法在期望的方向上进行滚动，父View将拦截触摸事件
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    val parentViewpager: ViewPager2 = viewPager ?: return super.onInterceptTouchEvent(ev)

    //viewpager2的方向
    val orientation = parentViewpager.orientation

    // Early return if child can't scroll in same direction as parent
    if (!canScrollInDirection(-1f, orientation) && !canScrollInDirection(1f, orientation)) {
      return super.onInterceptTouchEvent(ev)
    }
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        //记录按下时的初始坐标
        initialX = ev.x
        initialY = ev.y
        //请求父ViewGroup不要拦截触摸事件。
        parent.requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_MOVE -> {
        val dx = ev.x - initialX
        val dy = ev.y - initialY
        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

        // assuming ViewPager2 touch-slop is 2x touch-slop of child
        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
        //确认 Dx 或者 Dy 有足够好的移动
        if (scaledDx > touchSlop || scaledDy > touchSlop) {
          // This is true when the gesture runs across the pager's axis, such as a vertical drag in
          // a horizontal pager.
          if (isVpHorizontal == (scaledDy > scaledDx)) {
            // Gesture is perpendicular, allow all parents to intercept
            parent.requestDisallowInterceptTouchEvent(false)
          } else {
            // Gesture is parallel, query child if movement in that direction is possible
            //手势是平行的，查询孩子是否可以朝那个方向滑动，如果可以就让他的父viewgroup不要拦截事件
            if (canScrollInDirection(if (isVpHorizontal) dx else dy, orientation)) {
              // Child can scroll, disallow all parents to intercept
              parent.requestDisallowInterceptTouchEvent(true)
            } else {
              // Child cannot scroll, allow all parents to intercept
              parent.requestDisallowInterceptTouchEvent(false)
            }
          }
        }
      }
      else -> {}
    }
    return super.onInterceptTouchEvent(ev)
  }
}
