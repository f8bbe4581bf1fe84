/*
 * Two-argument callback that forwards to a static SearchResultController handler picked by kind.
 */
package net.lorrefen.freenovel.app.search;

import app.model.SearchBook;

public final class SearchResultBiFunction implements en.n_2 {
    public final int kind;
    public final SearchResultController controller;

    public SearchResultBiFunction(SearchResultController searchResultController, int kind) {
        this.kind = kind;
        this.controller = searchResultController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        SearchResultController controller = this.controller;
        // Kind 0 treats the pair as a clicked SearchBook and its Integer position. Any other kind
        // treats it as a keyword and a filter String and calls loadResults. Both arguments are
        // cast in that order, so wrong types throw ClassCastException.
        switch (kind) {
            case 0:
                SearchBook searchBook = (SearchBook) obj;
                Integer position = (Integer) obj2;
                return SearchResultController.onBookClicked(controller, searchBook, position);
            default:
                String keyword = (String) obj;
                String filter = (String) obj2;
                return SearchResultController.loadResults(controller, keyword, filter);
        }
    }
}
