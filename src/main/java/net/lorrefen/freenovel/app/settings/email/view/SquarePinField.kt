/*
 * Replaces PinField's drawing with a row of square boxes, optionally rounded using a radius read
 * from the SquarePinField style attributes. onDraw lays out each box from the inherited field
 * width and spacing. It then paints the background, outline, typed or hint character, a blinking
 * cursor and a highlight chosen by highlightType. The cursor and the CURRENT_FIELD highlight both
 * go in the field whose index equals the text length.
 */
package net.lorrefen.freenovel.app.settings.email.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import net.lorrefen.freenovel.R

class SquarePinField(context: Context, attr: AttributeSet) : PinField(context, attr) {
    private var cornerRadius = 0.0f
    /**
     * Five density-independent pixels in pixels, using the system density; it insets the cursor
     * line from the top and bottom of the box.
     */
    private val highlightMargin = 5f * Resources.getSystem().displayMetrics.density


    init {
        val a = context.theme.obtainStyledAttributes(
            attr, R.styleable.SquarePinField, 0, 0)

        try {
            // Reads styleable index 0; if it is absent the radius stays 0, so drawBox draws plain
            // rectangles.
            setCornerRadius(a.getDimension(0, cornerRadius))
        } finally {
            // In finally, so the TypedArray is recycled even if reading the dimension throws.
            a.recycle()
        }

    }

    private fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    /**
     * When the `cornerRadius` of the box gets set, the box is a rounded rectangle. Otherwise, it is just a normal
     * rectangle.
     */
    fun drawBox(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        if (cornerRadius > 0f) {
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        } else {
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until numberOfFields) {
            val left: Float = i * singleFieldWidth + 0.0f
            // -1 marks an unset spacing, so the inherited default is used instead.
            val distanceInBetween = if (distanceInBetween == -1f) defaultDistanceInBetween else distanceInBetween
            val left2 = left + distanceInBetween / 2f
            val right = left + singleFieldWidth - distanceInBetween / 2f
            val top2 = (height / 2).toFloat() - (right - left2) / 2f
            // Each box is the field slot shrunk by half the spacing on each side and centred
            // vertically as a square. For example, width 100, spacing 20, height 120, i = 1 gives
            // left2 110, right 190, top2 20 and bottom 100.
            val bottom = (height / 2 + (right - left2) / 2f)
            val x = left2 + (right - left2) / 2f
            // Moves the baseline below the box centre by the line thickness plus a quarter of the
            // text size.
            val y = top2 + (bottom - top2) / 2f + lineThickness + textPaint.textSize / 4
            val c = getCharAt(i)
            drawBox(canvas, left2, top2, right, bottom, fieldBgPaint)
            if (highlightType === HighlightType.ALL_FIELDS) {
                if (hasFocus()) {
                    drawBox(canvas, left2, top2, right, bottom, highlightPaint)
                } else {
                    drawBox(canvas, left2, top2, right, bottom, fieldPaint)
                }
            } else {
                drawBox(canvas, left2, top2, right, bottom, fieldPaint)
            }

            // Draw text
            c?.let {
                canvas.drawText(c.toString(),
                    x,
                    y,
                    textPaint)
            }


            // A hint is shown only while no text is entered and the view is unfocused; getOrNull
            // leaves fields beyond the hint's length empty.
            if ((text.isBlank() || text.isEmpty()) && hint != null && !isFocused && !hint!!.isBlank() && hint!!.isNotEmpty()) {
                val hintChar = hint!!.getOrNull(i)
                hintChar?.let {
                    canvas.drawText(hintChar.toString(), x, y, hintPaint)
                }
            }

            // Draw cursor
            if (hasFocus()) {
                // The cursor goes in the next empty field; once every field is filled, no index
                // matches, so no cursor is drawn.
                if (i == text.length) {
                    if (showCursor) {


                        val offset = highlightMargin + highLightThickness
                        val cursorX = x
                        val cursorStartY = top2 + offset
                        val cursorStopY = bottom - offset

                        val cursorPaint = highlightPaint
                        // Visibility flips at most once per 500 ms, and the timing is kept in the
                        // inherited cursorVisible and lastBlinkTime fields.
                        if (System.currentTimeMillis() - lastBlinkTime > 500L) {
                            cursorVisible = !cursorVisible
                            lastBlinkTime = System.currentTimeMillis()
                        }
                        if (cursorVisible) {
                            canvas.drawLine(
                                cursorX,
                                cursorStartY,
                                cursorX,
                                cursorStopY,
                                cursorPaint
                            )
                        }
                        // Schedules another draw so the blink continues while the view stays
                        // focused.
                        postInvalidateDelayed(blinkInterval.toLong())
                    }
                }
            }

            // Draw highlight
            val distance = text.length
            if (hasFocus()) {
                if (highlightType !== HighlightType.NO_FIELDS) {
                    // With two characters typed, CURRENT_FIELD highlights index 2, while
                    // COMPLETED_FIELDS highlights indexes 0 and 1.
                    if (highlightType === HighlightType.CURRENT_FIELD) {
                        if (i == distance) {
                            drawBox(canvas, left2, top2, right, bottom, highlightPaint)
                        }
                    } else {
                        if (highlightType === HighlightType.COMPLETED_FIELDS) {
                            if (i < distance) {
                                drawBox(canvas, left2, top2, right, bottom, highlightPaint)
                            }
                        }
                    }
                }
            }
        }
    }
}
