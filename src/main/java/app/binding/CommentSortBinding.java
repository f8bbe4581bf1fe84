/*
 * Binds a ConstraintLayout header holding three text views: two sort options and a count. inflate
 * produces the view from item_comment_detail_reply_title and passes it to bind. bind resolves
 * comment_sort_latest, comment_sort_liked and comments_size in that order and throws for the first
 * one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class CommentSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commentSortLatest;

  @NonNull
  public final AppCompatTextView commentSortLiked;

  @NonNull
  public final AppCompatTextView commentsSize;

  public CommentSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commentSortLatest, @NonNull AppCompatTextView commentSortLiked,
      @NonNull AppCompatTextView commentsSize) {
    this.rootView = rootView;
    this.commentSortLatest = commentSortLatest;
    this.commentSortLiked = commentSortLiked;
    this.commentsSize = commentsSize;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated header; if it were true,
    // inflate would return parent and bind would receive parent instead of the header.
    View root = inflater.inflate(R.layout.item_comment_detail_reply_title, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static CommentSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_sort_latest;
      AppCompatTextView commentSortLatest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSortLatest == null) {
        break missingId;
      }

      id = R.id.comment_sort_liked;
      AppCompatTextView commentSortLiked = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSortLiked == null) {
        break missingId;
      }

      id = R.id.comments_size;
      AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsSize == null) {
        break missingId;
      }

      return new CommentSortBinding((ConstraintLayout) rootView, commentSortLatest,
          commentSortLiked, commentsSize);
    }
    // Reached only through a break, with id still set to the lookup that returned null; for
    // example, a missing comments_size yields a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
