/*
 * Holds typed references to a title bar made of a close image and a title text under a
 * ConstraintLayout root. bind looks up both children by id below the given view and builds the
 * holder only when both are found. Otherwise it throws a NullPointerException that names the first
 * missing id, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class ChannelTitleBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView channelTitleClose;

    public final AppCompatTextView tvTitle;

    public ChannelTitleBinding(ConstraintLayout root, AppCompatImageView channelTitleClose, AppCompatTextView tvTitle) {
        this.root = root;
        this.channelTitleClose = channelTitleClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ChannelTitleBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the error names the first missing child; with
        // the close image present but no title, i is R.id.tv_title when the throw runs.
        int i = R.id.channel_title_close;
        AppCompatImageView channelTitleClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.channel_title_close);
        if (channelTitleClose != null) {
            // The cast runs only after the close image is found, so a missing close view gives the
            // NullPointerException even when the root has the wrong type.
            ConstraintLayout root = (ConstraintLayout) view;
            i = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle != null) {
                return new ChannelTitleBinding(root, channelTitleClose, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
