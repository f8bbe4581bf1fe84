/*
 * Forwards item clicks from the search filter lists to SearchFilterLayout. An index fixed at
 * construction chooses between the filter list and the sort list.
 */
package app.listeners3;

import android.view.View;

import app.decoration2.ItemClickListener;

import net.lorrefen.freenovel.app.search.filter.SearchFilterLayout;

public final class SearchFilterItemListener implements ItemClickListener {
    public final int index;
    public final SearchFilterLayout layout;

    public SearchFilterItemListener(SearchFilterLayout searchFilterLayout, int i) {
        this.index = i;
        this.layout = searchFilterLayout;
    }

    @Override
    public final void onItemClick(View view, View view2, int i) {
        // Index 0 means a filter item, and any nonzero value means a sort item. Only the second
        // view is handed on.
        if (this.index != 0) {
            SearchFilterLayout.onSortItemClicked(this.layout, view2);
        } else {
            SearchFilterLayout.onFilterItemClicked(this.layout, view2);
        }
    }
}
