/*
 * Supplier chosen by kind. Kind 0 builds a SearchResultFragment for the target text, kind 1
 * returns the activity's relation fragment, and any other kind reads that fragment's keyword
 * argument, or empty if it is missing.
 */
package net.lorrefen.freenovel.app.search

class SearchFragmentProvider(val target: Any, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> SearchResultFragment.newInstance((target as CharSequence).toString())
            1 -> (target as SearchActivity).searchRelationFragment
            else -> (target as SearchRelationFragment).arguments?.getString("keyword") ?: ""
        }
    }
}
