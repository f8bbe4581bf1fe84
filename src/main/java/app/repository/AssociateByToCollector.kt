package app.repository

import config.AppConfig

/**
 * Completion action of a request, picked by [kind] for its [owner]; [value] is the request's own
 * argument. Kind 4 (GiftViewModel.fetchPage: a gift sent to the book) refreshes the signed-in user,
 * whose new balance then reaches the view model's user stream.
 */
class AssociateByToCollector(private val value: Any?, private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> AppConfig.refreshUser()
        }
    }
}
