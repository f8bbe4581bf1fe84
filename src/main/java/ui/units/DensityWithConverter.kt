/*
 * Holds a density and font scale together with a FontConverter and converts dp to packed Sp values
 * through that converter. Instances are compared by all three fields.
 */
package ui.units

import fontscale.FontConverter
import packing.UnitPacking

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontConverter
) : HighlightImpl {

    // 4294967296L is the packed type tag of Sp units
    override fun convertDpToSp(dp: Float): Long = UnitPacking.pack(4294967296L, converter.dpToSp(dp))

    /**
     * Only a value whose packed type matches the Sp tag is accepted, and its raw value is passed
     * through converter.spToDp. Any other unit throws IllegalStateException.
     */
    override fun convertSpToPx(sp: Long): Float {
        if (UnitTypes.isSame(UnitValues.rawType(sp), 4294967296L)) {
            return converter.spToDp(UnitValues.rawValue(sp))
        }
        throw IllegalStateException("Only Sp can convert to Px")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // compareTo gives a total order, so NaN matches NaN and 0.0 differs from -0.0. This agrees
        // with Float.hashCode below.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
