/*
 * Shows a swipeable preview of the image strings passed in the "thumb" extra, opening on the
 * "position" extra, with one dot per image under the pager. onCreate reads the extras, installs
 * PreviewPagerAdapter and registers a page-change callback. It then builds the dots from two
 * shared drawables before moving to the start page. The indicator container and both drawables are
 * assigned only when at least one image was passed, so code that reads them must not run for an
 * empty array. The companion start method writes the same two extra keys that onCreate reads.
 */
package net.lorrefen.freenovel.app.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.b_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R
import app.preview.PreviewPagerAdapter
import util.DimenUtils

class PreviewActivity : BaseActivity() {

    lateinit var mViewPreview: ViewPager2
    lateinit var mIndicatorContainer: LinearLayoutCompat

    lateinit var mDefault: GradientDrawable
    lateinit var mSelected: GradientDrawable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        // A missing extra becomes an empty array, so the pager has no pages and no dots are built.
        val images = intent.getStringArrayExtra("thumb") ?: emptyArray()
        val position = intent.getIntExtra("position", 0)
        mViewPreview = findViewById(R.id.preview_page)
        mViewPreview.run {
            adapter = PreviewPagerAdapter(this@PreviewActivity, images)
            // The callback is given this activity and the argument 2.
            registerOnPageChangeCallback(b_2(this@PreviewActivity, 2))
        }
        val length = images.size
        if (length > 0) {
            mIndicatorContainer = findViewById(R.id.preview_indicator)
            // Both dots are 8 dp squares, and a corner radius equal to the full width makes each
            // one draw as a circle.
            val width = DimenUtils.dpToPx(8)
            val height = width
            mDefault = GradientDrawable().apply {
                setSize(width, height)
                // The unselected dot uses a fixed colour parsed from a string, and the selected
                // one uses the white colour resource.
                setColor(Color.parseColor("#4dffffff"))
                cornerRadius = width.toFloat()
            }
            mSelected = GradientDrawable().apply {
                setSize(width, height)
                setColor(ContextCompat.getColor(this@PreviewActivity, R.color.white))
                cornerRadius = width.toFloat()
            }
            // Every ImageView shares one of the two drawable instances, and index 0 is shown as
            // selected when built. For 3 images this adds three views, with the first one
            // selected.
            for (i in 0 until length) {
                val indicatorView = ImageView(this@PreviewActivity).apply {
                    setImageDrawable(
                        if (i == 0) mSelected else mDefault
                    )
                    setPadding(
                        DimenUtils.dpToPx(2), 0, DimenUtils.dpToPx(2), 0
                    )
                }
                // The width wraps the 8 dp drawable plus 2 dp of padding on each side, and the
                // height fills the container.
                mIndicatorContainer.addView(
                    indicatorView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        // This runs after the adapter is set, so the pager already has its pages when the start
        // position is applied.
        mViewPreview.setCurrentItem(position)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button acts like back. The method still returns super's result
                // and reports the menu item to analytics.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    companion object {
        /** Shows [thumbs] starting at [position]. */
        fun start(context: Context, thumbs: Array<String>, position: Int) {
            context.startActivity(Intent(context, PreviewActivity::class.java).putExtra("thumb", thumbs).putExtra("position", position))
        }
    }
}
