/*
 * Shows a full-screen ad page. onCreate locks the screen to portrait and places a
 * FullscreenAdFragment over the content view, passing it the page key and night-theme flag from
 * the launching intent. onStart then lets the window draw behind the system bars and tints the
 * navigation bar with the ad background color.
 */
package net.lorrefen.freenovel.ads.interstitial

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import fullscreenad.FullscreenAdFragment
import net.lorrefen.freenovel.R
import systembar.SystemBarUtils

class FullscreenNativeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A missing page key becomes an empty string, and a missing theme flag defaults to false,
        // so the fragment always gets both arguments.
        val adPageKey = intent.getStringExtra(EXTRA_AD_PAGE_KEY).orEmpty()
        val isNightTheme = intent.getBooleanExtra(EXTRA_READER_NIGHT_THEME, false)
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                FullscreenAdFragment().apply {
                    arguments = bundleOf(
                        EXTRA_AD_PAGE_KEY to adPageKey,
                        EXTRA_READER_NIGHT_THEME to isNightTheme,
                    )
                },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        window.apply {
            val color = ContextCompat.getColor(this@FullscreenNativeActivity, R.color.reader_fullscreen_ad_background)
            SystemBarUtils.setDecorFitsSystemWindows(this, false)

            // navigationBarColor only takes effect while the window draws its own system bar
            // backgrounds, so this flag must be set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = color
        }
    }

    companion object {
        /**
         * Launchers must use these extra keys, and the fragment reads its arguments under the same
         * names.
         */
        const val EXTRA_AD_PAGE_KEY = "ad_page_key"
        const val EXTRA_READER_NIGHT_THEME = "reader_night_theme"
    }
}
