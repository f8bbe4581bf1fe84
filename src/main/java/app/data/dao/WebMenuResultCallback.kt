/*
 * Receives the menu dialog's result Bundle, forwards its "action" string to the web page with
 * empty parameters, and then closes the dialog.
 */
package app.data.dao

import android.os.Bundle
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import net.lorrefen.freenovel.app.web.MenuDialog
import org.json.JSONObject

/** Hands the web page's menu choice to the page's delegate (was DispatchLambda kind 20). */
class WebMenuResultCallback(
    val receiver: Any?,
    val payload: Any?
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val fragment = receiver as ExternalWebFragment; val dialog = payload as MenuDialog
        val bundle = p1 as Bundle
        // A result without an action sends nothing, but the dialog is still dismissed.
        if (bundle.getString("action") != null) {
            fragment.webDelegate.sendCallback(bundle.getString("action")!!, JSONObject())
        }
        dialog.dismiss()
        return Unit
    }
}
