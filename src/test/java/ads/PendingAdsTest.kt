package ads

import app.ralsavio.CurrentAdItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The list of ads being shown: the newest entry is the one peeked, and a page's entries leave together. */
class PendingAdsTest {

    @After
    fun clear() = PendingAds.pendingItems.clear()

    @Test
    fun peekGivesNewestAndRemoveDropsEveryEntryOfThePage() {
        assertNull(PendingAds.peekPending())
        PendingAds.pendingItems.add(CurrentAdItem("hot_openscreen", "a1", 1, null))
        PendingAds.pendingItems.add(CurrentAdItem("new_chapter", "a2", 0, null))
        PendingAds.pendingItems.add(CurrentAdItem("hot_openscreen", "a3", 1, null))
        assertEquals("a3", PendingAds.peekPending()!!.adId)

        PendingAds.removePending("hot_openscreen")
        assertEquals(listOf("a2"), PendingAds.pendingItems.map { it.adId })
    }
}
