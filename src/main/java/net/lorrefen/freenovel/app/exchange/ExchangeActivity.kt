/*
 * Hosts the exchange screen by placing an ExchangeFragment in the activity's content view, adding
 * it only on a fresh start so a restored fragment is not added twice.
 */
package net.lorrefen.freenovel.app.exchange

import android.os.Bundle
import androidx.fragment.app.commit
import net.lorrefen.freenovel.BaseActivity

class ExchangeActivity : BaseActivity() {


    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, ExchangeFragment())
            }
        }
    }
}
