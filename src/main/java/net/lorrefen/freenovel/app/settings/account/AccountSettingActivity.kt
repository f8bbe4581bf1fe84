/*
 * Hosts AccountSettingFragment in the content view, adding it only on first creation because after
 * recreation the fragment manager restores the existing instance.
 */
package net.lorrefen.freenovel.app.settings.account

import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class AccountSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, AccountSettingFragment())
        }
    }
}
