/*
 * Builds each lazily read value of a ShareDialogFragment from a numeric code: most codes read a
 * string from the fragment's arguments, and one builds a LoadingDialog on the fragment's context.
 */
package share

import app.loading.LoadingDialog

class DialogArgumentSupplier(private val dialog: ShareDialogFragment, val code: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (code) {
            // The title falls back to an empty string, so it is never null, unlike the other
            // argument reads.
            SUPPLY_TITLE -> dialog.arguments?.getString(KEY_SHARE_TITLE) ?: ""
            SUPPLY_DESCRIPTION -> dialog.arguments?.getString(KEY_SHARE_DESCRIPTION)
            SUPPLY_PIC_URL -> dialog.arguments?.getString(KEY_SHARE_PIC_URL)
            SUPPLY_LOADING_DIALOG -> LoadingDialog(dialog.requireContext())
            else -> dialog.arguments?.getString(KEY_SHARE_LINK)
        }
    }
}
