/*
 * Handles clicks on the Channel screen, chosen by action: 0 retries loading the channel, and any
 * other value finishes the host activity with its transition; both paths report the click to
 * autotracking.
 */
package app.callbacks

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Channel 页面的 View.OnClickListener
 *
 * action=0: 重置状态 + 设置有更多数据 + 重新加载
 * 其他 action: finishAfterTransition
 */
class NavClickListener(
    val fragment: ChannelFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // 重置状态 + 重新加载
                fragment.mStateHelper.reset()
                // Turns load-more back on before reloading, so paging is not left stopped after
                // the previous load.
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.contentViewModel.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
