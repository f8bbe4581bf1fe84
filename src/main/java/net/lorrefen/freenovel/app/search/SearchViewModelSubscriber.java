/*
 * Routes a loaded value into one of SearchViewModel3's BehaviorSubjects by kind. Subscribers,
 * including late ones, therefore receive the newest list or book.
 */
package net.lorrefen.freenovel.app.search;

import java.util.List;

import app.model.SearchHotBook;

public final class SearchViewModelSubscriber implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SearchViewModel3 viewModel;

    public SearchViewModelSubscriber(SearchViewModel3 searchViewModel3, int kind) {
        this.kind = kind;
        this.viewModel = searchViewModel3;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SearchViewModel3 searchViewModel3 = this.viewModel;
        // Kind 0 feeds the hot keywords and kind 1 the search history. Any other kind feeds the
        // hot-search result, cast to SearchHotBook.
        switch (kind) {
            case 0:
                searchViewModel3.hotKeywordsSubject.onNext((List) obj);
                break;
            case 1:
                searchViewModel3.historyKeywordsSubject.onNext((List) obj);
                break;
            default:
                searchViewModel3.resultSubject.onNext((SearchHotBook) obj);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
