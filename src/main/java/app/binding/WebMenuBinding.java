/*
 * Binds a web menu layout rooted at a ConstraintLayout: four ConstraintLayout areas (back,
 * forward, refresh, report), each with its own top background view, plus a close image, a
 * RecyclerView menu list, a FrameLayout, a second_line view and a title. bind looks up fifteen ids
 * in order and throws naming the first absent one. Two of them, icon and title, come from another
 * package's R class and are checked but not stored, so the constructor stores the thirteen views
 * it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class WebMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout back;

  /**
   * Typed as plain View, as are the other three top background fields and secondLine, so any view
   * class under these ids is accepted.
   */
  @NonNull
  public final View backTopBg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView externalMenuList;

  @NonNull
  public final FrameLayout externalView;

  @NonNull
  public final ConstraintLayout forward;

  @NonNull
  public final View forwardTopBg;

  @NonNull
  public final ConstraintLayout refresh;

  @NonNull
  public final View refreshTopBg;

  @NonNull
  public final ConstraintLayout report;

  @NonNull
  public final View reportTopBg;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView webMenuTitle;

  public WebMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout back,
      @NonNull View backTopBg, @NonNull ImageView close, @NonNull RecyclerView externalMenuList,
      @NonNull FrameLayout externalView, @NonNull ConstraintLayout forward,
      @NonNull View forwardTopBg, @NonNull ConstraintLayout refresh, @NonNull View refreshTopBg,
      @NonNull ConstraintLayout report, @NonNull View reportTopBg, @NonNull View secondLine,
      @NonNull TextView webMenuTitle) {
    this.rootView = rootView;
    this.back = back;
    this.backTopBg = backTopBg;
    this.close = close;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forward = forward;
    this.forwardTopBg = forwardTopBg;
    this.refresh = refresh;
    this.refreshTopBg = refreshTopBg;
    this.report = report;
    this.reportTopBg = reportTopBg;
    this.secondLine = secondLine;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated from the menu layout; bind only finds views and never
   * creates them.
   */
  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ConstraintLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      View backTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = ViewBindings.findChildViewById(rootView, id);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (forwardTopBg == null) {
        break missingId;
      }

      // Presence check only: a view under this id, taken from another package's R class, must
      // exist but is dropped after the check.
      id = com.vungle.ads.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = ViewBindings.findChildViewById(rootView, id);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = ViewBindings.findChildViewById(rootView, id);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // Also dropped after the check; the title kept in the binding is the view under
      // web_menu_title below, not this one.
      id = com.vungle.ads.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (webMenuTitle == null) {
        break missingId;
      }

      // Receives thirteen children, skipping icon and title. The root cast comes after every
      // lookup, so a wrong root type shows up only once all fifteen children exist.
      return new WebMenuBinding((ConstraintLayout) rootView, back, backTopBg, close,
          externalMenuList, externalView, forward, forwardTopBg, refresh, refreshTopBg, report,
          reportTopBg, secondLine, webMenuTitle);
    }
    // For example, if refresh is absent, the walk stops there, so refresh_top_bg and later ids go
    // unchecked and the message names refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
