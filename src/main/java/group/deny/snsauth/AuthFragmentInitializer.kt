package group.deny.snsauth

import androidx.fragment.app.FragmentManager

/**
 * Finds the headless AuthFragment in [fragmentManager], or adds one holding the Google client id
 * and the LINE channel id.
 */
internal class AuthFragmentInitializer(
    private val fragmentManager: FragmentManager,
    private val clientId: String?,
    private val channelId: String?,
) : () -> AuthFragment {
    override fun invoke(): AuthFragment {
        (fragmentManager.findFragmentByTag(AuthFragment.TAG) as? AuthFragment)?.let { return it }
        val fragment = AuthFragment.newInstance(clientId, channelId)
        fragmentManager.beginTransaction().add(fragment, AuthFragment.TAG).commitNow()
        return fragment
    }
}
