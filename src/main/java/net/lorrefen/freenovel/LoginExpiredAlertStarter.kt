package net.lorrefen.freenovel

import android.content.Intent
import net.lorrefen.freenovel.app.login.LoginExpiredAlertActivity

/**
 * Shows the login-expired alert when the network layer reports a session error.
 */
class LoginExpiredAlertStarter(private val app: FreeNovelApp) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // NEW_TASK is required because the start comes from the application context, not
        // an activity.
        app.startActivity(
            Intent(app, LoginExpiredAlertActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
