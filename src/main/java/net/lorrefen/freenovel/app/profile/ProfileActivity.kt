package net.lorrefen.freenovel.app.profile

import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class ProfileActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The fragment is added on every onCreate, including after recreation with saved state.
    supportFragmentManager.commit {
      add(android.R.id.content, ProfileFragment())
    }
  }
}
