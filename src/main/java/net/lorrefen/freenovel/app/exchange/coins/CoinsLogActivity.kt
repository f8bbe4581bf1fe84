package net.lorrefen.freenovel.app.exchange.coins

import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

class CoinsLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The fragment fills the activity's content container; the activity sets no layout of its
        // own.
        transaction.replace(android.R.id.content, CoinsLogFragment(), null)
        transaction.commit()
    }
}
