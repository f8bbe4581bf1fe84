/*
 * Holds the search state for the search screens and runs the Rx requests behind them. Keywords
 * pushed onto searchRelay end up in KeywordSearchHandler kind 0, which runs the book-name search.
 * search() fetches filters instead and forwards them to resultRelay through KeywordSearchHandler
 * kind 1. All subscriptions are collected in disposables, which onCleared empties.
 */
package net.lorrefen.freenovel.app.search

import androidx.lifecycle.ViewModel
import io.reactivex.internal.observers.ConsumerSingleObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import app.repository.BookRepository
import app.repository.BookRepository2
import resource.Resource

class SearchViewModel2(val repository: BookRepository2, bookRepository: BookRepository) : ViewModel() {
    /**
     * Observer of the running book-name search. KeywordSearchHandler removes the old one from
     * disposables and stores the new one for each keyword.
     */
    var searchObserver: ConsumerSingleObserver<*>? = null
    var pageNumber: Int? = null
    var lastKeyword: String? = null

    /** The filter the result pages search with: the tag chosen, and the update status. */
    var cursor: String? = null
    var sortOrder: Int? = null

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val searchRelay = io.reactivex.subjects.PublishSubject.create<String>()
    val hintRelay = io.reactivex.subjects.PublishSubject.create<Any>()
    /**
     * Receives the filter resources that search() produces.
     */
    val resultRelay = io.reactivex.subjects.PublishSubject.create<Resource<*>>()

    val keywordChannel = MutableSharedFlow<Any>()

    val keywordFlow = keywordChannel.asSharedFlow()

    init {
        // Filter incoming keywords, then run a book-name search for each one
        val keywords = io.reactivex.internal.operators.observable.j(
            searchRelay, KeywordSearchCallback(MissionPredicateMapper(5), 22), 1)
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                keywords, KeywordSearchCallback(KeywordSearchHandler(this, 0), 23), 0).b())
    }

    override fun onCleared() {
        // clear() disposes every subscription added so far, including the keyword pipeline set up
        // in init, so searchRelay triggers no more searches afterwards.
        disposables.clear()
    }

    fun search(keyword: String) {
        // The arguments are passed as they stand. The result goes through a mapper, then the
        // ReplyCallbacks step, and then KeywordSearchHandler kind 1.
        val source = BookRepository2.searchFilters(repository, keyword, 0, null, null, null, "7,13,11", 124)
        val mapped = io.reactivex.internal.operators.single.f_2(
            source, KeywordSearchCallback(MissionPredicateMapper(6), 24), 2)
        val fallback = io.reactivex.internal.operators.single.k(mapped, ReplyCallbacks(28), null)
        val disposable = io.reactivex.internal.operators.single.e_2(
            fallback, KeywordSearchCallback(KeywordSearchHandler(this, 1), 25), 1).f()
        // Each call adds a new subscription without removing earlier ones, so overlapping calls
        // can each push a result onto resultRelay.
        disposables.add(disposable)
    }

}
