/*
 * Binds a VIP card whose ConstraintLayout root must contain a background image and three text
 * views. bind checks each child in turn and throws with the first missing id. The binding keeps
 * only the root, so callers must look up the children through it themselves.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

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
        // Holds the id being searched, so a break leaves it naming the missing child.
        int id;
        missingId: {
            // The four lookups exist only to confirm the card's structure; none of the found views
            // is stored.
            id = R.id.bg_card_view;
            ImageView bgCardView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (bgCardView == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            TextView tvDesc2 = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_view_more;
            TextView tvViewMore = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvViewMore == null) {
                break missingId;
            }

            // AdContainerBinding calls this on its nested card view, so an exception thrown here
            // surfaces from that binding's bind.
            return new VipCardBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
