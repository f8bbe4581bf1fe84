/*
 * Exposes methods that web page JavaScript can call, and turns each call into work for
 * WebBridgeCallback-related tasks. Most methods parse their JSON argument into a Bundle, list or
 * JSONObject and post a task to a main-thread Handler, doing nothing when callback is null.
 * isShareSupport, isUriValid, openPage and requestUserInfo instead answer synchronously by
 * querying PackageManager or app config. The object must be built with the two-argument
 * constructor, because the lateinit handler and context are only set there.
 */
package app.webbridge

import config.AppConfig
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.webkit.JavascriptInterface
import androidx.work.impl.utils.e_2
import android.os.Looper
import callbacks.WebBridgeCallback
import group.deny.free.config.CommonConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import purchase.PurchaseTask

class WebAppBridge() {
    @JvmField
    var callback: WebBridgeCallback? = null
    /**
     * Bound to the main looper so posted tasks run on the UI thread, since WebView calls
     * JavascriptInterface methods on a background thread.
     */
    lateinit var handler: Handler
    lateinit var context: Context

    /**
     * The only constructor that sets context and handler; an instance from the empty constructor
     * throws UninitializedPropertyAccessException on first use of either.
     */
    constructor(context: Context, callback: WebBridgeCallback) : this() {
        this.context = context
        this.callback = callback
        handler = Handler(Looper.getMainLooper())
    }

    @JavascriptInterface
    fun close() {
        if (callback == null) {
            return
        }
        handler.post(WebFragmentTask(this, 0))
    }

    @JavascriptInterface
    fun dispatchMetas(jsonMap: String) {
        // Parsing runs before the callback check. Invalid JSON keeps any keys read before the
        // failure, and getString turns non-string values into text, so {"a":1} stores "1".
        val metas = Bundle()
        try {
            val json = JSONObject(jsonMap)
            val names = json.keys()
            while (names.hasNext()) {
                val name = names.next()
                val value = json.getString(name)
                metas.putString(name, value)
            }
        } catch (e: Exception) {
        }

        if (callback == null) {
            return
        }
        handler.post(e_2(3, this, metas))
    }

    @JavascriptInterface
    fun isShareSupport(): Boolean {
        return true
    }

    @JavascriptInterface
    fun isUriValid(uri: String): Boolean {
        val auth: WebBridgeCallback = this.callback!!
        // Valid when openUri (LinkNavigator) has a screen for it: web links a browser, app links
        // this app's navigation intent.
        val parsed = Uri.parse(uri.trim())
        val test = if (parsed.scheme == "http" || parsed.scheme == "https") Intent(Intent.ACTION_VIEW, parsed)
            else Intent("elritix.intent.action.NAVIGATION", parsed).addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.packageName)
        // Flag 0 means no extra match info is needed; the answer is true when at least one
        // activity resolves.
        val authorities = context.packageManager.queryIntentActivities(test, 0)
        return authorities.size > 0
    }

    @JavascriptInterface
    fun launchPurchase(productIdJSON: String, consume: Boolean, devPayload: String) {
        var product: JSONObject
        try {
            // Invalid JSON falls back to an empty JSONObject, so the purchase task is still
            // posted.
            product = JSONObject(productIdJSON)
        } catch (e: JSONException) {
            e.printStackTrace()
            product = JSONObject()
        }

        if (callback == null) {
            return
        }
        handler.post(PurchaseTask(this, product, consume, devPayload))
    }

    @JavascriptInterface
    fun logEvent(eventName: String, valJSON: String) {
        if (callback == null) {
            return
        }
        handler.post(PurchaseTask(this, 2, eventName, valJSON))
    }

    @JavascriptInterface
    fun login() {
        if (callback == null) {
            return
        }
        handler.post(WebFragmentTask(this, 4))
    }

    @JavascriptInterface
    fun openAppMarket() {
        if (callback == null) {
            return
        }
        handler.post(WebFragmentTask(this, 5))
    }

    @JavascriptInterface
    fun openPage(action: String, jsonMap: String?): Boolean {
        if (callback == null) {
            return false
        }
        // The probe adds CATEGORY_DEFAULT because startActivity treats implicit intents as having
        // it, so the check matches what the launch below resolves.
        val testIntent = Intent(action).addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.packageName)
        if (context.packageManager.queryIntentActivities(testIntent, PackageManager.GET_RESOLVED_FILTER).size > 0) {
            val src = Intent(action)
            src.setPackage(context.packageName)
            // jsonToBundle yields an empty Bundle for null or invalid jsonMap, so the page still
            // opens without extras.
            src.putExtras(jsonToBundle(jsonMap))
            // Launches directly on the calling bridge thread rather than through handler.
            context.startActivity(src)
            return true
        }
        return false
    }

    @JavascriptInterface
    fun openUri(uri: String) {
        if (callback == null) {
            return
        }
        handler.post(WebToastTask(this, uri, 1))
    }

    @JavascriptInterface
    fun requestUserInfo(): String {
        val result = JSONObject()
        // With no callback the result is "{}".
        if (callback != null) {
            try {
                var userId = AppConfig.userId()
                // an id of 0 is reported as -1
                if (userId == 0) {
                    userId = -1
                }
                result.put("id", userId)

                val token = AppConfig.dataStore().authToken
                // A missing token is sent as an empty string rather than dropping the key.
                result.put("token", token ?: "")

                val uuid = CommonConfig.deviceId
                result.put("uuid", uuid)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        return result.toString()
    }

    @JavascriptInterface
    fun setupMenus(menuListJSON: String) {
        val menuList = ArrayList<Bundle>()
        try {
            // Each array element becomes one Bundle of string values. A non-object element or bad
            // JSON stops the loop but keeps the menus already added.
            val arr = JSONArray(menuListJSON)
            for (i in 0 until arr.length()) {
                val menu = Bundle()
                val menuJSON = arr.getJSONObject(i)
                val names = menuJSON.names()
                for (j in 0 until names.length()) {
                    val name = names.getString(j)
                    val value = menuJSON.optString(name, "")
                    menu.putString(name, value)
                }
                menuList.add(menu)
            }
        } catch (e: Exception) {
        }

        if (callback == null) {
            return
        }
        handler.post(e_2(4, this, menuList))
    }

    @JavascriptInterface
    fun showContextMenu() {
        if (callback == null) {
            return
        }
        handler.post(WebFragmentTask(this, 1))
    }

    @JavascriptInterface
    fun showMessageToast(argsJSON: String) {
        if (callback == null) {
            return
        }
        // A missing "message" key or invalid JSON posts nothing.
        try {
            val json = JSONObject(argsJSON)
            val message = json.getString("message")
            handler.post(WebToastTask(this, message, 0))
        } catch (e: Exception) {
        }

    }

    @JavascriptInterface
    fun startAlipay(orderId: String, orderName: String, price: String) {
        if (callback == null) {
            return
        }
        handler.post(WebFragmentTask(this, orderId, orderName, price, 3))
    }

    @JavascriptInterface
    fun startShare(jsonMap: String?, dialogTitle: String?, toastErr: String?, toastOK: String?) {
        if (callback == null) {
            return
        }
        handler.post(ShareDialogTask(this, jsonMap, dialogTitle, toastErr, toastOK))
    }

    @JavascriptInterface
    fun startWechatPay(partnerId: String, orderId: String, prepayId: String) {
        if (callback == null) {
            return
        }
        handler.post(WebFragmentTask(this, partnerId, orderId, prepayId, 2))
    }

    companion object {

        @JvmStatic
        fun jsonToBundle(jsonMap: String?): Bundle {
            val ret = Bundle()
            try {
                val json = JSONObject(jsonMap!!)
                val names = json.keys()
                while (names.hasNext()) {
                    val name = names.next()
                    val value = json.getString(name)
                    ret.putString(name, value)
                }
            } catch (e: Exception) {
            }

            return ret
        }
    }
}
