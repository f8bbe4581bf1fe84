package navigation

import android.app.Activity
import android.content.Intent
import net.lorrefen.freenovel.app.main.MainActivity

object MainNavigator {
    /** Opens the main screen from the splash; the splash's own intent data (a deep link) goes along. */
    @JvmStatic
    fun openMain(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.data = activity.intent?.data
        activity.startActivity(intent)
    }
}
