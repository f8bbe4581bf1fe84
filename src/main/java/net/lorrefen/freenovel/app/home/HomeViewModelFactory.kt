/*
 * Returns one value chosen by kind. Kinds 0 and 1 get HomeViewModel and HomeViewModel2 from the
 * fragment's viewModelStore, so repeated calls return the same stored instance. Kind 2 builds a
 * HomeDelayedRefresh, and any other kind returns a Boolean based on the install time.
 */
package net.lorrefen.freenovel.app.home

import androidx.lifecycle.ViewModelProvider
import app.discount.ArgumentViewModelFactory
import app.account.ViewModelFactory

class HomeViewModelFactory(
    val fragment: HomeFragmentNew,
    val kind: Int,
) : Function0<Any?> {
    /**
     * The result is Any?, so the caller must cast it to the type for its kind.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ViewModelProvider(
            fragment.viewModelStore,
            ArgumentViewModelFactory(
                fragment.newUser,
                7
            ),
            fragment.defaultViewModelCreationExtras
        ).get(HomeViewModel::class)

        1 -> ViewModelProvider(
            fragment.viewModelStore,
            ViewModelFactory(18),
            fragment.defaultViewModelCreationExtras
        ).get(HomeViewModel2::class)

        // The Runnable is returned without being run.
        2 -> HomeDelayedRefresh(fragment)
        // true within one day of the stored timestamp
        else -> System.currentTimeMillis() <
            androidx.compose.ui.graphics.layer.n_2.firstInstallTime(fragment.requireContext()) + 86400000
    }
}
