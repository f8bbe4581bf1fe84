/*
 * Records every ad state event emitted while the app launches from the splash. It then checks that
 * the launch ends on the main screen and that the open-screen page gave exactly one event, a
 * failed app-open ad.
 */
package net.lorrefen.freenovel.app.splash

import ads.AdEventBus
import group.mix.ad.domain.AdState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import ralsavio.AdStateEvent

/** The splash's open-app ad: with no ad config served for the page it ends as failed and the app goes on. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OpenAdStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun splashOpenAdEndsWithoutAnAdAndTheMainScreenOpens() {
        val states = mutableListOf<AdStateEvent>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Unconfined with UNDISPATCHED starts collecting before launch() runs; the lock guards the
        // list against emits from other threads.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { AdEventBus.stateEvents.collect { synchronized(states) { states += it } } }
        val current = StartRun().launch()
        // Cancelled before the asserts, so later events are not recorded.
        scope.cancel()
        assertTrue(current is MainActivity)
        assertEquals(listOf(AdStateEvent("openscreen", "appopen", AdState.FAILED)), synchronized(states) { states.filter { it.page == "openscreen" } })
    }
}
