/*
 * Binds a book card layout with a cover image, book name, chapter text and close button. bind
 * requires six child ids, checked in order, and throws with the resource name of the first one
 * missing. Four of the found views become fields; the other two only have to exist. The root must
 * be a ConstraintLayout, checked by a cast after all lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class BookCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookChapter;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final ImageView btnClose;

    public BookCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookChapter,
            @NonNull ShapeableImageView bookCover, @NonNull TextView bookName,
            @NonNull ImageView btnClose) {
        this.rootView = rootView;
        this.bookChapter = bookChapter;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.book_chapter;
            TextView bookChapter = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (bookChapter == null) {
                break missingId;
            }

            // book_content_layout is required but not stored. A layout without it fails to bind
            // even though no field exposes this view.
            id = R.id.book_content_layout;
            ConstraintLayout bookContentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (bookContentLayout == null) {
                break missingId;
            }

            id = R.id.book_cover;
            ShapeableImageView bookCover = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_name;
            TextView bookName = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // The read button is also checked and then dropped, so callers cannot reach it through
            // this binding.
            id = R.id.btn_read;
            TextView btnRead = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (btnRead == null) {
                break missingId;
            }

            return new BookCardBinding((ConstraintLayout) rootView, bookChapter, bookCover,
                    bookName, btnClose);
        }
        // Reached only through a break, so id holds the first lookup that returned null in the
        // order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
