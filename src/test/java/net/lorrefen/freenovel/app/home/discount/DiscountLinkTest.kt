package net.lorrefen.freenovel.app.home.discount

import net.lorrefen.freenovel.StartRun
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The limited-free books from the start: a home section's "more", whose link names the limited-free zone. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DiscountLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun aSectionsMoreOpensTheLimitedFreeZone() {
        val run = StartRun()
        // The "more" of the section that has one.
        val zone = run.openSectionMore()
        assertTrue(zone is DiscountActivity)
        StartRun.waitForTexts({ zone.window.decorView }, "The Ninth Lantern", "Salt and Starlight")
    }
}
