package net.lorrefen.freenovel.app.search

/** The factory of a result page's [SearchViewModel], under the name the result page uses. */
typealias SearchViewModelFactory = SearchViewModel.Factory
