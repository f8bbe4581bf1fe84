package net.lorrefen.freenovel.app.settings.email.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** Which boxes of a pin field are drawn with the highlight paint while it has focus. */
enum class HighlightType {
    ALL_FIELDS, CURRENT_FIELD, COMPLETED_FIELDS, NO_FIELDS
}

/**
 * An edit text drawn as a row of [numberOfFields] boxes, one character each; subclasses draw the
 * boxes in onDraw with the paints kept here.
 */
open class PinField(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {
    private val density = Resources.getSystem().displayMetrics.density

    var numberOfFields = 5
    var singleFieldWidth = 0
    var distanceInBetween = -1f
    val defaultDistanceInBetween = 8f * density
    var lineThickness = 1f * density
    var highLightThickness = 2f * density
    var highlightType = HighlightType.CURRENT_FIELD
    var showCursor = true
    @JvmField var cursorVisible = false
    var lastBlinkTime = 0L
    var blinkInterval = 500

    val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = lineThickness; color = Color.GRAY }
    val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.TRANSPARENT }
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = highLightThickness; color = Color.BLACK }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.BLACK }
    val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.LTGRAY }

    init {
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        setBackgroundResource(0)
        isCursorVisible = false
        textPaint.textSize = textSize
        hintPaint.textSize = textSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        singleFieldWidth = measuredWidth / numberOfFields
    }

    /** Never null, so the boxes can read the text directly. */
    override fun getText(): Editable = super.getText() ?: Editable.Factory.getInstance().newEditable("")

    /** The character in box [index], or null while the box is empty. */
    fun getCharAt(index: Int): Char? = text.getOrNull(index)

    fun setHighlightPaintColor(color: Int) {
        highlightPaint.color = color
        invalidate()
    }

    fun setTextPaintColor(color: Int) {
        textPaint.color = color
        invalidate()
    }
}
