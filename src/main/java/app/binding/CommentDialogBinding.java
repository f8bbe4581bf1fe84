/*
 * Binds a comment dialog whose FrameLayout root holds a close button, a title, a divider, a
 * comment list with its StatusLayout, and a posting row with an input text view. bind looks up
 * eight children in a fixed order and keeps six of them plus the root. The first one missing ends
 * the call with an exception naming its id. getRoot returns the root frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CommentDialogBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatImageButton btnDialogClose;
    /**
     * Holds the same FrameLayout object as rootView, because bind passes the root for both
     * arguments.
     */
    public final FrameLayout container;
    public final AppCompatTextView dialogTitle;
    public final View divider;
    public final LinearLayoutCompat postCommentRoot;
    public final EpoxyRecyclerView rvComments;
    public final StatusLayout statusLayout;
    public final TextView tvInput;

    public CommentDialogBinding(FrameLayout rootView, AppCompatImageButton btnDialogClose, FrameLayout container, AppCompatTextView dialogTitle, View divider, LinearLayoutCompat postCommentRoot, EpoxyRecyclerView rvComments, StatusLayout statusLayout, TextView tvInput) {
        this.rootView = rootView;
        this.btnDialogClose = btnDialogClose;
        this.container = container;
        this.dialogTitle = dialogTitle;
        this.divider = divider;
        this.postCommentRoot = postCommentRoot;
        this.rvComments = rvComments;
        this.statusLayout = statusLayout;
        this.tvInput = tvInput;
    }

    @NonNull
    public static CommentDialogBinding bind(@NonNull View view) {
        // i is reassigned before every lookup so the exception can report which id was absent.
        int i = R.id.btn_dialog_close;
        AppCompatImageButton btnDialogClose = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btn_dialog_close);
        if (btnDialogClose != null) {
            i = R.id.btn_post;
            // The post button must exist for bind to succeed but has no field, so callers cannot
            // reach it through this holder.
            AppCompatTextView btnPost = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_post);
            if (btnPost != null) {
                // The root cast runs only after the close and post buttons are found; a root that
                // is not a FrameLayout then throws ClassCastException before the remaining
                // lookups.
                FrameLayout frameLayout = (FrameLayout) view;
                i = R.id.dialog_title;
                AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_title);
                if (dialogTitle != null) {
                    i = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                    if (divider != null) {
                        i = R.id.post_comment_root;
                        LinearLayoutCompat postCommentRoot = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.post_comment_root);
                        if (postCommentRoot != null) {
                            i = R.id.root_view;
                            // The inner view with id root_view is a LinearLayout distinct from the
                            // rootView field; it is required but not kept.
                            LinearLayout innerRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.root_view);
                            if (innerRoot != null) {
                                i = R.id.rv_comments;
                                EpoxyRecyclerView rvComments = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_comments);
                                if (rvComments != null) {
                                    i = R.id.status_layout;
                                    StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.status_layout);
                                    if (statusLayout != null) {
                                        i = R.id.tv_input;
                                        TextView tvInput = (TextView) ViewBindings.findChildViewById(view, R.id.tv_input);
                                        if (tvInput != null) {
                                            // frameLayout fills both the root and the container
                                            // parameters, so writes through either field affect
                                            // one view.
                                            return new CommentDialogBinding(frameLayout, btnDialogClose, frameLayout, dialogTitle, divider, postCommentRoot, rvComments, statusLayout, tvInput);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the id held in i when the chain stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
