package net.lorrefen.freenovel.app.main

import app.model.DiscoverChannel
import app.model.DiscoverChannelList

/**
 * What the main view model does with each stream's value; [kind] picks the stream: 0 the fetched
 * user, 2 the loaded channel list (its channels), 3 a failed load of it, 5 the hot search keywords, 6 the user's own
 * last book.
 */
class MainViewModelAction(val viewModel: MainViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> value?.let { viewModel.userSubject.onNext(it) }
            2 -> {
                // The mapped DiscoverChannelList; the "home" channel is always placed first.
                @Suppress("UNCHECKED_CAST")
                viewModel.refreshSubject.onNext(listOf(DiscoverChannel("home", "Home")) + ((value as DiscoverChannelList).list as List<DiscoverChannel>))
                viewModel.firstLoad = false
            }
            3 -> {
                val error = value as Throwable
                viewModel.errorSubject.onNext(error.message ?: "")
                // The list still emits, holding only the "home" channel, so it never stays empty.
                viewModel.refreshSubject.onNext(listOf(DiscoverChannel("home", "Home")))
            }
            5 -> value?.let { viewModel.hotKeywordsSubject.onNext(it) }
            else -> value?.let { viewModel.bookSubject.onNext(it) }
        }
    }
}
