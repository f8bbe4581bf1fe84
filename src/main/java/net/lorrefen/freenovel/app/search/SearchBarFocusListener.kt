/*
 * When the search box loses focus, its text, trimmed of spaces and control characters, goes with
 * the activity's view model into an IndexedAction passed to d_2 with IoScheduler.instance unless
 * it is empty, and the keyboard is hidden either way; gaining focus does nothing.
 */
package net.lorrefen.freenovel.app.search

import action.IndexedAction
import android.view.View
import androidx.compose.ui.graphics.layer.n_2
import io.reactivex.internal.operators.completable.d_2
import scheduling.IoScheduler

class SearchBarFocusListener(private val activity: SearchActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val hotword = activity.mBinding.searchView.text.toString().trim { it <= ' ' }
            if (hotword.isNotEmpty()) {
                d_2(IndexedAction(6, activity.mViewModel, hotword), 1).g(IoScheduler.instance).e()
            }
            n_2.setKeyboardShown(activity.mBinding.searchView, false)
        }
    }
}
