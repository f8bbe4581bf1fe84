/*
 * Hosts CoinsLogFragment as the whole content view, and startActivity opens the screen from any
 * context.
 */
package net.lorrefen.freenovel.app.exchange.coins

import android.content.Intent
import android.content.Context
import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

class CoinsLogActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CoinsLogActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and the empty transaction commits nothing.
        if (savedInstanceState == null) transaction.replace(android.R.id.content, CoinsLogFragment(), null)
        transaction.commit()
    }
}
