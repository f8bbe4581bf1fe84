/*
 * Supplies values that SearchFilterLayout creates on demand, picked by an index fixed at
 * construction. Two indexes yield localized strings from the layout's context and any other index
 * yields a LayoutInflater for that context.
 */
package app.listeners3;

import android.view.LayoutInflater;
import android.view.View;

import functions.Function0;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.search.filter.SearchFilterLayout;

public final class SearchFilterSupplier implements Function0 {
    public final int index;
    public final SearchFilterLayout layout;

    public SearchFilterSupplier(SearchFilterLayout searchFilterLayout, int i) {
        this.index = i;
        this.layout = searchFilterLayout;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // The layout is read through the View type because only getContext is needed here.
        View searchFilterLayout = this.layout;
        // Index 0 returns the "all" filter label, index 1 the "default" label, and every other
        // value falls to the inflater branch.
        if (i == 0) {
            i = SearchFilterLayout.CLASS_ID;
            return searchFilterLayout.getContext().getString(R.string.search_filter_all);
        } else if (i != 1) {
            i = SearchFilterLayout.CLASS_ID;
            return LayoutInflater.from(searchFilterLayout.getContext());
        } else {
            i = SearchFilterLayout.CLASS_ID;
            return searchFilterLayout.getContext().getString(R.string.search_filter_default);
        }
    }
}
