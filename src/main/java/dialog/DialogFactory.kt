package dialog

import androidx.core.os.bundleOf
import app.dialog2.NormalDialog

object DialogFactory {
    /**
     * A two-button message dialog ([requestCode] names the caller): [cancel] closes it, [confirm]
     * runs the dialog's confirm action (NormalDialog.onSelectionChangedListener). NormalDialog puts
     * its "confirm" argument on the closing button and "cancel" on the acting one.
     */
    @JvmStatic
    fun commonTwoDialog(requestCode: Int, title: String?, message: String, cancel: String, confirm: String): NormalDialog =
        NormalDialog().apply {
            arguments = bundleOf(
                "title" to title,
                "message" to message,
                "confirm" to cancel,
                "cancel" to confirm
            )
        }
}
