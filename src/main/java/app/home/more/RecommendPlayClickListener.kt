/*
 * Handles two events for the recommend-more list. A tap on a row's play icon opens the audio
 * player for TTS books and records two analytics events. A pull-to-refresh asks the fragment's
 * view model to fetch recommendations again.
 */
package app.home.more

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.BookAudioNavigator
import app.model.Book
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xm.analytics.EventTracker
import net.lorrefen.freenovel.R
import org.json.JSONObject

class RecommendPlayClickListener(private val fragment: HomeMoreFragment) :
    BaseQuickAdapter.OnItemChildClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps on other child views of the row are ignored, so only the play icon acts.
        if (view.id != R.id.iv_play) {
            return
        }
        val item = adapter.getItem(position) as Book
        val bookId = item.id
        // Non-TTS books get no navigation and no tracking here.
        if (item.isTts) {
            BookAudioNavigator.open(fragment.requireContext(), bookId)
            val properties = JSONObject()
            properties.put("book_id", bookId.toString())
            properties.put("position", "recommend_more")
            EventTracker.sensorsApi?.track("audio_book_click", properties)
            EventTracker.trackItemClick(0, 0, null, "recommend_more", null, bookId.toString())
        }
    }

    override fun onRefresh() {
        fragment.viewModel.fetchRecommend()
    }
}
