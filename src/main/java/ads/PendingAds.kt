/*
 * Keeps a shared list of pending ad items: peekPending returns the last one added, and
 * removePending drops every item for a page.
 */
package ads

import app.ralsavio.CurrentAdItem

abstract class PendingAds {

    companion object {
        var initialized = false
        val pendingItems = ArrayList<CurrentAdItem>()

        fun peekPending(): CurrentAdItem? {
            // Returns null on an empty list instead of throwing.
            return if (pendingItems.isEmpty()) null else pendingItems.last()
        }

        fun removePending(page: String) {
            pendingItems.removeIf { it.page == page }
        }
    }
}
