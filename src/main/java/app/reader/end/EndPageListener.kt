/*
 * After every Epoxy model build, posts the activity's lazily created review runnable on the
 * binding root, 200 ms later.
 */
package app.reader.end

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import net.lorrefen.freenovel.app.reader.end.EndActivity

class EndPageListener(val endActivity: EndActivity) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(it: DiffResult) {
        endActivity.mBinding.root.postDelayed(endActivity.reviewLazy.value, 200)
    }
}
