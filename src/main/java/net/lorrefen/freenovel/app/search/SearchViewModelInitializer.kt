/*
 * Resolves the hint page's view models from the fragment's own ViewModelStore, so each instance
 * lives as long as that store, and repeated calls with the same index return the same object.
 */
package net.lorrefen.freenovel.app.search

import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.home.HomeViewModel2
import androidx.lifecycle.ViewModelProvider

/**
 * Lazy ViewModel supplier for SearchHintFragment; index 0 yields HomeViewModel2, any other index
 * yields the hint page's SearchViewModel3.
 */
class SearchViewModelInitializer(private val fragment: SearchHintFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // As in the other branch, this factory argument has to produce HomeViewModel2, or
                // the cast on the get result fails.
                val factory = ViewModelFactory(18)
                val provider = ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
                val modelClass = HomeViewModel2::class
                // qualifiedName is null only for local or anonymous classes, so this throw cannot
                // fire for the named classes used here.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key follows ViewModelProvider's default key format, so this lookup returns
                // the same stored instance that a plain get(HomeViewModel2::class.java) on this
                // store would.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java) as HomeViewModel2
            }
            else -> {
                // Factory id 27 builds SearchViewModel3; it must stay paired with that class or
                // the cast below fails.
                val factory = ViewModelFactory(27)
                val provider = ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
                val modelClass = SearchViewModel3::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java) as SearchViewModel3
            }
        }
    }
}
