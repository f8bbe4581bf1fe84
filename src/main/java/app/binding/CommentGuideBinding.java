/*
 * Binds a comment-guide layout whose root ConstraintLayout also serves as the comment item. bind
 * checks for eight child views in a fixed order and throws with the resource name of the first one
 * missing. Of these, only the time text and the guide image are kept, together with the root.
 * Callers read the fields and use getRoot to show the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.CustomBoldTextView;

public final class CommentGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both, so changes through either
     * field act on one view.
     */
    public final ConstraintLayout commentGuideItem;

    public final ImageView ivCommentGuide;

    public final TextView commentItemTime;

    /**
     * The TextView parameter comes before the ImageView, unlike the field order.
     */
    public CommentGuideBinding(ConstraintLayout rootView, ConstraintLayout commentGuideItem,
            TextView commentItemTime, ImageView ivCommentGuide) {
        this.rootView = rootView;
        this.commentGuideItem = commentGuideItem;
        this.ivCommentGuide = ivCommentGuide;
        this.commentItemTime = commentItemTime;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentGuideBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than with a missing-ID error.
            ConstraintLayout commentGuideItem = (ConstraintLayout) view;
            id = R.id.comment_item_avatar;
            // This view, the next four and comment_more must all be present for bind to succeed,
            // yet the binding stores none of them.
            CircleImageView commentItemAvatar = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (commentItemAvatar == null) {
                break missingId;
            }

            id = R.id.comment_item_comment;
            ConstraintLayout commentItemComment = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (commentItemComment == null) {
                break missingId;
            }

            id = R.id.comment_item_content;
            CustomBoldTextView commentItemContent = (CustomBoldTextView) ViewBindings.findChildViewById(view, id);
            if (commentItemContent == null) {
                break missingId;
            }

            id = R.id.comment_item_like_num;
            AppCompatTextView commentItemLikeNum = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (commentItemLikeNum == null) {
                break missingId;
            }

            id = R.id.comment_item_name;
            TextView commentItemName = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemName == null) {
                break missingId;
            }

            id = R.id.comment_item_time;
            TextView commentItemTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemTime == null) {
                break missingId;
            }

            id = R.id.comment_more;
            AppCompatImageButton commentMore = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
            if (commentMore == null) {
                break missingId;
            }

            id = R.id.iv_comment_guide;
            ImageView ivCommentGuide = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivCommentGuide == null) {
                break missingId;
            }

            return new CommentGuideBinding(commentGuideItem, commentGuideItem,
                    commentItemTime, ivCommentGuide);
        }
        // After a break, id is the first ID in lookup order that had no matching view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
