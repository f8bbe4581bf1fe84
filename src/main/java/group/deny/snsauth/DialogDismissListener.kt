package group.deny.snsauth

import android.content.DialogInterface

/**
 * Any dismissal of the "update Google Play services" dialog ends the pending Google sign-in as
 * Canceled(12501). (app.dialog.DialogDismissListener does the same as its kind 1, but it also
 * serves an ad SDK's dialog that is not in the build.)
 */
internal class DialogDismissListener(
    private val fragment: AuthFragment,
    private val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.viewModel.setAuthCallback(Canceled(12501, AuthType.AUTH_TYPE_GOOGLE))
    }
}
