/*
 * Supplies end-screen dependencies by kind. Kind 0 fetches BookDetailReviewViewModel, kind 1 wraps
 * the activity in an EndViewModelRunnable, and every other kind fetches HomeViewModel2. Both view
 * models come through the activity's ViewModelStore with a numbered ViewModelFactory.
 */
package app.reader.end

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory
import app.support.EndViewModelRunnable
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.reader.end.EndActivity

internal class EndViewModelFactory(val activity: EndActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val factory = ViewModelFactory(8)

                // Going through the activity's store returns the stored instance when one already
                // exists, so repeated calls share one view model per activity.
                return ViewModelProvider.create(
                    activity.viewModelStore,
                    factory,
                    activity.defaultViewModelCreationExtras
                )[BookDetailReviewViewModel::class]
            }

            1 -> {
                return EndViewModelRunnable(activity)
            }
        }
        val factory = ViewModelFactory(18)

        return ViewModelProvider.create(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        )[HomeViewModel2::class]
    }
}
