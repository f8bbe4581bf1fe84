package net.lorrefen.freenovel.app.exchange.points

import android.os.Bundle
import androidx.fragment.app.commit
import net.lorrefen.freenovel.BaseActivity

/**
 * Hosts a single PointsLogFragment directly in the window content view, with no layout of its own.
 */
class PointsLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            add(android.R.id.content, PointsLogFragment())
        }
    }
}
