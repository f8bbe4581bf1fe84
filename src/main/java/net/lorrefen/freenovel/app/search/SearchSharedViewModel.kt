package net.lorrefen.freenovel.app.search

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory

/**
 * The search screen's shared model: the result pages read the chosen filter from it (cursor, the
 * tag; sortOrder, the update status) and reload on each keyword of its keywordFlow.
 */
typealias SearchSharedViewModel = SearchViewModel2

/** Builds the shared [SearchViewModel2], as the app's factory does for any other kind (29). */
class SearchSharedViewModelFactory : ViewModelProvider.Factory by ViewModelFactory(29)
