/*
 * Creates, on each invoke, one of two objects for ProfileFragment chosen by lambdaId: id 0 gives a
 * LoadingDialog on the fragment's context, and any other id gives the ProfileViewModel kept in the
 * fragment's ViewModelStore.
 */
package net.lorrefen.freenovel.app.profile

import androidx.lifecycle.ViewModelProvider
import app.loading.LoadingDialog
import app.account.ViewModelFactory

class ProfileLazyProvider(
    val fragment: ProfileFragment,
    val lambdaId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (lambdaId) {
            0 -> LoadingDialog(fragment.requireContext())
            else -> ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(24),
                fragment.defaultViewModelCreationExtras
            ).get(ProfileViewModel::class)
        }
    }
}
