package group.deny.snsauth

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * The buttons of the "update Google Play services" dialog: [kind] 0 opens the store page of Play
 * services, 1 gives the Google sign-in up as cancelled.
 */
internal class AuthDialogClickListener(
    private val fragment: AuthFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"))
            )
        } else {
            dialog?.dismiss()
        }
    }
}
