/*
 * Portrait-locked host that reads the page key from its launch intent and adds an
 * InterstitialFragment carrying that key to the content view.
 */
package net.lorrefen.freenovel.ads.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

class InterstitialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // A missing extra becomes an empty key.
            val pageKey = intent.getStringExtra("ad_page_key").orEmpty()
            add(android.R.id.content, InterstitialFragment().apply {
                arguments = bundleOf("ad_page_key" to pageKey)
            })
        }
    }
}
