/*
 * Looks up the cover page's comment area and the linear layout its comments go in, under a given
 * root view, and holds all three views. bind checks the two ids in order and throws
 * NullPointerException naming the first one it cannot find, so a caller gets either a complete
 * binding or an exception.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The reader's book cover page: the comment area and the container its comments go in. */
public final class BookCoverBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View commentRoot;

    @NonNull
    public final LinearLayout container;

    public BookCoverBinding(@NonNull View rootView, @NonNull View commentRoot, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.commentRoot = commentRoot;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookCoverBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the message names the view that was actually
        // missing: cover_comment_container when only the comment root was found.
        int id = R.id.cover_comment_root;
        View commentRoot = ViewBindings.findChildViewById(rootView, id);
        if (commentRoot != null) {
            id = R.id.cover_comment_container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                return new BookCoverBinding(rootView, commentRoot, container);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
