package net.lorrefen.freenovel.app.home.discount

import navigation.LinkNavigator
import org.robolectric.RobolectricTestRunner
import net.lorrefen.freenovel.StartRun
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The limited-free books, opened from the main screen by the navigator link a section or banner carries. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DiscountLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun discountZoneLinkShowsTheDiscountBooks() {
        val run = StartRun()
        val main = run.launch()
        assertTrue(LinkNavigator().navigate(main, "freenovelapp://navigator/discount/zone/1", "home"))
        val zone = run.openNext(main)
        assertTrue(zone is DiscountActivity)
        StartRun.waitForTexts({ zone.window.decorView }, "The Ninth Lantern", "Salt and Starlight")
    }
}
