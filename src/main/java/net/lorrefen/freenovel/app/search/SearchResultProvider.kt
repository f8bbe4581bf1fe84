package net.lorrefen.freenovel.app.search

import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.app.home.HomeViewModel2
import app.account.ViewModelFactory

/**
 * Supplies lazily created objects: kind 0 gives a HomeViewModel2 (exposure tracking) scoped to the fragment, any other
 * kind gives a deferred refresh task.
 */
class SearchResultProvider(
    private val kind: Int,
    private val fragment: SearchResultListFragment,
) : () -> Any {
    override fun invoke(): Any {
        return with(fragment) {
            when (kind) {
                0 -> {
                    ViewModelProvider(this, ViewModelFactory(18)).get(
                        HomeViewModel2::class.java)
                }
                else -> {
                    SearchResultDeferredRefresh(this)
                }
            }
        }
    }
}
