package group.deny.snsauth

import androidx.fragment.app.FragmentManager

/**
 * The settings an AuthManager is made with: the fragment manager its auth fragment goes into, the
 * Google server client id and the LINE channel id (kept as redirectUrl).
 */
class AuthBuilder(val fragmentManager: FragmentManager) {
    var clientId: String? = null
    var redirectUrl: String? = null
}
