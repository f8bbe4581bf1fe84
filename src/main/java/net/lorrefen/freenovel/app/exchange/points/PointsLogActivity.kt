/*
 * Hosts the points log screen by placing a PointsLogFragment in the content view, and the
 * companion helper opens it from any context.
 */
package net.lorrefen.freenovel.app.exchange.points

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.commit
import net.lorrefen.freenovel.BaseActivity

class PointsLogActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PointsLogActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds only on first creation, because after recreation the fragment manager restores the
        // existing fragment and a second add would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, PointsLogFragment())
        }
    }
}
