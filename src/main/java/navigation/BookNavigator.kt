package navigation

import androidx.core.os.bundleOf
import app.dialog2.UpdateVersionDialog

/** Builds the app's shared dialogs. */
object BookNavigator {
    /** The optional (dismissible) new-version dialog with these texts; the caller sets its actions. */
    @JvmStatic
    fun createUpdateDialog(title: String, desc: String, negative: String, positive: String): UpdateVersionDialog =
        UpdateVersionDialog().apply {
            arguments = bundleOf("dia_title" to title, "dia_desc" to desc, "dia_negative" to negative, "dia_positive" to positive)
        }
}
