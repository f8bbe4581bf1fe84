/*
 * Binds a LinearLayout-rooted layout holding a ViewPager2, a MagicIndicator tab strip and a custom
 * drawable text view. bind casts the root first, then requires the three children in order, and
 * throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class SearchResultBinding2 implements ViewBinding {

    @NonNull
    public final ViewPager2 searchResultPager;

    @NonNull
    public final MagicIndicator searchTab;

    @NonNull
    public final CustomDrawableTextView searchTabFilter;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Parameters follow the order root, pager, tab strip, filter view, and each goes straight into
     * its final field.
     */
    public SearchResultBinding2(@NonNull LinearLayout linearLayout, @NonNull ViewPager2 viewPager2, @NonNull MagicIndicator magicIndicator, @NonNull CustomDrawableTextView customDrawableTextView) {
        this.rootView = linearLayout;
        this.searchResultPager = viewPager2;
        this.searchTab = magicIndicator;
        this.searchTabFilter = customDrawableTextView;
    }

    @NonNull
    public static SearchResultBinding2 bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException ahead of any missing-view check.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.search_result_pager;
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.search_result_pager);
        if (viewPager2 != null) {
            i = R.id.search_tab;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.search_tab);
            if (magicIndicator != null) {
                i = R.id.search_tab_filter;
                CustomDrawableTextView customDrawableTextView = (CustomDrawableTextView) ViewBindings.findChildViewById(view, R.id.search_tab_filter);
                if (customDrawableTextView != null) {
                    return new SearchResultBinding2(linearLayout, viewPager2, magicIndicator, customDrawableTextView);
                }
            }
        }
        // Example: if the pager is found but search_tab is not, i holds R.id.search_tab, and the
        // message names it instead of the pager or the filter view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
