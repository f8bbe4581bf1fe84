/*
 * Image view that reports touches landing in one of two rectangles, each given as fractions of the
 * view's size. setAreas must run before the first touch, because onTouchEvent reads both lateinit
 * areas. Only ACTION_DOWN is inspected.
 */
package group.deny.free.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import callbacks.AreaClickListener

class AreaClickView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var listener: AreaClickListener? = null
    lateinit var mCancelArea: RectF
    lateinit var mConfirmArea: RectF

    fun setAreas(
        listener: AreaClickListener?,
        cancelArea: FloatArray,
        confirmArea: FloatArray
    ) {
        this.listener = listener
        // Array order is left, top, right, bottom as fractions, e.g. [0, 0.8, 0.5, 1] covers the
        // lower-left fifth.
        this.mCancelArea = RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
        this.mConfirmArea = RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x: Float = event.x
            val y: Float = event.y
            // Dividing by the view size normalizes the touch: x=150 on width 300 gives 0.5. Cancel
            // is tested first, so it wins where the areas overlap.
            if (mCancelArea.contains(x / width, y / height)) {
                listener!!.onCancel()
                return true
            } else if (mConfirmArea.contains(x / width, y / height)) {
                listener!!.onConfirm()
                return true
            }
            // A touch outside both areas still requires a listener to be set
            listener!!
        }
        // Other touches get the image view's default handling.
        return super.onTouchEvent(event)
    }
}
