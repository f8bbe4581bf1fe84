/*
 * Draws an optional icon, one line of text, an optional chevron and an optional badge inside a
 * single View with no child views. The init block reads XML attributes into fields and builds
 * textPaint. onMeasure derives the icon size and a content rectangle from the font metrics,
 * paddings and badge size. onDraw places the pieces left to right and centers that rectangle
 * horizontally when gravity is CENTER. The filter-color setters record a shared color that setIcon
 * and setBadge apply to drawables given later.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.res.ResourcesCompat
import kotlin.math.abs
import net.lorrefen.freenovel.R.styleable as StyleableAttrs

class IconTextView @JvmOverloads constructor(
  context: Context,
  set: AttributeSet?
) :
  View(context, set, 0) {
  private var text: CharSequence = ""
  private var icon: Drawable?
  private var badge: Drawable? = null
  private var textSize = 0
  /**
   * -1 means no filter color is recorded; otherwise setIcon and setBadge apply this color to each
   * new drawable, and both filter setters write it.
   */
  private var colorFilter = -1
  private var gravity = 0
  private var drawablePadding = 0
  private var badgePadding = 0
  private var showArrow = false
  private var iconWidth = 0
  private val textPaint: Paint
  private val iconBounds: Rect
  private val contentBounds: Rect
  private val badgeBounds: Rect
  fun setIcon(iconRes: Int) {
    if (iconRes != 0) {
      setIcon(context.getDrawable(iconRes))
    }
  }

  fun setIcon(drawable: Drawable?) {
    icon = drawable
    if (colorFilter != -1) {
      // LightingColorFilter with multiply 0 and add color turns every pixel's RGB into that color
      // while keeping its alpha, so the icon becomes a flat shape in one color.
      drawable?.colorFilter = LightingColorFilter(0, colorFilter)
    }
    requestLayout()
    invalidate()
  }

  fun setBadge(badgeRes: Int) {
    if (badgeRes != 0) {
      badge = context.getDrawable(badgeRes)
      if (colorFilter != -1) {
        badge!!.colorFilter = LightingColorFilter(0, colorFilter)
      }
      requestLayout()
      invalidate()
    }
  }

  fun setIconWidth(iconWidth: Int) {
    this.iconWidth = iconWidth
    requestLayout()
    invalidate()
  }

  fun setText(text: CharSequence) {
    this.text = text
    requestLayout()
    invalidate()
  }

  fun setTextColor(color: Int) {
    // reset() clears the paint, so the flags and typeface set in init are restored along with the
    // color and text size.
    val flags = textPaint.flags
    val typeface = textPaint.typeface
    textPaint.reset()
    textPaint.flags = flags
    textPaint.typeface = typeface
    textPaint.color = color
    textPaint.textSize = textSize.toFloat()
    requestLayout()
    invalidate()
  }

  fun setIconTintColor(color: Int) {
    if (icon != null) {
      // SRC_IN tints the icon's opaque area; unlike setIconFilterColor it records no color, so an
      // icon set later gets no tint.
      icon!!.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
  }

  fun setIconFilterColor(color: Int) {
    if (icon != null) {
      icon!!.colorFilter = LightingColorFilter(0, color)
    }
    colorFilter = color
  }

  fun setBadgeFilterColor(color: Int) {
    if (badge != null) {
      badge!!.colorFilter = LightingColorFilter(0, color)
    }
    colorFilter = color
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val bottomPadding = paddingBottom
    val topPadding = paddingTop
    val startPadding = paddingStart
    val endPadding = paddingEnd
    val paint: Paint = textPaint
    val metrics = paint.fontMetricsInt
    // With an icon and no width set, the side is derived from the font height: top -30, bottom 8,
    // 4dp = 8px and bottomPadding 10 give 38 + 16 - 10 = 44. After that iconWidth is positive, so
    // later text size changes keep it.
    if (icon != null && iconWidth <= 0) {
      iconWidth =
        abs(metrics.bottom - metrics.top) + 2 * dpToPx(4f) - bottomPadding
    }
    // Kotlin's indexed assignment calls Rect.set(0, 0, iconWidth, iconWidth), so the icon is drawn
    // in a square.
    iconBounds[0, 0, iconWidth] = iconWidth
    val requiredWidth: Int =
      (iconWidth + startPadding + endPadding + paint.measureText(
        text, 0, text.length
      )).toInt() + drawablePadding
    // Only an empty badge rectangle, meaning badgeWidth and badgeHeight were not both set in XML,
    // takes the badge's intrinsic size.
    if (badgeBounds.isEmpty && badge != null) {
      badgeBounds[0, 0, badge!!.intrinsicWidth] = badge!!.intrinsicHeight
    }
    // Width sums paddings, icon, drawablePadding, text width, badge width and badgePadding; height
    // is the taller of icon and font box plus vertical padding, and resolveSize fits both to the
    // parent's specs.
    val overallWidth: Int = requiredWidth + badgeBounds.width() + badgePadding
    val overallHeight: Int =
      maxOf(iconWidth, abs(metrics.bottom - metrics.top)) + topPadding + bottomPadding
    contentBounds[0, 0, overallWidth] = overallHeight
    setMeasuredDimension(
      resolveSize(overallWidth, widthMeasureSpec),
      resolveSize(overallHeight, heightMeasureSpec)
    )
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val canvasCount = canvas.save()
    // Shifts everything right by half the spare width: measured 300 and content 200 give 50.
    if (gravity == Gravity.CENTER) {
      val translateX = (measuredWidth - contentBounds.width()) shr 1
      canvas.translate(translateX.toFloat(), 0f)
    }
    if (icon != null) {
      val iconCount = canvas.save()
      icon!!.bounds = iconBounds
      val iconHeight = iconBounds.height()
      val translatpr = (measuredHeight - paddingTop - paddingBottom - iconHeight) / 2
      canvas.translate(paddingStart.toFloat(), paddingTop + translatpr.toFloat())
      icon!!.draw(canvas)
      canvas.restoreToCount(iconCount)
    }
    val textPaint: Paint = textPaint
    val metrics = textPaint.fontMetricsInt
    val textHeight = metrics.bottom - metrics.top
    // The baseline puts the middle of the font box at the view's middle: height 60, top -30,
    // bottom 8 and descent 7 give 30 + 19 - 7 = 42.
    canvas.drawText(
      text, 0, text.length,
      (iconWidth + drawablePadding + paddingStart).toFloat(),
      ((measuredHeight shr 1) + (textHeight shr 1)).toFloat() - abs(
        metrics.descent
      ).toFloat(),
      textPaint
    )
    // Two 2px lines in the text color meet 20dp left of measuredWidth at mid-height and reach back
    // by an eighth of the height to 3/8 and 5/8 of it, forming a right-pointing chevron that the
    // CENTER shift also moves. The 2px stroke width stays set on textPaint afterwards.
    if (showArrow) {
      textPaint.strokeWidth = 2.0f
      canvas.drawLine(
        measuredWidth.toFloat() - dpToPx(20f).toFloat(),
        (measuredHeight shr 1).toFloat(),
        measuredWidth.toFloat() - dpToPx(20f).toFloat() - (measuredHeight shr 3) * 1,
        ((measuredHeight * 3) shr 3).toFloat(),
        textPaint
      )
      canvas.drawLine(
        measuredWidth.toFloat() - dpToPx(20f).toFloat(),
        (measuredHeight shr 1).toFloat(),
        measuredWidth.toFloat() - dpToPx(20f).toFloat() - (measuredHeight shr 3) * 1,
        ((measuredHeight * 5) shr 3).toFloat(),
        textPaint
      )
    }
    if (badge != null) {
      val badgeCount = canvas.save()
      badge!!.bounds = badgeBounds
      // Subtracting the centering offset cancels the earlier CENTER translate, so the badge sits
      // against the end padding: width 300, paddingEnd 10, badge 24 and offset 50 give 216, or 300
      // - 10 - 24 = 266 in view coordinates.
      val translateX: Int =
        measuredWidth - paddingEnd - badgeBounds.width() -
          (if (gravity == Gravity.CENTER) (measuredWidth - contentBounds.width()) shr 1 else 0)
      val translateY: Int =
        (measuredHeight - paddingTop - paddingBottom - badgeBounds.height()) / 2
      canvas.translate(translateX.toFloat(), paddingTop + translateY.toFloat())
      badge!!.draw(canvas)
      canvas.restoreToCount(badgeCount)
    }
    canvas.restoreToCount(canvasCount)
  }

  fun dpToPx(dp: Float): Int {
    return Math.round(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        context.resources.displayMetrics
      )
    )
  }

  init {
    val array = context.obtainStyledAttributes(set, StyleableAttrs.IconTextView)
    icon = array.getDrawable(StyleableAttrs.IconTextView_iconSrc)
    badge = array.getDrawable(StyleableAttrs.IconTextView_badgeSrc)
    text = array.getText(StyleableAttrs.IconTextView_android_text) ?: ""
    textSize =
      array.getDimensionPixelSize(
        StyleableAttrs.IconTextView_android_textSize,
        dpToPx(14f)
      )
    val color =
      array.getColor(StyleableAttrs.IconTextView_android_textColor, Color.BLACK)
    gravity = array.getInteger(
      StyleableAttrs.IconTextView_android_gravity,
      Gravity.START
    )
    drawablePadding =
      array.getDimensionPixelOffset(
        StyleableAttrs.IconTextView_drawablePadding,
        dpToPx(8f)
      )
    badgePadding =
      array.getDimensionPixelOffset(
        StyleableAttrs.IconTextView_badgePadding,
        dpToPx(8f)
      )
    showArrow = array.getBoolean(StyleableAttrs.IconTextView_showArrow, false)
    val bold = array.getBoolean(StyleableAttrs.IconTextView_bold, false)
    // With no attribute, getDimension returns -1f, so iconWidth is -1, which onMeasure treats as a
    // request to derive it when an icon exists.
    iconWidth =
      array.getDimension(StyleableAttrs.IconTextView_iconWidth, -1f).toInt()
    val fontFamily =
      array.getString(StyleableAttrs.IconTextView_fontFamily) ?: ""
    val fontRes = array.getResourceId(
      StyleableAttrs.IconTextView_fontRes,
      -1
    )
    val badgeWidth = array.getDimensionPixelSize(StyleableAttrs.IconTextView_badgeWidth, -1)
    val badgeHeight =
      array.getDimensionPixelSize(StyleableAttrs.IconTextView_badgeHeight, -1)
    // The filter is applied only when the attribute is present, and setIconFilterColor also
    // records the color for drawables set later.
    val iconTintColor: Int = StyleableAttrs.IconTextView_iconTintColor
    if (array.hasValue(iconTintColor) && icon != null) {
      setIconFilterColor(array.getColor(iconTintColor, Color.GRAY))
    }
    array.recycle()
    textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    textPaint.textSize = textSize.toFloat()
    textPaint.color = color
    // Bold uses synthetic bolding and skips any custom typeface; otherwise a fontFamily name wins
    // over fontRes.
    if (bold) {
      textPaint.isFakeBoldText = true
    } else {
      textPaint.isFakeBoldText = false
      if (fontFamily.isNotEmpty()) {
        textPaint.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
      } else if (fontRes != -1) {
        textPaint.typeface = ResourcesCompat.getFont(context, fontRes)
      }
    }
    iconBounds = Rect()
    contentBounds = Rect()
    badgeBounds = Rect()
    // A badge size from XML is used only when both sides are positive; otherwise onMeasure falls
    // back to the drawable's intrinsic size.
    if (badgeWidth > 0 && badgeHeight > 0) {
      badgeBounds[0, 0, badgeWidth] = badgeHeight
    }
    outlineProvider = ViewOutlineProvider.BOUNDS
    clipToOutline = false
  }
}
