/*
 * Binds one comment row of the book-detail comment list, rooted in a LinearLayout. inflate builds
 * the item layout without attaching it, optionally adds it to the parent, and hands the root to
 * bind. bind looks up fifteen child views in a fixed order and throws naming the first absent one;
 * otherwise it stores every one of them along with the root. Callers reach each part of the row
 * through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lorrefen.freenovel.R;

public final class CommentItemBinding implements ViewBinding {
    /**
     * The same view that bind received or inflate created; its type is enforced by the cast in
     * bind.
     */
    public final LinearLayout rootView;

    /**
     * Typed only as View, so bind needs no cast for it and accepts any view class under that ID.
     */
    public final View commentDivider;

    public final TextView commentItemAuthor;

    public final CircleImageView commentItemAvatar;

    public final ConstraintLayout commentItemComment;

    public final TextView commentItemContent;

    public final AppCompatTextView commentItemLikeNum;

    public final TextView commentItemMe;

    public final TextView commentItemName;

    public final LinearLayout commentItemReplay;

    public final LinearLayout commentItemReplayContentLayout;

    public final TextView commentItemReplayCount;

    public final TextView commentItemReplayFlag;

    public final TextView commentItemTime;

    public final AppCompatImageView commentItemTopTag;

    public final AppCompatImageButton commentMore;

    /**
     * Arguments follow the field order; many neighbours share the TextView type, so a swapped pair
     * still compiles and binds the wrong views.
     */
    public CommentItemBinding(LinearLayout rootView, View commentDivider,
            TextView commentItemAuthor, CircleImageView commentItemAvatar,
            ConstraintLayout commentItemComment, TextView commentItemContent,
            AppCompatTextView commentItemLikeNum, TextView commentItemMe, TextView commentItemName,
            LinearLayout commentItemReplay, LinearLayout commentItemReplayContentLayout,
            TextView commentItemReplayCount, TextView commentItemReplayFlag,
            TextView commentItemTime, AppCompatImageView commentItemTopTag,
            AppCompatImageButton commentMore) {
        this.rootView = rootView;
        this.commentDivider = commentDivider;
        this.commentItemAuthor = commentItemAuthor;
        this.commentItemAvatar = commentItemAvatar;
        this.commentItemComment = commentItemComment;
        this.commentItemContent = commentItemContent;
        this.commentItemLikeNum = commentItemLikeNum;
        this.commentItemMe = commentItemMe;
        this.commentItemName = commentItemName;
        this.commentItemReplay = commentItemReplay;
        this.commentItemReplayContentLayout = commentItemReplayContentLayout;
        this.commentItemReplayCount = commentItemReplayCount;
        this.commentItemReplayFlag = commentItemReplayFlag;
        this.commentItemTime = commentItemTime;
        this.commentItemTopTag = commentItemTopTag;
        this.commentMore = commentMore;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; adding happens in the next step, so the view is never
        // added twice.
        View root = inflater.inflate(R.layout.item_book_detail_comment, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws after the row has already been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static CommentItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.comment_divider;
            // The search covers descendants of view, not view itself, so the root's own ID is
            // never matched; each lookup returns null when no descendant has the ID.
            View commentDivider = ViewBindings.findChildViewById(view, id);
            if (commentDivider == null) {
                break missingId;
            }

            id = R.id.comment_item_author;
            TextView commentItemAuthor = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemAuthor == null) {
                break missingId;
            }

            id = R.id.comment_item_avatar;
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
            // Looked up as a plain TextView, so any TextView subclass under this ID is accepted.
            TextView commentItemContent = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemContent == null) {
                break missingId;
            }

            id = R.id.comment_item_like_num;
            AppCompatTextView commentItemLikeNum = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (commentItemLikeNum == null) {
                break missingId;
            }

            id = R.id.comment_item_me;
            TextView commentItemMe = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemMe == null) {
                break missingId;
            }

            id = R.id.comment_item_name;
            TextView commentItemName = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemName == null) {
                break missingId;
            }

            id = R.id.comment_item_replay;
            LinearLayout commentItemReplay = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (commentItemReplay == null) {
                break missingId;
            }

            id = R.id.comment_item_replay_content_layout;
            LinearLayout commentItemReplayContentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (commentItemReplayContentLayout == null) {
                break missingId;
            }

            id = R.id.comment_item_replay_count;
            TextView commentItemReplayCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemReplayCount == null) {
                break missingId;
            }

            id = R.id.comment_item_replay_flag;
            TextView commentItemReplayFlag = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemReplayFlag == null) {
                break missingId;
            }

            id = R.id.comment_item_time;
            TextView commentItemTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (commentItemTime == null) {
                break missingId;
            }

            id = R.id.comment_item_top_tag;
            AppCompatImageView commentItemTopTag = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (commentItemTopTag == null) {
                break missingId;
            }

            id = R.id.comment_more;
            AppCompatImageButton commentMore = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
            if (commentMore == null) {
                break missingId;
            }

            // The root is cast last, after all fifteen lookups have passed, so a root that is not
            // a LinearLayout throws ClassCastException here.
            return new CommentItemBinding((LinearLayout) view, commentDivider, commentItemAuthor,
                    commentItemAvatar, commentItemComment, commentItemContent, commentItemLikeNum,
                    commentItemMe, commentItemName, commentItemReplay,
                    commentItemReplayContentLayout, commentItemReplayCount, commentItemReplayFlag,
                    commentItemTime, commentItemTopTag, commentMore);
        }
        // id still holds the ID of the lookup that broke out. For example, if comment_item_top_tag
        // is absent, the message names it and the lookup for comment_more never runs.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
