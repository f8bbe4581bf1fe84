/*
 * Binds a book-detail rating layout. bind requires a StarView and a text view, found by ID below
 * the ConstraintLayout root, and returns a binding holding the root and both; if either is absent
 * it throws with that view's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.bookdetail.StarView;

public final class BookDetailRatingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final StarView bookDetailRating;

    public final AppCompatTextView myRating;

    public BookDetailRatingBinding(ConstraintLayout rootView, StarView bookDetailRating,
            AppCompatTextView myRating) {
        this.rootView = rootView;
        this.bookDetailRating = bookDetailRating;
        this.myRating = myRating;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailRatingBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.book_detail_rating;
            StarView bookDetailRating = (StarView) ViewBindings.findChildViewById(view, id);
            if (bookDetailRating == null) {
                break missingId;
            }

            // Reached only once the StarView is found; a root of another type fails here with
            // ClassCastException before my_rating is checked.
            ConstraintLayout contentRating = (ConstraintLayout) view;
            id = R.id.my_rating;
            AppCompatTextView myRating = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (myRating == null) {
                break missingId;
            }

            return new BookDetailRatingBinding(contentRating, bookDetailRating,
                    myRating);
        }
        // id holds whichever lookup failed, book_detail_rating or my_rating.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
