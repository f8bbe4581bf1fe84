/*
 * Binds a form rooted in a ConstraintLayout: a close button, an edit field with a count text, a
 * submit text, and an image RecyclerView with its own count text. bind checks seven child ids in a
 * fixed order and stores six of them with the root. On the first miss it throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReplyFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView imgGridCount;

  @NonNull
  public final AppCompatImageButton replyClose;

  /**
   * Separate from imgGridCount; both are TextViews, so only their ids keep them apart.
   */
  @NonNull
  public final TextView replyFeedBackEditCount;

  /**
   * Typed AppCompatEditText, so the input view must be that class or a subclass for the cast in
   * bind to pass.
   */
  @NonNull
  public final AppCompatEditText replyFeedBackEditInput;

  @NonNull
  public final TextView replyFeedBackSubmit;

  @NonNull
  public final RecyclerView replyImgGrid;

  public ReplyFeedbackBinding(@NonNull ConstraintLayout root, @NonNull TextView imgGridCount,
      @NonNull AppCompatImageButton replyClose, @NonNull TextView replyFeedBackEditCount,
      @NonNull AppCompatEditText replyFeedBackEditInput, @NonNull TextView replyFeedBackSubmit,
      @NonNull RecyclerView replyImgGrid) {
    this.root = root;
    this.imgGridCount = imgGridCount;
    this.replyClose = replyClose;
    this.replyFeedBackEditCount = replyFeedBackEditCount;
    this.replyFeedBackEditInput = replyFeedBackEditInput;
    this.replyFeedBackSubmit = replyFeedBackSubmit;
    this.replyImgGrid = replyImgGrid;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ReplyFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.reply_close;
      AppCompatImageButton replyClose =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (replyClose == null) {
        break missingId;
      }

      // reply_close_title must exist for bind to succeed, yet it is not passed to the constructor.
      id = R.id.reply_close_title;
      TextView replyCloseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyCloseTitle == null) {
        break missingId;
      }

      id = R.id.reply_feed_back_edit_count;
      TextView replyFeedBackEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyFeedBackEditCount == null) {
        break missingId;
      }

      id = R.id.reply_feed_back_edit_input;
      AppCompatEditText replyFeedBackEditInput =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (replyFeedBackEditInput == null) {
        break missingId;
      }

      id = R.id.reply_feed_back_submit;
      TextView replyFeedBackSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyFeedBackSubmit == null) {
        break missingId;
      }

      id = R.id.reply_img_grid;
      RecyclerView replyImgGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (replyImgGrid == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs last, after every child lookup.
      return new ReplyFeedbackBinding((ConstraintLayout) rootView, imgGridCount, replyClose,
          replyFeedBackEditCount, replyFeedBackEditInput, replyFeedBackSubmit, replyImgGrid);
    }
    // Lookups run in the order above, so with both reply_close and reply_img_grid missing, the
    // message names reply_close, the earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
