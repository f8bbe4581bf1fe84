package app.repository

import app.gift.GiftViewModel
import config.AppConfig
import resource.LoadSuccess
import resource.Resource

/**
 * Completion action of a request, picked by [kind] for its [owner]; [value] is the request's own
 * argument. Kind 4 (GiftViewModel.fetchPage: gift [value] sent to the book) reports the sent prize
 * on the view model's result subject (the one that also carries its failures) and refreshes the
 * signed-in user, whose new balance then reaches the view model's user stream.
 */
class GiftSentAction(private val value: Any?, private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                (owner as GiftViewModel).errorSubject.onNext(Resource(LoadSuccess, value))
                AppConfig.refreshUser()
            }
        }
    }
}
