/*
 * Reacts to search input on SearchActivity: kind 0 handles each change to the text, and every
 * other kind submits the search.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import androidx.fragment.app.Fragment

class SearchInputHandler(val activity: SearchActivity, val kind: Int) : Function1<Any, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val self = activity
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // takes the else branch, which clears the keyword, hides the cancel button and
                // shows the hint fragment.
                val query = (p1 as CharSequence).toString().trim()
                if (query.isNotEmpty()) {
                    // Entering the same keyword again does nothing, so an unchanged query does not
                    // reload the relation results.
                    if (query != self.currentKeyword) {
                        self.mBinding.searchViewCancel.visibility = View.VISIBLE
                        // The relation results are refreshed only when searchSource is already 2.
                        // The first change after another source only sets searchSource to 2 and
                        // records the keyword.
                        if (self.searchSource == 2) {
                            if (query.isEmpty()) {
                                self.clearFragments()
                            } else {
                                self.mBinding.searchViewCancel.visibility = View.VISIBLE
                                val relation = self.searchRelationFragment
                                // Shows the relation fragment and puts it in the loading state.
                                // The keyword is pushed onto the shared view model's searchRelay,
                                // and the list is reset to that keyword with no books until
                                // results arrive.
                                self.replaceFragment("SearchRelationFragment", SearchFragmentProvider(self, 1) as Function0<Fragment>)
                                val key = query.toString()
                                val helper = relation.mStateHelper
                                helper.showLoading()
                                val model = relation.sharedViewModel.value
                                model.searchRelay.onNext(key)
                                relation.controller.setCurData(key, emptyList())
                            }
                        }
                        self.searchSource = 2
                        self.currentKeyword = query.toString()
                    }
                } else {
                    self.currentKeyword = ""
                    self.mBinding.searchViewCancel.visibility = View.GONE
                    self.showHintFragment()
                }
            }
            1 -> {
                val self = activity
                self.submitSearch()
            }
            else -> {
                val self = activity
                self.submitSearch()
            }
        }
    }
}
