/*
 * Runs on dialog dismissal and, like the click listener, uses kind to choose the handler. Kind 0
 * forwards to w_2.a. Any other kind emits a Canceled Google sign-in result through the auth
 * fragment.
 */
package app.dialog

import android.content.DialogInterface
import com.vungle.ads.internal.presenter.w_2
import group.deny.snsauth.AuthFragment
import group.deny.snsauth.AuthType
import group.deny.snsauth.Canceled

class DialogDismissListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> w_2.a(target as w_2, dialog)
            else -> {
                val fragment = target as AuthFragment
                // 12501: the Google sign-in was cancelled
                fragment.resultEmitter().emit(Canceled(12501, AuthType.AUTH_TYPE_GOOGLE))
            }
        }
    }
}
