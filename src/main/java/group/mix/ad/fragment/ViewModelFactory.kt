/*
 * Creates BaseFragmentViewModel with the given pages, which the default no-argument factory could
 * not pass.
 */
package group.mix.ad.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds [AdDelegateFragment]'s [BaseFragmentViewModel] for its pages. */
class ViewModelFactory(private val pages: List<*>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only a requested class that BaseFragmentViewModel can be assigned to is served; any
        // other class throws.
        if (!modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
            throw ClassCastException("not BaseFragmentViewModel class")
        }
        return BaseFragmentViewModel(pages) as T
    }
}
