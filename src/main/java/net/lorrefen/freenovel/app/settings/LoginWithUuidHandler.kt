/*
 * Forwards a Long and String pair to the fragment view model's loginWithUUID, in that order.
 */
package net.lorrefen.freenovel.app.settings

internal class LoginWithUuidHandler(private val fragment: SettingsFragment) :
    Function1<Pair<Long, String>, Unit> {
    override fun invoke(pair: Pair<Long, String>) {
        fragment.viewModel.loginWithUUID(pair.first, pair.second)
    }
}
