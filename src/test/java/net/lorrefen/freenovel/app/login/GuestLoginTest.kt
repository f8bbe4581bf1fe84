package net.lorrefen.freenovel.app.login

import config.AppConfig
import net.lorrefen.freenovel.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The guest sign-in (UuidLoginWorker, queued by the splash) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GuestLoginTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    @Test fun aFreshInstallSignsInAsAGuest() {
        StartRun().launch()
        val guest = AppConfig.currentUser()!!
        assertTrue(guest.nick, guest.nick.startsWith("Guest"))
        assertEquals("", guest.email)
    }

    /** A stored user is kept: the next start signs in no guest over it. */
    @Test fun aSignedInUserStaysSignedInAtTheNextStart() {
        StartRun().launch()
        StartRun.signIn("ben@example.org", "ben-pass")
        StartRun().launch()
        assertEquals("ben@example.org", AppConfig.currentUser()?.email)
    }
}
