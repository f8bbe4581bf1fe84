package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;

import net.lorrefen.freenovel.R;
import viewbinding.ViewBinding;

/**
 * Exposes only the card root; its four children are checked for presence in bind() but not kept.
 */
public final class VipCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public VipCardBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VipCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bg_card_view;
            ImageView bgCardView = (ImageView)ViewFinder.findChildViewById(id, rootView);
            if (bgCardView == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = (TextView)ViewFinder.findChildViewById(id, rootView);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            TextView tvDesc2 = (TextView)ViewFinder.findChildViewById(id, rootView);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_view_more;
            TextView tvViewMore = (TextView)ViewFinder.findChildViewById(id, rootView);
            if (tvViewMore == null) {
                break missingId;
            }

            // The card root must be a ConstraintLayout, or this cast throws.
            return new VipCardBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
