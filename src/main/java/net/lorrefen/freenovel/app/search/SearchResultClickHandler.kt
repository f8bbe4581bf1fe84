/*
 * Handles an event on a search result item, chosen by kind. Kind 0 treats it as a click: it opens
 * the book through f_2.openReader and records the click with the item's position and the current
 * keyword. Any other kind records an exposure of the item through statusLazy. The arguments arrive
 * untyped and are cast, so a wrong type throws.
 */
package net.lorrefen.freenovel.app.search

import com.xm.analytics.EventTracker
import net.lorrefen.freenovel.app.home.ItemSensorData

class SearchResultClickHandler(
    private val kind: Int,
    private val fragment: SearchResultListFragment,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val bookId = p1 as String
                    androidx.work.impl.model.f_2.openReader(
                        requireContext(), bookId.toInt(), 0, "search", 20)
                    // A missing position is reported as 0.
                    EventTracker.trackSearchBookClick((p4 as Int?) ?: 0, bookId, keyword)
                }
            }
            else -> {
                with(fragment) {
                    val bookId = p1 as String
                    val section = p4 as String
                    // p3, the item's index, fills both index fields.
                    statusLazy.value.trackSensor(
                        p2 as Boolean,
                        "search",
                        ItemSensorData(
                            bookId = bookId,
                            indexInGroup = p3 as Int,
                            indexInPage = p3,
                            section = section
                        )
                    )
                }
            }
        }
    }
}
