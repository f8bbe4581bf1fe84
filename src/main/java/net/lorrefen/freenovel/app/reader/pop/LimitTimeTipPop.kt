/*
 * Popup built from the reader_popup_limit_tooltip layout; once onViewCreated runs, the ok_button
 * TextView inside the content view closes it.
 */
package net.lorrefen.freenovel.app.reader.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import net.lorrefen.freenovel.R
import razerdp.basepopup.BasePopupWindow

/**
 * Protected, context-free construction, as in the other reader tip popups.
 */
class LimitTimeTipPop protected constructor() : BasePopupWindow(null as Context?) {
    companion object {
        const val NONE = 0
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.reader_popup_limit_tooltip)
    }

    override fun onViewCreated(contentView: View) {
        contentView.findViewById<TextView>(R.id.ok_button).setOnClickListener {
            dismiss()
        }
    }
}
