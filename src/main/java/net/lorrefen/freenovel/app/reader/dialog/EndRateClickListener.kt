/*
 * Click handler for EndRateDialog's buttons. With caseIndex 0 it only dismisses. With any other
 * index it reports the star rating truncated to Int, so 3.5 stars becomes 3. It loads comments
 * only when that value is above zero, so 0.5 stars gives 0 and skips the load, and then it
 * dismisses.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.view.View

class EndRateClickListener(private val dialog: EndRateDialog, private val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> dialog.dismiss()
            else -> dialog.mBinding.run {
                val rating = bookScore.binding.developmentRating.rating.toInt()
                bookScore.scoreChangeListener.invoke(0, rating)
                if (rating > 0) {
                    bookScore.mViewModel.loadComments(bookScore.bookId, bookScore.binding.developmentRating.rating.toInt())
                }
                dialog.dismiss()
            }
        }
    }
}
