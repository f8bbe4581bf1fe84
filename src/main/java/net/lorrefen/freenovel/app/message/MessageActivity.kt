/*
 * Hosts the notification list: the activity only places a MessageFragment in the content root, and
 * the companion launches it from any Context.
 */
package net.lorrefen.freenovel.app.message

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class MessageActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MessageActivity::class.java))
        }
        const val ZERO_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) transaction.add(android.R.id.content, MessageFragment(), null)
        transaction.commit()
    }
}
