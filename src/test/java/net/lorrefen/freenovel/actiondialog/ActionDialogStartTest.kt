package net.lorrefen.freenovel.actiondialog

import android.os.Looper
import net.lorrefen.freenovel.ActionDialogDelegateFragment
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The server-driven popups from the start: the Mine page fetches them through ActionDialogWorker. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ActionDialogStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun minePageFetchesThePopupsThroughTheWorker() {
        val main = StartRun().launch() as MainActivity
        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        val app = main.application as FreeNovelApp
        StartRun.waitFor(10) { app.adSession != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment") as? ActionDialogDelegateFragment)
        // The stand-in serves no pops.
        assertEquals(0, app.adSession!!.pops.size)
    }
}
