/*
 * Binds one fan ranking row: an avatar image, a name and a rank number under a ConstraintLayout
 * root. bind finds the three children in order, throws naming the first one missing, and otherwise
 * wraps them together with the cast root. Every view looked up is also kept as a field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class FanRankItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView fanUserHead;

    @NonNull
    public final AppCompatTextView fanUserName;

    @NonNull
    public final AppCompatTextView fanUserRankNum;

    public FanRankItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView fanUserHead,
            @NonNull AppCompatTextView fanUserName,
            @NonNull AppCompatTextView fanUserRankNum) {
        this.rootView = rootView;
        this.fanUserHead = fanUserHead;
        this.fanUserName = fanUserName;
        this.fanUserRankNum = fanUserRankNum;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FanRankItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If this id resolves to a view that is not a ShapeableImageView, the result is a
            // ClassCastException, not the missing-view exception.
            id = R.id.fan_user_head;
            ShapeableImageView fanUserHead = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
            if (fanUserHead == null) {
                break missingId;
            }

            // The name and rank texts must be AppCompatTextView instances, so a plain TextView at
            // either id would fail its cast.
            id = R.id.fan_user_name;
            AppCompatTextView fanUserName = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (fanUserName == null) {
                break missingId;
            }

            id = R.id.fan_user_rank_num;
            AppCompatTextView fanUserRankNum = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (fanUserRankNum == null) {
                break missingId;
            }

            // The root cast comes only after all three lookups succeed.
            return new FanRankItemBinding((ConstraintLayout) rootView, fanUserHead, fanUserName, fanUserRankNum);
        }
        // Reached only by a break, so id holds whichever of the three ids was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
