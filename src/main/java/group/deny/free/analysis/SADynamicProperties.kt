package group.deny.free.analysis

import injection.RepositoryProvider
import org.json.JSONObject

/**
 * Dynamic super properties of the Sensors tracker: read from the app's store each time an event is
 * tracked, so they follow the user's current state.
 */
object SADynamicProperties {

    /** Whether the user has already taken the yearly subscription's free trial. */
    fun provideYearlySubscriptionTrialUsed(properties: JSONObject) {
        properties.put(
            "yearly_subscription_trial_used",
            RepositoryProvider.repository().store.cacheStore.getBoolean("yearly_subscription_trial_used", false)
        )
    }

    /** Whether the user has ever continued a book from the continue-reading card. */
    fun provideEverContinueReading(properties: JSONObject) {
        properties.put(
            "ever_continue_reading",
            RepositoryProvider.repository().store.cacheStore.getBoolean("ever_continue_reading", false)
        )
    }
}
