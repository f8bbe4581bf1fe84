/*
 * Builds, on first use, one of two objects the account settings fragment needs: its
 * AccountViewModel, scoped to the fragment's ViewModelStore, or an AuthManager tied to the
 * fragment's child fragment manager.
 */
package net.lorrefen.freenovel.app.settings.account

import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager

// index 0 builds the account view model, otherwise the SNS auth manager
class AccountLazyFactory(private val fragment: AccountSettingFragment, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return if (index == 0) {
            val factory = SharedViewModelFactory(0)
            val provider = androidx.lifecycle.ViewModelProvider(
                fragment.viewModelStore,
                factory,
                fragment.defaultViewModelCreationExtras
            )
            val modelClass = AccountViewModel::class
            // qualifiedName is null only for local and anonymous classes, so the throw covers just
            // that case.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key is the one ViewModelProvider builds for get(Class). A plain get of
            // AccountViewModel on this store therefore returns this same instance, and the factory
            // runs only the first time.
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java) as AccountViewModel
        } else {
            val childFragmentManager = fragment.childFragmentManager
            val builder = AuthBuilder(childFragmentManager)
            builder.clientId = "GOOGLE_CLIENT_ID_PLACEHOLDER"
            builder.redirectUrl = "LINE_CHANNEL_ID_PLACEHOLDER"
            // The builder and the manager are given the same child fragment manager.
            AuthManager(childFragmentManager, builder)
        }
    }
}
