/*
 * Gives typed access to a dialog layout under a FrameLayout root, holding an EpoxyRecyclerView, a
 * StatusLayout, two TextViews and a divider. bind checks eight descendants in order and throws
 * naming the first absent one. dialog_title, post_comment_root and root_view are required but not
 * kept, so the binding exposes five children besides the root. getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ReaderExitDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final EpoxyRecyclerView bookList;

  /**
   * bind sets this to the same FrameLayout as rootView, so both fields refer to one view.
   */
  public final FrameLayout rootView1;

  public final View divider;

  public final TextView readNow;

  public final StatusLayout resultStatus;

  public final TextView tvExitReader;

  public ReaderExitDialogBinding(FrameLayout rootView,
      EpoxyRecyclerView bookList, FrameLayout rootView1, View divider,
      TextView readNow, StatusLayout resultStatus,
      TextView tvExitReader) {
    this.rootView = rootView;
    this.bookList = bookList;
    this.rootView1 = rootView1;
    this.divider = divider;
    this.readNow = readNow;
    this.resultStatus = resultStatus;
    this.tvExitReader = tvExitReader;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderExitDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.book_list;
      EpoxyRecyclerView bookList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.book_list);
      if (bookList == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a FrameLayout fails here with
      // ClassCastException, after book_list has already been found.
      FrameLayout rootViewContainer = (FrameLayout) rootView;

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.post_comment_root;
      ConstraintLayout postCommentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.post_comment_root);
      if (postCommentRoot == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.read_now);
      if (readNow == null) {
        break missingId;
      }

      id = R.id.result_status;
      StatusLayout resultStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.result_status);
      if (resultStatus == null) {
        break missingId;
      }

      // root_view names a LinearLayout descendant that is only checked. It is a different view
      // from the FrameLayout held in rootView and rootView1.
      id = R.id.root_view;
      LinearLayout rootViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit_reader;
      TextView tvExitReader = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_exit_reader);
      if (tvExitReader == null) {
        break missingId;
      }

      // rootViewContainer is passed twice, filling both rootView and rootView1.
      return new ReaderExitDialogBinding(rootViewContainer, bookList, rootViewContainer,
          divider, readNow, resultStatus, tvExitReader);
    }
    // Reached only through a break, with id set to the failing child. For example, with no
    // divider, id is R.id.divider and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
