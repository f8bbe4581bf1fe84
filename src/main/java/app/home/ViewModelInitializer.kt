package app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.w1_2
import app.activitycenter.ActivityCenterViewModel
import config.AppConfig

/**
 * Lazy view model lookup in [fragment]'s store; [kind] 8 is the activity center's
 * ActivityCenterViewModel over the reader repository.
 */
class ViewModelInitializer<T : ViewModel>(val fragment: Fragment, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        8 -> ViewModelProvider(fragment, object : w1_2 {
            override fun a(modelClass: Class<*>): ViewModel = ActivityCenterViewModel(AppConfig.readerRepository())
        }).get(ActivityCenterViewModel::class.java)
        else -> throw IllegalArgumentException("Unknown view model kind $kind")
    } as T
}
