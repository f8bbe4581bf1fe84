/*
 * Binds the reader's guide bar root and its tip text view. bind makes a single lookup and throws
 * NullPointerException naming tips_text when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

/**
 * Binds R.layout.reading_guide_bar: the reader's guide bar with its tip text.
 */
public final class ReadingGuideBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tipsText;

    public ReadingGuideBarBinding(@NonNull View rootView, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadingGuideBarBinding bind(@NonNull View rootView) {
        // findViewById searches the root and its descendants. A view of another type under this id
        // fails the TextView assignment with ClassCastException instead of reaching the null
        // check.
        TextView tipsText = rootView.findViewById(R.id.tips_text);
        if (tipsText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.tips_text));
        }
        return new ReadingGuideBarBinding(rootView, tipsText);
    }
}
