/*
 * Supplies ReminderFragment's lazy values, chosen by index: 0 gives a loading dialog showing the
 * loading message, 1 gives the book id from the arguments, and any other index gives the
 * GiftViewModel.
 */
package app.reminder

import android.os.BaseBundle
import androidx.lifecycle.ViewModelProvider
import app.discount.ArgumentViewModelFactory
import app.gift.GiftViewModel
import app.loading.LoadingDialog
import net.lorrefen.freenovel.R

class ReminderLazyFactory(
    val fragment: ReminderFragment,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val fragment1 = this.fragment
                LoadingDialog(fragment1.requireContext())
                    .apply {
                        val string = fragment1.getString(R.string.loading_message)
                        text = string
                    }
            }

            1 -> {
                val args: BaseBundle? = this.fragment.getArguments()
                // Missing arguments or a missing key both give 0.
                args?.getInt("book_id") ?: 0
            }

            else -> {
                // Throws IllegalStateException when the fragment has no parent fragment.
                val parentFragment = this.fragment.requireParentFragment()
                // Reads the index-1 lazy value, so the view model is built with that book id after
                // casting it from Any back to Number.
                val bookId = (this.fragment.bookIdDelegate.value as Number).toInt()
                val viewModelFactory = ArgumentViewModelFactory(bookId, 9)
                val viewModelProvider = ViewModelProvider(
                    parentFragment.viewModelStore,
                    viewModelFactory,
                    parentFragment.defaultViewModelCreationExtras
                )
                viewModelProvider.get(GiftViewModel::class.java)
            }
        }
    }
}
