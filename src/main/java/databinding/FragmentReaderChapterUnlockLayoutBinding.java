/*
 * Binds the chapter unlock sheet's already inflated root, a LinearLayout, to its title, price,
 * unlock button and link text views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

/** The chapter unlock sheet (layout fragment_reader_chapter_unlock_layout): title, price, unlock button and link. */
public final class FragmentReaderChapterUnlockLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView unlockButton;
    @NonNull
    public final TextView linkText;

    private FragmentReaderChapterUnlockLayoutBinding(LinearLayout rootView, TextView titleText, TextView priceText, TextView unlockButton, TextView linkText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.unlockButton = unlockButton;
        this.linkText = linkText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReaderChapterUnlockLayoutBinding bind(@NonNull View rootView) {
        // Unlike the other bindings, these lookups call findViewById directly with no check, so an
        // id absent from the tree is stored as null instead of failing at bind; the TextView type
        // is inferred from the constructor's parameters, and a view of another class there throws
        // ClassCastException.
        return new FragmentReaderChapterUnlockLayoutBinding((LinearLayout) rootView, rootView.findViewById(R.id.title_text),
                rootView.findViewById(R.id.price_text), rootView.findViewById(R.id.unlock_button), rootView.findViewById(R.id.link_text));
    }
}
