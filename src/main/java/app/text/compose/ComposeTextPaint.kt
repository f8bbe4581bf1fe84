/*
 * Extends TextPaint so Compose text styling (color, brush, draw style, shadow and decoration) can
 * be pushed onto an Android paint. It caches the last value of each, so repeated calls with equal
 * values return early. Brush handling and solid colors share state: applySolidColor clears the
 * brush, shader size and shader state, and a ShaderBrush clears solidColor, so after either call
 * at most one of them is active. Shaders come from a derivedStateOf tied to the brush and packed
 * size. Stroke settings go through a PaintWrapper created on first use around this same paint.
 */
package app.text.compose

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import colors.withAlpha
import decoration.DecorationFlags
import geometry.PackedSize
import paint.PaintWrapper

class ComposeTextPaint(flags: Int) : TextPaint(flags) {

    @JvmField
    var nativePaint: PaintWrapper? = null
    @JvmField
    var textDecoration: DecorationFlags? = null
    @JvmField
    var color: Int = 0
    @JvmField
    var shadow: Shadow? = null
    var solidColor: Color? = null
    @JvmField
    var brush: Brush? = null
    @JvmField
    var shaderState: State<Shader?>? = null
    var shaderSize: PackedSize? = null
    @JvmField
    var drawStyle: DrawStyle? = null

    fun getNativePaint(): PaintWrapper {
        // Creates the wrapper on the first call and caches it, so every later call writes through
        // the same wrapper around this paint.
        return nativePaint ?: PaintWrapper(this).also { nativePaint = it }
    }

    /**
     * Passes the value on to the wrapped paint unless it is unchanged.
     */
    fun setColorValue(color: Int) {
        // The color field records only values passed through this method. applySolidColor calls
        // setColor directly and does not update it, so the check reads the paint's current color.
        if (color == getColor()) return
        getNativePaint().color = color
        this.color = color
    }

    /**
     * Applies a brush to the text paint with the given alpha
     */
    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        // A null brush drops the cached brush, size, shader state and shader, but leaves
        // solidColor as it was.
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderSize = null
            shader = null
            return
        }

        // A SolidColor is combined with alpha through withAlpha and then goes through
        // applySolidColor, with that method's caching and clearing.
        when (brush) {
            is SolidColor -> applySolidColor(brush.value.withAlpha(alpha))
            is ShaderBrush -> {
                // A new shader state is built only when the brush changes, no size is stored yet,
                // or the packed size differs; otherwise the existing state is reused.
                if (this.brush != brush ||
                    shaderSize == null ||
                    shaderSize!!.packedValue != size
                ) {
                    // Both packed halves NaN: the size is unspecified
                    if (size != 0x7FC000007FC00000L) {
                        this.brush = brush
                        shaderSize = PackedSize(size)
                        // The width's float bits sit in the high 32 bits and the height's in the
                        // low 32, so a packed 100 by 50 size unpacks to Size(100f, 50f).
                        // derivedStateOf defers createShader until value is first read.
                        shaderState = derivedStateOf {
                            brush.createShader(
                                Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
                            )
                        }
                    }
                }
                // With an unspecified size nothing new is built, so the paint gets the last built
                // state's shader, or null if none was ever built.
                getNativePaint().shader = shaderState?.value
                solidColor = null
                setAlpha(alpha)
            }
        }
    }

    /**
     * Applies a solid color to the text paint and clears any shader.
     */
    fun applySolidColor(value: Color) {
        val colorVal = value.value
        // Compares raw packed color values, so a repeated call with the same color does not reset
        // the paint or the brush state.
        if (solidColor == null || solidColor!!.value != colorVal) {
            // Color.Unspecified is ignored entirely: neither the color nor the cached brush state
            // changes.
            if (colorVal != Color.Unspecified.value) {
                solidColor = value
                setColor(value.toArgb())
                shaderState = null
                brush = null
                shaderSize = null
                shader = null
            }
        }
    }

    /**
     * Applies the drawing style for the paint
     */
    fun setDrawStyle(drawStyle: DrawStyle?) {
        // A null style is ignored rather than reset, and an equal style skips the work, so the
        // paint keeps whatever was last applied.
        if (drawStyle == null ||
            this.drawStyle == drawStyle
        ) {
            return
        }

        this.drawStyle = drawStyle
        when (drawStyle) {
            is Fill -> {
                // Fill is set directly on this paint, while Stroke goes through the wrapper, which
                // also carries the width, miter, cap and join.
                style = Paint.Style.FILL
            }
            is Stroke -> {
                getNativePaint().style = PaintingStyle.Stroke
                getNativePaint().apply {
                    strokeWidth = drawStyle.width
                    internalPaint.strokeMiter = drawStyle.miter
                    // Any path effect set earlier is cleared whenever a stroke is applied.
                    internalPaint.pathEffect = null
                    strokeCap = drawStyle.cap
                    strokeJoin = drawStyle.join
                }
            }
        }
    }

    /**
     * Sets the text paint shadow
     */
    fun setShadow(shadow: Shadow?) {
        if (shadow == null ||
            this.shadow == shadow
        ) {
            return
        }

        this.shadow = shadow
        // Shadow.None removes the layer instead of drawing a transparent shadow.
        if (this.shadow == Shadow.None) {
            clearShadowLayer()
        } else {
            setShadowLayer(
                // A zero radius would remove the shadow layer
                this.shadow!!.blurRadius.let { if (it == 0f) Float.MIN_VALUE else it },
                shadow.offset.x,
                shadow.offset.y,
                this.shadow!!.color.toArgb()
            )
        }
    }

    /**
     * Sets underline and strike-through from the decoration flags
     */
    fun setTextDecoration(textDecoration: DecorationFlags?) {
        if (textDecoration == null ||
            this.textDecoration == textDecoration
        ) {
            return
        }

        this.textDecoration = textDecoration
        // Bit 1 of the mask turns on underline and bit 2 strike-through: mask 3 sets both, and
        // mask 2 sets only strike-through.
        isUnderlineText = this.textDecoration!!.mask.let { (it or 1) == it }
        isStrikeThruText = this.textDecoration!!.mask.let { (it or 2) == it }
    }
}
