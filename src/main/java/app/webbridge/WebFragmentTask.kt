/*
 * Carries out one web-page request in run(), chosen by mode: 0 finishes the hosting activity, 1
 * shows the menu dialog and 4 opens the login screen for a result. Modes 2, 3 and any other value
 * do nothing. Each mode that acts needs host.callback to be set and its fragment to be an
 * ExternalWebFragment.
 */
package app.webbridge

import android.content.Intent

import app.data.dao.WebMenuResultCallback

import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import net.lorrefen.freenovel.app.web.MenuDialog

class WebFragmentTask(
    val host: WebAppBridge,
    val mode: Int,
) : Runnable {
    // The string arguments are not used.
    constructor(
        host: WebAppBridge,
        first: String?,
        second: String?,
        third: String?,
        mode: Int,
    ) : this(host, mode)

    override fun run() {
        when (mode) {
            0 -> (host.callback!!.fragment as ExternalWebFragment).requireActivity().finish()
            1 -> {
                val fragment = host.callback!!.fragment as ExternalWebFragment
                val dialog = MenuDialog()
                // The dialog's result handler and feedback launcher both point back at the same
                // fragment.
                dialog.resultCallback = WebMenuResultCallback(fragment, dialog)
                dialog.feedbackLauncher = ActionDispatcher(fragment, 9)
                dialog.show(fragment.childFragmentManager, null)
            }
            2 -> Unit
            3 -> Unit
            4 -> {
                val fragment = host.callback!!.fragment as ExternalWebFragment
                val context = fragment.requireContext()
                // The login result comes back to this fragment with request code 100.
                fragment.startActivityForResult(Intent(context, LoginActivity::class.java), 100)
            }
            else -> Unit
        }
    }
}
