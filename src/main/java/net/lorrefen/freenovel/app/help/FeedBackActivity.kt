/*
 * Help and feedback screen. It inflates its layout, titles the toolbar and wires three click
 * targets to FeedbackClickListener. On first creation it adds an ExternalWebFragment that loads
 * the help-center page into the container view. Menu selections close the screen on Home and are
 * always passed to the superclass and to analytics tracking.
 */
package net.lorrefen.freenovel.app.help

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import app.binding.FeedbackBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import feedback.FeedbackClickListener
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.web.ExternalWebFragment

class FeedBackActivity : BaseActivity() {
    lateinit var mBinding: FeedbackBinding

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FeedbackBinding.bind(layoutInflater.inflate(R.layout.activity_feed_back, null, false))
        setContentView(mBinding.root)

        mBinding.toolbar.title = getString(R.string.title_feed_back)
        // Each target gets its own FeedbackClickListener, built with this activity and a distinct
        // number: 0 for toolbar navigation, 1 and 2 for the two action views.
        mBinding.toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 0))
        mBinding.feedbackActionMine.setOnClickListener(FeedbackClickListener(this, 1))
        mBinding.feedbackAction.setOnClickListener(FeedbackClickListener(this, 2))
        val fragment = ExternalWebFragment.obtain("https://h5.example/v1/h5/common/helpCenter.html",
                false, false)
        // The web fragment is added on first creation; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, fragment)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Home item closes the screen, but handling continues below, so the superclass and
            // tracking still see it.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                finish()
            }
        }
        // Tracking runs after the superclass call for every item. The superclass result is
        // returned unchanged, even when Home was handled.
        val boolean = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this,item)
        return boolean
    }
}
