/*
 * Creates a value for the host fragment when invoked, with `index` choosing what: 0 exits the app
 * and returns Unit, 1 gets the SessionViewModel, 2 builds an AuthManager on the child fragment
 * manager, and any other index creates an UpdateSnackbar for the host activity.
 */
package app.account

import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.app.main.MainActivity
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager

class LazyProvider(val fragment: DrawableProvider, val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                MainActivity.exitApp(fragment.requireContext())
                Unit
            }
            1 -> {
                val provider =
                    ViewModelProvider(
                        fragment.viewModelStore,
                        ViewModelFactory(0),
                        fragment.defaultViewModelCreationExtras
                    )
                val modelClass = SessionViewModel::class
                // The key needs a qualified class name, so classes without one are rejected first.
                val qualifiedName =
                    modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Uses the same default-key format as ViewModelProvider.get(Class), so repeated
                // calls on one ViewModelStore return the same SessionViewModel.
                provider["androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, SessionViewModel::class.java]
            }
            // Each call builds a new AuthManager, with the builder configured before the manager
            // receives it.
            2 ->
                AuthManager(
                    fragment.childFragmentManager,
                    AuthBuilder(fragment.childFragmentManager).apply {
                        clientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
                        redirectUrl = "YOUR_CHANNEL_ID"
                    }
                )
            else -> UpdateSnackbar(fragment, fragment.requireActivity())
        }
    }
}
