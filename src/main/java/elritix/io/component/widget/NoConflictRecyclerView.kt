/*
 * Settles drag conflicts between a RecyclerView and an enclosing ViewPager2 in two places. During
 * dispatch, each move compares its step since the previous event and blocks ancestor interception
 * when the step is mostly horizontal. onTouchEvent runs its logic only while a ViewPager2 ancestor
 * was found on attach. It switches the pager's user input from the drag since the press and
 * restores it on release or cancel. Both methods write startX and startY.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

//用于嵌套在 ViewPager2 中的 RecyclerView,处理两者之间的滑动冲突
class NoConflictRecyclerView : RecyclerView {
    //表示ViewPager2
    var viewPager: ViewParent? = null

    //表示开始触摸到屏幕时RecycleView的坐标x位置
    private var startX = 0

    //表示开始触摸到屏幕时RecycleView的坐标y位置
    private var startY = 0

    //存储最后触摸到屏幕时RecycleView的坐标
    private var lastX = 0

    private var lastY = 0

    @JvmOverloads
    constructor(
        context: Context?, attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context!!, attrs, defStyle)


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        //坐标y
        val y = ev.y.toInt()
        when (ev.action) {
            //按下时禁止父布局拦截
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                startX = x
                startY = y
            }
            //抬起时允许父布局拦截
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_MOVE -> {
                //水平位移
                val horizontalDistance = x - lastX
                //垂直位移
                val verticalDistance = y - lastY
                // Example: previous event at (100, 200), this one at (110, 203); 10 > 3, so
                // ancestors stay blocked, while equal steps release them.
                if (abs(horizontalDistance) > abs(verticalDistance))  //判断viewpager2是否可以处理滑动
                {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Updated after every action including the press, so the first move is measured from the
        // press point.
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //拿到ViewPager2对象
        var parent = parent
        while (parent != null) {
            if (parent is ViewPager2) {
                viewPager = parent
                return
            }
            parent = parent.getParent()
        }
    }

    override fun onDetachedFromWindow() {
        viewPager = null
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (viewPager != null) {
            val pager = viewPager as ViewPager2?
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x.toInt()
                    //表示开始触摸到屏幕时RecycleView的坐标y位置
                    startY = e.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val canScrollHorizontal: Boolean
                    val toRight = e.x < startX
                    // Requires a LinearLayoutManager and, in the horizontal case, a set adapter.
                    val layoutManager = layoutManager as LinearLayoutManager
                    // toRight means the finger is left of the press point. With 10 items, the
                    // pager is enabled when dragging left with item 9 fully visible, or dragging
                    // right with item 0 fully visible. Elsewhere the list keeps the drag.
                    if (layoutManager.canScrollHorizontally()) {
                        //开始滚动到最后一个完整显示的条目时
                        canScrollHorizontal = if (toRight && layoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.itemCount - 1) {
                            //允许viewpager2左右滚动翻页
                            true
                        } else if (!toRight && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            //第一个条目完整显示时
                            true
                        } else {
                            false
                        }
                        pager?.setUserInputEnabled(canScrollHorizontal)
                    } else {
                        val horizontalDistance = e.x.toInt() - startX
                        val verticalDistance = e.y.toInt() - startY
                        //当水平不可以滚动则比较水平滚动距离和垂直滚动距离 距离小于 垂直滚动的距离则认为水平可以滚动
                        canScrollHorizontal = abs(horizontalDistance) <= abs(verticalDistance)
                        // Example: dx = 5, dy = 20 sets the flag true and disables the pager; dx =
                        // 30, dy = 10 enables it.
                        pager?.setUserInputEnabled(!canScrollHorizontal)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Only startX is reset; startY keeps its value until the next press.
                    startX = 0
                    //恢复viewpager2的滑动
                    pager?.setUserInputEnabled(true)
                }
            }
        }
        return super.onTouchEvent(e)
    }
}
