/*
 * Wraps a single AnimatedProgressView as its own root, with no child lookups: bind casts the given
 * view and getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.view.AnimatedProgressView;

public final class ProgressViewBinding implements ViewBinding {

    public final AnimatedProgressView root;

    public ProgressViewBinding(AnimatedProgressView root) {
        this.root = root;
    }

    @NonNull
    public static ProgressViewBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException with the message "rootView" despite the
        // @NonNull annotation, and a non-null view of another type fails the cast instead.
        if (view != null) {
            return new ProgressViewBinding((AnimatedProgressView) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
