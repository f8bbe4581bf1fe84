package net.lorrefen.freenovel.app.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.data.dao.Consumer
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
        val url = if (data == null) {
            intent.getStringExtra("url") ?: ""
        } else {
            data.getQueryParameter("url") ?: ""
        }

        val isTitlebar = Uri.parse(url).getQueryParameter("titlebar") != "hide"

        supportFragmentManager.commit {
            e(
                android.R.id.content, Consumer.newInstance(url, 12, isTitlebar, resumeRefresh),
                "ExternalWebFragment"
            )
        }
    }
}
