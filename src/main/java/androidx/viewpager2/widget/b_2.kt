package androidx.viewpager2.widget

import android.widget.ImageView
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity

/** A pager's page callback; [kind] 2: the image preview's dots follow the page shown. */
class b_2(private val target: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val activity = target as PreviewActivity
        val container = activity.mIndicatorContainer
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as ImageView).setImageDrawable(if (i == position) activity.mSelected else activity.mDefault)
        }
    }
}
