/*
 * Wraps an inflated book item layout whose root is a ConstraintLayout and gives typed access to
 * its cover image, title text and two extra text views named subclass and totalPv. The static bind
 * looks up each required child by ID in a fixed order. It stops at the first one it cannot find
 * and throws with that ID's resource name, and it builds the binding only when all are present.
 * getRoot hands back the same root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView subclass;

    @NonNull
    public final AppCompatTextView totalPv;

    public BookItemBinding5(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
            @NonNull TextView title, @NonNull AppCompatTextView subclass,
            @NonNull AppCompatTextView totalPv) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.subclass = subclass;
        this.totalPv = totalPv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookItemBinding5 bind(@NonNull View rootView) {
        int id;
        // Each nested test sets id to the first missing view and falls out of this block to the
        // shared throw below. For example, if the card and cover exist but tv_subclass does not,
        // id becomes R.id.tv_subclass and the message ends with that resource's full name.
        missingId: {
            // The card must exist even though no field keeps it, and its absence is reported
            // before any other view's.
            CardView itemBookCv = (CardView) ViewBindings.findChildViewById(rootView, R.id.item_book_cv);
            if (itemBookCv != null) {
                ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_book_iv);
                if (cover != null) {
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_book_title);
                    if (title != null) {
                        AppCompatTextView subclass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_subclass);
                        if (subclass != null) {
                            AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_pv);
                            if (totalPv != null) {
                                // The cast needs rootView to be a ConstraintLayout; any other root
                                // type fails here with a ClassCastException rather than the
                                // missing-view error.
                                return new BookItemBinding5((ConstraintLayout) rootView, cover, title, subclass, totalPv);
                            }
                            else {
                                id = R.id.tv_total_pv;
                            }
                        }
                        else {
                            id = R.id.tv_subclass;
                        }
                    }
                    else {
                        id = R.id.item_book_title;
                    }
                }
                else {
                    id = R.id.item_book_iv;
                }
            }
            else {
                id = R.id.item_book_cv;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
