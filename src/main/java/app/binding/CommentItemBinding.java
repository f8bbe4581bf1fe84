package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lorrefen.freenovel.R;

/**
 * Binds a comment row whose root is a LinearLayout; every one of the fifteen children is required
 * and stored.
 */
public final class CommentItemBinding implements ViewBinding {
    public final LinearLayout rootView;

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
     * Arguments come in the same order as the fields; bind passes them positionally, so reordering
     * one side without the other swaps views of the same type silently.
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
    public static CommentItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.comment_divider;
            // The divider is kept as a plain View, so any view type under this id is accepted
            // without a cast.
            View commentDivider = ViewFinder.findChildViewById(id, view);
            if (commentDivider == null) {
                break missingId;
            }

            id = R.id.comment_item_author;
            TextView commentItemAuthor = (TextView) ViewFinder.findChildViewById(id, view);
            if (commentItemAuthor == null) {
                break missingId;
            }

            id = R.id.comment_item_avatar;
            // A cast fails with ClassCastException, not the missing-view exception, when a view
            // exists under this id but has another type.
            CircleImageView commentItemAvatar = (CircleImageView) ViewFinder.findChildViewById(id, view);
            if (commentItemAvatar == null) {
                break missingId;
            }

            id = R.id.comment_item_comment;
            ConstraintLayout commentItemComment = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (commentItemComment == null) {
                break missingId;
            }

            id = R.id.comment_item_content;
            TextView commentItemContent = (TextView) ViewFinder.findChildViewById(id, view);
            if (commentItemContent == null) {
                break missingId;
            }

            id = R.id.comment_item_like_num;
            AppCompatTextView commentItemLikeNum = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (commentItemLikeNum == null) {
                break missingId;
            }

            id = R.id.comment_item_me;
            TextView commentItemMe = (TextView) ViewFinder.findChildViewById(id, view);
            if (commentItemMe == null) {
                break missingId;
            }

            id = R.id.comment_item_name;
            TextView commentItemName = (TextView) ViewFinder.findChildViewById(id, view);
            if (commentItemName == null) {
                break missingId;
            }

            id = R.id.comment_item_replay;
            LinearLayout commentItemReplay = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (commentItemReplay == null) {
                break missingId;
            }

            id = R.id.comment_item_replay_content_layout;
            LinearLayout commentItemReplayContentLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (commentItemReplayContentLayout == null) {
                break missingId;
            }

            id = R.id.comment_item_replay_count;
            TextView commentItemReplayCount = (TextView) ViewFinder.findChildViewById(id, view);
            if (commentItemReplayCount == null) {
                break missingId;
            }

            id = R.id.comment_item_replay_flag;
            TextView commentItemReplayFlag = (TextView) ViewFinder.findChildViewById(id, view);
            if (commentItemReplayFlag == null) {
                break missingId;
            }

            id = R.id.comment_item_time;
            TextView commentItemTime = (TextView) ViewFinder.findChildViewById(id, view);
            if (commentItemTime == null) {
                break missingId;
            }

            id = R.id.comment_item_top_tag;
            AppCompatImageView commentItemTopTag = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
            if (commentItemTopTag == null) {
                break missingId;
            }

            id = R.id.comment_more;
            AppCompatImageButton commentMore = (AppCompatImageButton) ViewFinder.findChildViewById(id, view);
            if (commentMore == null) {
                break missingId;
            }

            // The root cast assumes the bound view is itself a LinearLayout; binding any other
            // root type throws here after all lookups succeed.
            return new CommentItemBinding((LinearLayout) view, commentDivider, commentItemAuthor,
                    commentItemAvatar, commentItemComment, commentItemContent, commentItemLikeNum,
                    commentItemMe, commentItemName, commentItemReplay,
                    commentItemReplayContentLayout, commentItemReplayCount, commentItemReplayFlag,
                    commentItemTime, commentItemTopTag, commentMore);
        }
        // The id variable still holds the last id tried, which is the one whose lookup returned
        // null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
