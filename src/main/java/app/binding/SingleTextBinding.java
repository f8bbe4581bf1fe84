/*
 * Wraps a layout whose root is itself a TextView. There are no children to look up, so bind only
 * null-checks and casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public SingleTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * The return type is narrowed to TextView, so callers need no cast.
     */
    @Override
    @NonNull
    public final TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // A null root throws with the message "rootView". A non-null root that is not a TextView
        // fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleTextBinding((TextView) rootView);
    }

}
