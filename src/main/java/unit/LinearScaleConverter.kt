package unit

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/** Converts sp and dp by a plain factor, the font scale (used where no non-linear table exists). */
class LinearScaleConverter(private val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float): Float = sp * fontScale

    override fun convertDpToSp(dp: Float): Float = dp / fontScale
}
