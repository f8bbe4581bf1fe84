/*
 * Launches the app and waits for the Featured tab's check-in dialog. It then looks for the
 * matching task_popup_show event in SensorsData's recorded events and checks its properties.
 */
package com.xm.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Analytics from the start: the check-in popup the Featured tab shows is reported to SensorsData. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EventTrackerStartTest {
    companion object {
        /**
         * StartRun.backend is read only for its side effect, before the class's tests.
         */
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun theCheckInPopupShownAtTheStartIsTracked() {
        val events = SensorsDataAPI.sharedInstance().events
        // Events left by earlier tests are cleared while holding the shared instance's lock.
        synchronized(SensorsDataAPI.sharedInstance()) { events.clear() }
        val main = StartRun().launch() as MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment
        // The dialog is a child fragment of FeaturedFragment, tagged HomeCheckInRewardDialog.
        StartRun.waitFor("the check-in popup") { featured.childFragmentManager.findFragmentByTag("HomeCheckInRewardDialog") != null }
        // The first matching event is taken; !! fails the test if none was recorded.
        val shown = synchronized(SensorsDataAPI.sharedInstance()) { events.firstOrNull { it.getString("event") == "task_popup_show" } }
        // With the properties init registers for every event.
        assertEquals("check_in", shown!!.getJSONObject("properties").getString("task_id"))
        assertEquals("Android", shown.getJSONObject("properties").getString("platform_type"))
    }
}
