/*
 * Builds a credential option that requests a Google ID token for the given server client id. The
 * same ConfigUtils bundle serves as both request data and candidate query data.
 */
package app.signin

import androidx.credentials.CredentialOption
import group.deny.free.config.ConfigUtils

public class GoogleIdOption(
    public val serverClientId: String,
) : CredentialOption(
    requestData = ConfigUtils.toBundle(serverClientId),
    candidateQueryData = ConfigUtils.toBundle(serverClientId),
    type = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
    allowedProviders = setOf(),
    isSystemProviderRequired = true,
    isAutoSelectAllowed = true,
    typePriorityHint = 2000,
) {
    init {
        // An empty id fails with IllegalArgumentException when the option is constructed.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
    }
}
