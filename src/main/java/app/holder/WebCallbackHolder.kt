/*
 * Wraps a callback name and its parameters into one JSON packet and runs it in the web view's page
 * as a call to InteractorProxy.callbackHandler.
 */
package app.holder

import android.webkit.WebView
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/** Hands callbacks to the page of a web view held weakly in [target] (the web screen's bridge). */
class WebCallbackHolder(@JvmField var target: Any?) {

    fun sendCallback(name: String, params: JSONObject) {
        val packet = JSONObject()
        try {
            packet.put("name", name)
            packet.put("params", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // target must hold a WeakReference; once the web view has been collected, get() returns
        // null and the callback is dropped.
        val view = (target as WeakReference<*>).get() as WebView?
        if (view != null) {
            evaluateJS(view, "callbackHandler", packet.toString())
        }
    }

    companion object {
        @JvmStatic
        fun evaluateJS(view: WebView, method: String, argument: String) {
            val script = androidx.core.view.o_2.concat("InteractorProxy.", method, "(", argument, ")")
            // Posting the script puts evaluateJavascript on the view's UI thread queue, whichever
            // thread called evaluateJS.
            view.post { view.evaluateJavascript(script, null) }
        }
    }
}
