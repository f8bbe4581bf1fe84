/*
 * Handles two kinds of app-level events chosen by the type given at construction. Type 0 opens the
 * login-expired alert screen, and any other type reads the payload as a link Uri, reports its
 * ndl_pid channel and passes the Uri on to the app.
 */
package net.lorrefen.freenovel

import android.content.Intent
import android.net.Uri
import group.deny.free.config.CommonConfig
import net.lorrefen.freenovel.app.login.LoginExpiredAlertActivity

class AppLinkHandler(private val app: FreeNovelApp, private val type: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                app.startActivity(
                    Intent(app, LoginExpiredAlertActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            else -> {
                // The cast throws if a non-Uri payload arrives for a non-zero type, and a missing
                // ndl_pid becomes an empty channel string.
                val uri = data as Uri
                var installChannel = uri.getQueryParameter("ndl_pid") ?: ""
                CommonConfig.report(app.applicationContext, "19000", installChannel)
                app.reportFirstUpdateChannel(installChannel)
                FreeNovelApp.collectNdlParams(uri)
                app.lifecycleState.i(uri)
            }
        }
    }
}
