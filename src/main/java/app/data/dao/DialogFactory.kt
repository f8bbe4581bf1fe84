package app.data.dao

import androidx.core.os.bundleOf
import net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog

object DialogFactory {
    /**
     * The gift dialog of the book, open at page [pagePosition] (0 gifts, 1 wishes); [sourcePage] is
     * the screen it is opened from and [hideWish] leaves only the first page.
     */
    @JvmStatic
    fun createActionDialog(bookId: Int, pagePosition: Int, sourcePage: String, hideWish: Boolean): GiftsReminderFragmentDialog =
        GiftsReminderFragmentDialog().apply {
            arguments = bundleOf(
                "book_id" to bookId,
                "page_position" to pagePosition,
                "source_page" to sourcePage,
                "hide_wish" to hideWish
            )
        }
}
