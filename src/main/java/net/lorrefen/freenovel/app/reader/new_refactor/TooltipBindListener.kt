package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import app.home.epoxy.ActionClickListener
import net.lorrefen.freenovel.R

/**
 * Binds the tooltip shown over a long-pressed paragraph: its comment entry (ReaderLayerClickListener)
 * posts a comment on paragraph [position] quoting its [text]; its report entry opens the report of
 * an error in that [text] (ActionClickListener's reader kind).
 */
class TooltipBindListener(
    private val fragment: ReaderFragmentNew,
    private val text: String,
    private val position: Int,
) : lt.o_2.OnBind {
    override fun a(layer: lt.o_2) {
        layer.n().b().findViewById<View>(R.id.pop_comment).setOnClickListener(ReaderLayerClickListener(fragment, position, text, layer))
        layer.n().b().findViewById<View>(R.id.pop_report).setOnClickListener(ActionClickListener(fragment, 4, text, layer))
    }
}
