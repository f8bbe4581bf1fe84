/*
 * Signs in, taps the share row on the Mine tab and checks two things: the work tagged with
 * FinishBenefitsWorker's class name succeeds, and the server then lists welfare entry 68 with
 * status receive. The work is found by tag through AppConstants.workManager.
 */
package net.lorrefen.freenovel.app.mine

import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import config.AppConfig
import group.deny.free.data.worker.FinishBenefitsWorker
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import work.AppConstants

/** Mine's share entry, as Ana: FinishBenefitsWorker reports the share task (68) done on the server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MineShareRewardTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun mineShareFinishesTheShareTaskOnTheServer() {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")

        main.showTab(3)
        // Idling the main looper lets the tab switch finish, so the share view exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.click(main.findViewById<View>(R.id.share))
        // runs() queries WorkManager again on every call, so the waits see each new state.
        fun runs() = AppConstants.workManager.getWorkInfosByTag(FinishBenefitsWorker::class.java.name).get()
        // Any finished state ends the wait. The next line then requires exactly one run and that
        // it succeeded, so a failed or cancelled run fails there.
        StartRun.waitFor(15) { runs().any { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, runs().single().state)
        // single fails if the entry with id 68 is missing or listed twice.
        val share = AppConfig.bookApi().getDailyNewWelfare().blockingGet().welfareList.single { it.id == 68 }
        assertEquals("receive", share.statusCode)
    }
}
