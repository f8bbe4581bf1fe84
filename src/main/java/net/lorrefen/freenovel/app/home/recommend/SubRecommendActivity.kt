package net.lorrefen.freenovel.app.home.recommend

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class SubRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deep link of the form /recommend/<digits> overrides any recommend_id extra; if the
        // path does not match or the number does not fit an Int, the extra is left as it was.
        if (intent.data != null) {
            val uri = intent.data!!
            val pathRegex = "/recommend/(\\d+)"
            val matchResult = pathRegex.toRegex().find(uri.path ?: "")
            if (matchResult != null) {
                val recommendId = matchResult.groups[1]?.value
                intent.putExtra(
                    "recommend_id",
                    recommendId?.toIntOrNull() ?: intent.getIntExtra("recommend_id", -1)
                )
            }
        }
        val fragment = SubRecommendFragment()
        val args = Bundle()
        // The fragment reads the id from its arguments, so the id is copied here; -1 means none
        // was given.
        args.putInt("recommend_id", intent.getIntExtra("recommend_id", -1))
        fragment.arguments = args
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, fragment, null)
            .commit()
    }
}
