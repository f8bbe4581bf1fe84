/*
 * Binds one reader page item: a LinearLayout root holding an ad section, a bottom actions section
 * and a PageItemTextView. The ad and actions sections are bound through their own binding classes,
 * so their children are checked as well. The first missing view stops bind with an exception;
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.reader.new_refactor.PageItemTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReaderItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * Nested binding for the ad section, built by ReaderAdBinding.bind from the view with id
     * fragment_reader_item_ad.
     */
    public final ReaderAdBinding fragmentReaderItemAd;
    public final BottomActionsBinding fragmentReaderItemOperate;
    public final PageItemTextView pageTextView;

    public ReaderItemBinding(LinearLayout rootView, ReaderAdBinding fragmentReaderItemAd, BottomActionsBinding fragmentReaderItemOperate, PageItemTextView pageTextView) {
        this.rootView = rootView;
        this.fragmentReaderItemAd = fragmentReaderItemAd;
        this.fragmentReaderItemOperate = fragmentReaderItemOperate;
        this.pageTextView = pageTextView;
    }

    @NonNull
    public static ReaderItemBinding bind(@NonNull View view) {
        // i starts at the ad id and is reassigned only on the failure paths below, so a missing ad
        // view reports this id.
        int i = R.id.fragment_reader_item_ad;
        View adView = ViewBindings.findChildViewById(view, R.id.fragment_reader_item_ad);
        if (adView != null) {
            // The nested bind may throw on its own before this method checks the remaining ids.
            ReaderAdBinding itemAd = ReaderAdBinding.bind(adView);
            View operateView = ViewBindings.findChildViewById(view, R.id.fragment_reader_item_operate);
            if (operateView != null) {
                BottomActionsBinding bottomItem = BottomActionsBinding.bind(operateView);
                PageItemTextView pageTextView = (PageItemTextView) ViewBindings.findChildViewById(view, R.id.page_text_view);
                if (pageTextView != null) {
                    return new ReaderItemBinding((LinearLayout) view, itemAd, bottomItem, pageTextView);
                }
                // Reached only when the page text view is missing.
                i = R.id.page_text_view;
            } else {
                // Reached only when the operate view is missing.
                i = R.id.fragment_reader_item_operate;
            }
        }
        // Reports the id chosen on the failing path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
