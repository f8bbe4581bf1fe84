/*
 * Binds the end-of-book panel of the reader: a ConstraintLayout root with a status image, a wish
 * row, a Lottie animation and gift and share buttons. inflate creates the layout and adds it to
 * the parent only when asked, then calls bind. bind checks five children in order and throws
 * naming the first one missing. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.CustomDrawableTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReaderEndBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivEndStatus;
    public final LinearLayout layoutWish;
    public final LottieAnimationView lottieView;
    public final CustomDrawableTextView tvEndGift;
    public final CustomDrawableTextView tvEndShare;

    public ReaderEndBinding(ConstraintLayout rootView, ImageView ivEndStatus, LinearLayout layoutWish, LottieAnimationView lottieView, CustomDrawableTextView tvEndGift, CustomDrawableTextView tvEndShare) {
        this.rootView = rootView;
        this.ivEndStatus = ivEndStatus;
        this.layoutWish = layoutWish;
        this.lottieView = lottieView;
        this.tvEndGift = tvEndGift;
        this.tvEndShare = tvEndShare;
    }

    @NonNull
    public static ReaderEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching is decided by the flag below.
        View root = inflater.inflate(R.layout.layout_reader_end_book_info, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderEndBinding bind(@NonNull View view) {
        // i marks the id under lookup for the exception message.
        int i = R.id.iv_end_status;
        ImageView ivEndStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_end_status);
        if (ivEndStatus != null) {
            i = R.id.layout_wish;
            LinearLayout layoutWish = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_wish);
            if (layoutWish != null) {
                i = R.id.lottie_view;
                // The Lottie view is required, so a layout without the animation fails to bind.
                LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_view);
                if (lottieView != null) {
                    i = R.id.tv_end_gift;
                    // Gift and share are both CustomDrawableTextView, the app's own text view
                    // type.
                    CustomDrawableTextView tvEndGift = (CustomDrawableTextView) ViewBindings.findChildViewById(view, R.id.tv_end_gift);
                    if (tvEndGift != null) {
                        i = R.id.tv_end_share;
                        CustomDrawableTextView tvEndShare = (CustomDrawableTextView) ViewBindings.findChildViewById(view, R.id.tv_end_share);
                        if (tvEndShare != null) {
                            // Root cast to ConstraintLayout after all five lookups succeed.
                            return new ReaderEndBinding((ConstraintLayout) view, ivEndStatus, layoutWish, lottieView, tvEndGift, tvEndShare);
                        }
                    }
                }
            }
        }
        // Message carries the resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
