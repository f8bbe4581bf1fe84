package app.reader.end

import android.support.v4.media.session.z
import com.airbnb.epoxy.f1_2

/**
 * Posts the lazily built review runnable 200 ms after the page event, so it runs on the root
 * view's message queue rather than inside the callback.
 */
class EndPageListener(val endActivity: EndActivity) : f1_2 {
    override fun a(it: z) {
        endActivity.mBinding.root.postDelayed(endActivity.reviewLazy.value, 200)
    }
}
