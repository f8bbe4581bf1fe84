/*
 * Builds one of two objects on demand for the fragment, chosen by a fixed kind code. It returns
 * either a view model held in the fragment's own ViewModelStore or an auth manager tied to the
 * fragment's child fragment manager. Because the result is typed Any, callers must cast it.
 */
package app.login.ui

import androidx.lifecycle.x1_2
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager
import androidx.lifecycle.ViewModelProvider

/**
 * Lazy factories for LoginFragment: kind 0 creates the [ClearHistoryAction]
 * view model, any other kind creates the configured [AuthManager].
 */
class LoginProvider(
    private val fragment: LoginFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val provider = ViewModelProvider(
                fragment.viewModelStore,
                x1_2(),
                fragment.defaultViewModelCreationExtras
            )
            val modelClass = ClearHistoryAction::class
            // qualifiedName is null for local and anonymous classes, so these fail here.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key uses the default-key prefix from ViewModelProvider, so repeated calls on the
            // same store return the same instance.
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java) as ClearHistoryAction
        }

        else -> {
            // The builder and the manager share the same child fragment manager.
            val fm = fragment.childFragmentManager
            val builder = AuthBuilder(fm)
            builder.clientId = "GOOGLE_CLIENT_ID_PLACEHOLDER"
            builder.redirectUrl = "SNS_APP_ID_PLACEHOLDER"
            AuthManager(fm, builder)
        }
    }
}
