/*
 * Gives typed access to an in-app browser screen. Its ConstraintLayout root holds a header, a
 * StatusLayout, a toolbar and its image, a progress bar, a SwipeRefreshLayout and the WebView.
 * bind casts the root first, then checks each child id in order and throws a NullPointerException
 * with the resource name of the first absent one. An InsetsHeaderLayout with id header1 must also
 * be present, but it is not stored in the binding.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import group.deny.free.reader.InsetsHeaderLayout;
import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

public final class WebBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A child found by R.id.header, separate from the root view.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageFilterView toolbarImage;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final SwipeRefreshLayout webRefreshLayout;

  @NonNull
  public final WebView webView;

  public WebBrowserBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout header,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar,
      @NonNull ImageFilterView toolbarImage, @NonNull ProgressBar webProgress,
      @NonNull SwipeRefreshLayout webRefreshLayout, @NonNull WebView webView) {
    this.root = root;
    this.header = header;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.webProgress = webProgress;
    this.webRefreshLayout = webRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static WebBrowserBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // missing child is reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      // header1 is looked up only so that its absence fails the bind. Nothing keeps the result.
      id = R.id.header1;
      InsetsHeaderLayout header1 = ViewBindings.findChildViewById(rootView, R.id.header1);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.status_layout);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarimage;
      ImageFilterView toolbarImage = ViewBindings.findChildViewById(rootView, R.id.toolbarimage);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, R.id.web_progress);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_refresh_layout;
      SwipeRefreshLayout webRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.web_refresh_layout);
      if (webRefreshLayout == null) {
        break missingId;
      }

      // web_view is the last check. Once it passes, every constructor argument is non-null, which
      // matches the @NonNull parameters.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      return new WebBrowserBinding(root, header, statusLayout, toolbar, toolbarImage, webProgress,
          webRefreshLayout, webView);
    }
    // Reached only through a break, so id holds the failed id. For example, if web_progress is
    // absent, the message names it and web_refresh_layout and web_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
