package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewFinder;

import com.airbnb.epoxy.EpoxyRecyclerView;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import x5.a_2;

/**
 * Exposes the root twice, as rootView and rootView1, both the same FrameLayout instance.
 */
public final class ReaderExitDialogBinding implements a_2 {
  public final FrameLayout rootView;

  public final EpoxyRecyclerView bookList;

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
      EpoxyRecyclerView bookList = (EpoxyRecyclerView) ViewFinder.findChildViewById(R.id.book_list, rootView);
      if (bookList == null) {
        break missingId;
      }

      // The cast runs inside the block, so a non-FrameLayout root throws ClassCastException before
      // the remaining lookups.
      FrameLayout rootViewContainer = (FrameLayout) rootView;

      // Title, comment root and the inner root_view layout are required but not stored in the
      // binding.
      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.dialog_title, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder.findChildViewById(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.post_comment_root;
      ConstraintLayout postCommentRoot = (ConstraintLayout) ViewFinder.findChildViewById(R.id.post_comment_root, rootView);
      if (postCommentRoot == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewFinder.findChildViewById(R.id.read_now, rootView);
      if (readNow == null) {
        break missingId;
      }

      id = R.id.result_status;
      StatusLayout resultStatus = (StatusLayout) ViewFinder.findChildViewById(R.id.result_status, rootView);
      if (resultStatus == null) {
        break missingId;
      }

      id = R.id.root_view;
      LinearLayout rootViewLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.root_view, rootView);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit_reader;
      TextView tvExitReader = (TextView) ViewFinder.findChildViewById(R.id.tv_exit_reader, rootView);
      if (tvExitReader == null) {
        break missingId;
      }

      // rootViewContainer is passed for both root parameters, so the two fields are identical.
      return new ReaderExitDialogBinding(rootViewContainer, bookList, rootViewContainer,
          divider, readNow, resultStatus, tvExitReader);
    }
    // id holds the first child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
