/*
 * Shows a popup act: cancels the fragment's pending popup subscription, and shows the dialog only
 * while the fragment is resumed.
 */
package net.lorrefen.freenovel.app.featured

import models.ActRecord

internal class FeaturedFragmentEnsureSubscribe2(private val fragment: FeaturedFragment) : (ActRecord) -> Unit {
    override fun invoke(p1: ActRecord) {
        p1!!
        fragment.popupActDisposable?.dispose()
        if (fragment.isResumed) {
            val popupActDialog = PopupActDialog()
            val fragmentManager = fragment.parentFragmentManager
            popupActDialog.show(fragmentManager, p1)
            // Stores the show time in seconds, which the two-hour filter later scales back to
            // milliseconds.
            fragment.mActViewModel.add(p1.copy(lastShowTime = System.currentTimeMillis() / 1000))
        }
    }
}
