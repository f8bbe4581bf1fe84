/*
 * Gives typed access to ten child views of a comment row rooted in a LinearLayout: avatar, comment
 * container, content text, like count, name, time, the texts named me and paragraph, an overflow
 * button and a divider. inflate builds the view from item_comment_detail_parent_comment and hands
 * it to bind. bind walks the ids in a fixed order and either returns the binding or throws for the
 * first id it does not find. All fields are final, so a binding stays tied to the view tree it was
 * made from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.CustomBoldTextView;

public final class CommentItemBinding2 implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting the view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView commentItemAvatar;

  @NonNull
  public final ConstraintLayout commentItemComment;

  @NonNull
  public final CustomBoldTextView commentItemContent;

  @NonNull
  public final AppCompatTextView commentItemLikeNum;

  @NonNull
  public final TextView commentItemMe;

  @NonNull
  public final TextView commentItemName;

  @NonNull
  public final TextView commentItemParagraph;

  @NonNull
  public final TextView commentItemTime;

  @NonNull
  public final AppCompatImageButton commentMore;

  /**
   * Declared as plain View because its lookup casts nothing, so any view type under R.id.divider
   * satisfies bind.
   */
  @NonNull
  public final View divider;

  public CommentItemBinding2(@NonNull LinearLayout rootView,
      @NonNull CircleImageView commentItemAvatar, @NonNull ConstraintLayout commentItemComment,
      @NonNull CustomBoldTextView commentItemContent, @NonNull AppCompatTextView commentItemLikeNum,
      @NonNull TextView commentItemMe, @NonNull TextView commentItemName,
      @NonNull TextView commentItemParagraph, @NonNull TextView commentItemTime,
      @NonNull AppCompatImageButton commentMore, @NonNull View divider) {
    this.rootView = rootView;
    this.commentItemAvatar = commentItemAvatar;
    this.commentItemComment = commentItemComment;
    this.commentItemContent = commentItemContent;
    this.commentItemLikeNum = commentItemLikeNum;
    this.commentItemMe = commentItemMe;
    this.commentItemName = commentItemName;
    this.commentItemParagraph = commentItemParagraph;
    this.commentItemTime = commentItemTime;
    this.commentMore = commentMore;
    this.divider = divider;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. Attaching is done
    // separately below, so the root passed to bind is the inflated row and not the parent.
    View root = inflater.inflate(R.layout.item_comment_detail_parent_comment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static CommentItemBinding2 bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after any break, it still holds the id that
    // failed.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path, and only reaching the
    // end of the block returns a binding.
    missingId: {
      id = R.id.comment_item_avatar;
      // findChildViewById searches the root's descendants, not the root itself. The cast throws
      // ClassCastException if a view with this id has a different type.
      CircleImageView commentItemAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAvatar == null) {
        break missingId;
      }

      id = R.id.comment_item_comment;
      ConstraintLayout commentItemComment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentItemComment == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      CustomBoldTextView commentItemContent = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num;
      AppCompatTextView commentItemLikeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_item_me;
      TextView commentItemMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemMe == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView commentItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemName == null) {
        break missingId;
      }

      id = R.id.comment_item_paragraph;
      TextView commentItemParagraph = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemParagraph == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemTime == null) {
        break missingId;
      }

      id = R.id.comment_more;
      AppCompatImageButton commentMore = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new CommentItemBinding2((LinearLayout) rootView, commentItemAvatar, commentItemComment,
          commentItemContent, commentItemLikeNum, commentItemMe, commentItemName,
          commentItemParagraph, commentItemTime, commentMore, divider);
    }
    // getResourceName turns the numeric id into a readable name, so a missing comment_item_time,
    // for example, is reported by its resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
