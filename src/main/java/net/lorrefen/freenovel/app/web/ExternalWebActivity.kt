/*
 * Hosts ExternalWebFragment to show a page whose url comes from the launching Uri or from the url
 * extra. onCreate reads the RESUME_REFRESH flag and the url, hides the title bar only when that
 * url has titlebar=hide, and adds the fragment under a fixed tag. onActivityResult finds the
 * fragment by that tag and forwards results to it.
 */
package net.lorrefen.freenovel.app.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebActivity : BaseActivity() {
    private var resumeRefresh = false

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = this.supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (fragment != null && fragment is ExternalWebFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resumeRefresh = intent.getBooleanExtra("RESUME_REFRESH", false)

        val data = intent.data
        // A url query parameter on an incoming Uri wins over the url extra; a missing value
        // becomes an empty string.
        val url = if (data == null) {
            intent.getStringExtra("url") ?: ""
        } else {
            data.getQueryParameter("url") ?: ""
        }

        val isTitlebar = Uri.parse(url).getQueryParameter("titlebar") != "hide"

        // Skipped on restore, since the fragment manager re-creates the fragment itself and adding
        // it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content, ExternalWebFragment.obtain(url, isTitlebar, resumeRefresh),
                "ExternalWebFragment"
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Opens url in this screen; with resumeRefresh the page reloads on every resume. */
        fun start(context: Context, url: String, resumeRefresh: Boolean) {
            context.startActivity(
                Intent(context, ExternalWebActivity::class.java).putExtra("url", url).putExtra("RESUME_REFRESH", resumeRefresh)
            )
        }
    }
}
