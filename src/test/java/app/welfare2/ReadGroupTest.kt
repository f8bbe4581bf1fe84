/*
 * Unit tests for ReadGroup. Built from a list of BenefitItem reading tasks, it picks the claimable
 * and the next task by status. It also writes split progress-bar values back onto the items it was
 * given.
 */
package app.welfare2

import app.model.BenefitItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The reading-reward rules: which task is claimable or next, and the split progress bars. */
class ReadGroupTest {

    /**
     * Only status, max and progress vary; every other constructor argument is fixed.
     */
    private fun task(status: String, max: Int, progress: Int) = BenefitItem(
        1, "coins", 5, status, "read", "", "", max, progress, "min", "", "", 0, "", "", 0, 0, 0, 0, 0L, 0
    )

    @Test
    fun claimableTaskComesBeforeTheOneInProgress() {
        val empty = ReadGroup(arrayListOf())
        // An empty list gives -1 for receiveState, actionIndex and receiveIndex.
        assertEquals(listOf(-1, -1, -1), listOf(empty.receiveState, empty.actionIndex, empty.receiveIndex))

        val inProgress = ReadGroup(arrayListOf(task("already_received", 10, 10), task("hang_in_the_air", 20, 15)))
        // After a received task, the in-progress one at index 1 is the action target, and nothing
        // is claimable.
        assertEquals(listOf(-1, 1, -1), listOf(inProgress.receiveState, inProgress.actionIndex, inProgress.receiveIndex))

        val claimable = ReadGroup(arrayListOf(task("hang_in_the_air", 10, 10), task("receive", 20, 20)))
        // The status decides, not the progress: the first task is at 10 of 10 but not claimable,
        // while the "receive" task at index 1 sets all three values to 1.
        assertEquals(listOf(1, 1, 1), listOf(claimable.receiveState, claimable.actionIndex, claimable.receiveIndex))
    }

    @Test
    fun cumulativeProgressIsSplitIntoHalfSegments() {
        val items = arrayListOf(
            task("already_received", 10, 10), task("hang_in_the_air", 20, 15), task("hang_in_the_air", 30, 15)
        )
        // The result is discarded; the bar fields are read off the items, which ReadGroup has
        // changed in place.
        ReadGroup(items)
        fun bars(i: BenefitItem) = listOf(i.startReadProgress, i.startReadMax, i.endReadProgress, i.endReadMax)
        // The first task is full, so it shows 10 of 10 and 1 of 1.
        assertEquals(listOf(10, 10, 1, 1), bars(items[0]))
        // The second task's span of 10, above the first's 10, is split into two bars of 5, both
        // expected at 0.
        assertEquals(listOf(0, 5, 0, 5), bars(items[1]))
        assertEquals(listOf(0, 1, 0, 1), bars(items[2]))
    }
}
