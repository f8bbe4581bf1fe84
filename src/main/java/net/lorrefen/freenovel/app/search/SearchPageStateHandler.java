/*
 * Forwards a search Resource to one of SearchViewModel's subjects, then moves the current page to
 * the pagination's next page.
 */
package net.lorrefen.freenovel.app.search;

import app.model.Pagination;
import resource.Resource;

public final class SearchPageStateHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SearchViewModel viewModel;

    public SearchPageStateHandler(SearchViewModel searchViewModel, int kind) {
        this.kind = kind;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num;
        int kind = this.kind;
        SearchViewModel searchViewModel = this.viewModel;
        // Kind 0 feeds the state subject and any other kind the page subject. The page becomes
        // next only when both data and next are non-null, otherwise 0. For example, next 3 gives
        // page 3, and a Resource with null data gives 0.
        switch (kind) {
            case 0:
                Resource state = (Resource) obj;
                // Emission comes first, so anything reading the current page synchronously during
                // onNext still sees the old value.
                searchViewModel.getStateSubject().onNext(state);
                Pagination pagination = (Pagination) state.data;
                searchViewModel.setCurrentPage((pagination == null || (num = pagination.getNext()) == null) ? 0 : num.intValue());
                break;
            default:
                Resource pageState = (Resource) obj;
                searchViewModel.getPageSubject().onNext(pageState);
                Pagination pagePagination = (Pagination) pageState.data;
                searchViewModel.setCurrentPage((pagePagination == null || (num = pagePagination.getNext()) == null) ? 0 : num.intValue());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
