package com.google.zxing

import com.google.zxing.common.BitMatrix
import java.util.EnumMap

/** A barcode writer: draws the contents in the given format as a bit matrix, following the hints. */
interface d_2 {
    fun o(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>): BitMatrix
}
