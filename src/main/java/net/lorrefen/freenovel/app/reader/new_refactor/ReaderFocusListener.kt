/*
 * Hides the system bars over the fragment's view when a view gains focus, but only while the
 * reader settings panel is not shown.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import androidx.compose.ui.graphics.layer.n_2

class ReaderFocusListener(val fragment: ReaderFragmentNew) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, isFocus: Boolean) {
        if (isFocus && !fragment.binding!!.readerSettingView.isShown) {
            n_2.hideSystemBars(fragment.requireView())
        }
    }
}
