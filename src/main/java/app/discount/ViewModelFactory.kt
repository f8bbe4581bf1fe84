/*
 * Supplies values for the discount list fragment by type. Type 0 yields a RecommendViewModel
 * scoped to the fragment's ViewModelStore, and any other type yields the discount id from its
 * arguments.
 */
package app.discount

import functions.Provider
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(@JvmField val owner: DiscountListFragment, @JvmField val type: Int) : Provider {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The secondary lazy value must hold a Number; its Int value is passed to
                // ArgumentViewModelFactory, so a non-numeric value throws ClassCastException here.
                val factory = ArgumentViewModelFactory((owner.secondaryViewModelLazy.value as Number).toInt(), 0)
                val provider = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
                val modelClass = RecommendViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key follows ViewModelProvider's default-key format, so repeated calls within
                // the same store return the existing instance instead of building a new one.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    modelClass
                ) as RecommendViewModel
            }
            else -> {
                val defaultValue = DiscountListFragment.FRAGMENT_ID
                val arguments = owner.arguments
                // Missing arguments and a missing discount_id key both give 0.
                if (arguments != null) {
                    return arguments.getInt("discount_id", 0)
                }
                return 0
            }
        }
    }
}
