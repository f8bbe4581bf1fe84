package net.lorrefen.freenovel.app.home.discount

import net.lorrefen.freenovel.StartRun
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The limited-free books from the start: a home section's "more", whose link names the limited-free zone; its list ends at the next_id answered. */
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
        // The stand-in's four books are one page (next_id -1): scrolled to its end, the list asks for no more.
        val list = zone.findViewById<RecyclerView>(R.id.recycler_view)
        StartRun.waitFor(2) { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount > 4 }
        assertEquals(4, list.adapter!!.itemCount)
    }
}
