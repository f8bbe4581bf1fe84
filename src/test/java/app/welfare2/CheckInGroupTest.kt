/*
 * Unit tests for CheckInGroup's derived fields (todayIndex, signedCount, status), built from a
 * week of WelfareSignItem days, today's date and an ad flag.
 */
package app.welfare2

import app.model.WelfareSignItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The check-in rules: today's place in the week, the days signed, and the check-in button state. */
class CheckInGroupTest {

    /**
     * Day n is dated the (10 + n)th of the same month, so day 3 has the date passed as today
     * below.
     */
    private fun day(n: Int, status: String) = WelfareSignItem(n, 10, 10, status, "", false, "2026-12-${10 + n}")

    private fun group(week: List<WelfareSignItem>, today: String, adValid: Int) =
        CheckInGroup(week, "10", "20", today, adValid, 0, -1, "", "")

    @Test
    fun todayDecidesTheButtonState() {
        val week = listOf(day(1, "signed"), day(2, "signed"), day(3, "unsigned"), day(4, "unsigned"))
        val notYet = group(week, "2026-12-13", 1)
        // Today is day 3 at index 2, two days are signed, and status is 0 while today is still
        // unsigned.
        assertEquals(listOf(2, 2, 0), listOf(notYet.todayIndex, notYet.signedCount, notYet.status))

        val signedWithAd = group(week.take(2) + day(3, "signed").copyAsSigned(), "2026-12-13", 1)
        // Once today is signed, the count becomes 3 and status is 1 with adValid 1; the next case
        // shows adValid 0 giving status 2.
        assertEquals(listOf(2, 3, 1), listOf(signedWithAd.todayIndex, signedWithAd.signedCount, signedWithAd.status))

        val signedNoAd = group(week.take(2) + day(3, "unsigned").copyAsSigned(), "2026-12-13", 0)
        assertEquals(2, signedNoAd.status)
        // copyAsSigned leaves the day it came from as it was.
        assertEquals("unsigned", week[2].status)
    }

    /**
     * When today's date matches no day in the list, building the group throws.
     */
    @Test(expected = IndexOutOfBoundsException::class)
    fun aWeekWithoutTodayCannotBeShown() {
        group(listOf(day(1, "signed")), "2026-12-20", 1)
    }
}
