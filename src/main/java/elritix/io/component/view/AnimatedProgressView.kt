/*
 * Draws an indeterminate progress bar: a rounded full-width track with a fixed-width rounded
 * indicator that sweeps across it in a loop. Colors are read from styled attributes in init and
 * can later be changed through setters that repaint the view. Attaching to a window starts an
 * endlessly repeating ValueAnimator that feeds a 0..1 progress value to onDraw, and detaching
 * cancels it.
 */
package elritix.io.component.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import styles.StyleableAttrs

class AnimatedProgressView(context: Context, attrs: AttributeSet?) :
  View(context, attrs, 0) {
  /**
   * Sizes are given in dp and multiplied by the screen density to get pixels.
   */
  private val barHeight: Float = 8 * resources.displayMetrics.density
  private val indicatorWidth: Float = 100f * resources.displayMetrics.density
  private val cornerRadius: Float = 4 * resources.displayMetrics.density
  private var progress: Float = 0f
  private var animator: ValueAnimator? = null

  private val parentPaint: Paint = Paint()
  private val childPaint: Paint = Paint()

  var parentColor = Color.LTGRAY
    set(value) {
      field = value
      parentPaint.color = value
      invalidate()
    }

  var childColor = Color.rgb(66, 133, 244)
    set(value) {
      field = value
      childPaint.color = value
      invalidate()
    }

  init {
    parentPaint.isAntiAlias = true
    parentPaint.style = Paint.Style.FILL
    childPaint.isAntiAlias = true
    childPaint.style = Paint.Style.FILL
    // Assigning through the property setters here also updates the paints and invalidates the
    // view.
    context.obtainStyledAttributes(attrs, StyleableAttrs.AnimatedProgressView, 0, 0).apply {
      parentColor = getColor(
        StyleableAttrs.AnimatedProgressView_parentColor,
        parentColor
      )
      childColor = getColor(
        StyleableAttrs.AnimatedProgressView_childColor,
        childColor
      )
      recycle()
    }
    parentPaint.color = parentColor
    childPaint.color = childColor
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Any earlier animator is cancelled first, so attaching again never leaves two animators
    // driving progress.
    animator?.cancel()
    animator = null
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 1500
      interpolator = LinearInterpolator()
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.RESTART
      addUpdateListener {
        progress = it.animatedValue as Float
        invalidate()
      }
      start()
    }.let {
      animator = it
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    animator?.cancel()
    animator = null
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val widthTotal = width.toFloat()
    run {
      canvas.drawPath(Path().apply {
        addRoundRect(
          RectF(
            0f,
            0f,
            widthTotal,
            barHeight
          ), cornerRadius, cornerRadius, Path.Direction.CW
        )
      }, parentPaint)
    }
    run {
      // The indicator slides from just left of the bar to just past its right edge.
      val offset = progress * (widthTotal + indicatorWidth) - indicatorWidth
      val child = Path().apply {
        addRoundRect(
          RectF(
            offset,
            0f,
            offset + indicatorWidth,
            barHeight
          ), cornerRadius, cornerRadius, Path.Direction.CW
        )
      }
      // The indicator is not drawn while it lies wholly outside the track, such as at offset -100
      // or 300 in the example above.
      if (offset + indicatorWidth <= 0f || offset >= widthTotal) {
        return@run
      }
      canvas.drawPath(child, childPaint)
    }
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    // The width follows the size in the spec, while the height is always the bar height, whatever
    // the parent asks for.
    setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), barHeight.toInt())
  }

  fun setAnimationDuration(durationMs: Long) {
    // This changes only the current animator; each attach creates a new one with 1500 ms, so a
    // value set before attaching is replaced.
    animator?.duration = durationMs
  }
}
