package net.lorrefen.freenovel.app.reader.new_refactor

import net.lorrefen.freenovel.R

/** Once the paragraph tooltip closes, the paragraph selected by the long press is cleared on the pages. */
class TooltipDismissListener(private val fragment: ReaderFragmentNew) : lt.o_2.OnDismiss {
    override fun a(layer: lt.o_2) {
        if (fragment.isViewDestroyed()) {
            return
        }
        val list = fragment.binding.readerPageList
        for (i in 0 until list.childCount) {
            list.getChildAt(i).findViewById<PageItemTextView>(R.id.page_text_view)?.setCurrSelectedParagraph(-1)
        }
    }
}
