package net.lorrefen.freenovel.app.search

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory

/** Builds a result page's [SearchViewModel], as the app's factory does (its kind 28). */
class SearchViewModelFactory : ViewModelProvider.Factory by ViewModelFactory(28)
