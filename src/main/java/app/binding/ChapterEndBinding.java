/*
 * Binds the chapter end page by finding the ad area and the actions area under the root view and
 * wrapping each in its own nested binding. If either view is absent, bind throws
 * NullPointerException naming the missing id. Otherwise the nested bind calls run on the found
 * views, and they can throw in turn for their own missing children.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The reader's chapter end page: its native ad area and its comment/gift actions. */
public final class ChapterEndBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ReaderAdBinding adItem;

    @NonNull
    public final BottomActionsBinding operateItem;

    public ChapterEndBinding(@NonNull View rootView, @NonNull ReaderAdBinding adItem, @NonNull BottomActionsBinding operateItem) {
        this.rootView = rootView;
        this.adItem = adItem;
        this.operateItem = operateItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterEndBinding bind(@NonNull View rootView) {
        int id = R.id.fragment_reader_item_ad;
        View adView = ViewBindings.findChildViewById(rootView, id);
        if (adView != null) {
            id = R.id.fragment_reader_item_operate;
            View operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView != null) {
                // The nested bindings are built only after both views are found.
                // ReaderAdBinding.bind also casts the ad view to ConstraintLayout, so an ad view
                // of another type fails here with ClassCastException.
                return new ChapterEndBinding(rootView, ReaderAdBinding.bind(adView), BottomActionsBinding.bind(operateView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
