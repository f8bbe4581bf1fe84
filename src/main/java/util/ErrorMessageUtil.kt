package util

import android.content.Context

/** The text to show for a failed request's code and description. */
object ErrorMessageUtil {
    @JvmStatic
    fun getErrorMessage(context: Context, code: Int, desc: String?): String =
        com.facebook.appevents.k.errorText(context, code, desc)
}
