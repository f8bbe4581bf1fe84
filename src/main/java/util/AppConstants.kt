package util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object AppConstants {
    /** The bytes of [bitmap] as a PNG, the form the feedback upload sends its images in ("<time>.png"). */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
