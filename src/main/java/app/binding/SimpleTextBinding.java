/*
 * Wraps a layout whose root is itself a TextView; bind throws NullPointerException with the
 * message rootView for a null view, and ClassCastException for a view of another type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    public final TextView rootView;

    public SimpleTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleTextBinding((TextView) view);
    }
}
