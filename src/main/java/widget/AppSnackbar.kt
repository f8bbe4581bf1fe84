package widget

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** A snackbar that stays until acted on or dismissed, with its layout as a ViewGroup. */
class AppSnackbar private constructor(private val snackbar: Snackbar) {
    val view: ViewGroup get() = snackbar.view as ViewGroup

    fun setAction(text: CharSequence, listener: View.OnClickListener): AppSnackbar {
        snackbar.setAction(text, listener)
        return this
    }

    fun show() {
        snackbar.show()
    }

    companion object {
        @JvmStatic
        fun make(anchor: View, text: CharSequence): AppSnackbar =
            AppSnackbar(Snackbar.make(anchor, text, Snackbar.LENGTH_INDEFINITE))
    }
}
