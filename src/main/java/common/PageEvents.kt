package common

import com.xm.analytics.EventTracker
import org.json.JSONObject

/** Analytics events of the app's pages being shown. */
object PageEvents {
    /** The reading history page was shown. */
    fun onHistoryShown() {
        EventTracker.sensorsApi?.track("history_show", JSONObject())
    }
}
