package net.lorrefen.freenovel.app.history

import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class HistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            // The fragment fills the whole content area, so the activity sets no layout of its
            // own; a recreated activity keeps the restored instance.
            replace(android.R.id.content, HistoryFragment())
        }
    }

    companion object
}
