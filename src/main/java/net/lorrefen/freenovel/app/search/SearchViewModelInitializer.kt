package net.lorrefen.freenovel.app.search

import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.home.HomeViewModel2
import viewmodel.ViewModelCreator

/**
 * Lazy ViewModel supplier for SearchHintFragment; index 0 yields HomeViewModel2, any other index
 * yields SearchHintViewModel.
 */
class SearchViewModelInitializer(private val fragment: SearchHintFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val factory = ViewModelFactory(18)
                val provider = ViewModelCreator(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
                val modelClass = HomeViewModel2::class
                // Anonymous or local classes have no qualified name, so they cannot form the store
                // key and are rejected here.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key matches androidx's default key format, so this returns the same instance
                // a standard by-viewModels lookup would share.
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as HomeViewModel2
            }
            else -> {
                // Factory id 27 builds SearchHintViewModel; it must stay paired with that class or
                // the cast below fails.
                val factory = ViewModelFactory(27)
                val provider = ViewModelCreator(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
                val modelClass = SearchHintViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as SearchHintViewModel
            }
        }
    }
}
