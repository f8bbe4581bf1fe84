/*
 * Supplies lazily computed values for GiftPackVoteDialog, one per index: the page titles, the
 * hide-wish flag, the book id, the source page, the page position, or the GiftViewModel. Index 0
 * reads hideWish and the default branch reads bookId, so those dialog properties must be readable
 * when invoked.
 */
package app.gift

import androidx.lifecycle.ViewModelProvider
import app.discount.ArgumentViewModelFactory
import net.lorrefen.freenovel.R

class GiftLazyInitializer(
    private val fragment: GiftPackVoteDialog,
    private val index: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val pageTitles = fragment.resources.getStringArray(R.array.gift_page_titles)
                // With the wish page hidden only the first title is shown
                if (fragment.hideWish) {
                    com.bumptech.glide.c_2.singletonList(pageTitles[0])
                } else {
                    pageTitles.toList()
                }
            }
            // Missing arguments or keys fall back to false, 0, "" and 0.
            1 -> fragment.arguments?.getBoolean("hide_wish") ?: false
            2 -> fragment.arguments?.getInt("book_id", 0) ?: 0
            3 -> fragment.arguments?.getString("source_page") ?: ""
            4 -> fragment.arguments?.getInt("page_position") ?: 0
            else -> {
                val factory = ArgumentViewModelFactory(fragment.bookId, 9)
                // The provider is tied to the dialog's viewModelStore, so repeated calls on the
                // same dialog return the same GiftViewModel instance.
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras,
                )[GiftViewModel::class]
            }
        }
    }

}
