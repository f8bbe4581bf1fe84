/*
 * Shows AboutFragment in the content view, adding it only on first creation because the fragment
 * manager restores it after recreation.
 */
package net.lorrefen.freenovel.app.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.account.AboutFragment
import net.lorrefen.freenovel.BaseActivity

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, AboutFragment())
        }
    }
}
