/*
 * Binds a book list screen whose ConstraintLayout root holds an EpoxyRecyclerView for the books, a
 * StatusLayout for result states and a Toolbar. bind checks four children in order, keeps three of
 * them and throws naming the first one that is absent; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookListBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EpoxyRecyclerView bookList;
    public final StatusLayout resultStatus;
    public final Toolbar toolbar;

    public BookListBinding(ConstraintLayout rootView, EpoxyRecyclerView bookList, StatusLayout resultStatus, Toolbar toolbar) {
        this.rootView = rootView;
        this.bookList = bookList;
        this.resultStatus = resultStatus;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BookListBinding bind(@NonNull View view) {
        // i tracks the id being checked so the failure message can name it.
        int i = R.id.book_list;
        EpoxyRecyclerView bookList = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.book_list);
        if (bookList != null) {
            i = R.id.result_status;
            StatusLayout resultStatus = (StatusLayout) ViewBindings.findChildViewById(view, R.id.result_status);
            if (resultStatus != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // The app bar id is taken from com.yalantis.ucrop.R rather than the app's own
                    // R class; the AppBarLayout must be found for bind to succeed but is not
                    // stored.
                    i = com.yalantis.ucrop.R.id.topPanel;
                    AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel);
                    if (topPanel != null) {
                        // Cast of the root to ConstraintLayout happens only after all four
                        // children are found.
                        return new BookListBinding((ConstraintLayout) view, bookList, resultStatus, toolbar);
                    }
                }
            }
        }
        // Thrown for the first null lookup, with i resolved to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
