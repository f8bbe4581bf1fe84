/*
 * Wraps an inflated account-profile layout so callers reach its child views through typed fields
 * instead of repeated id lookups. The static bind method searches under a given root for fourteen
 * ids in a fixed order. It stops at the first one it cannot find and throws, naming that id. If
 * all fourteen are found, it builds the binding from ten of those views plus the root, which it
 * casts to CoordinatorLayout. The constructor does no checks, so bind is the path that guarantees
 * every field is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

/**
 * Instances are immutable: every field is final and set once in the constructor, so one binding
 * stays tied to the single view tree it was built from.
 */
public final class AccountProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from the view with id account_center_header_avatar, not from an id named avatar.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView emailAddress;

  /**
   * Filled from the view with id iv_take_photo_flag.
   */
  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatEditText nickName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topHeader;

  /**
   * Filled from the view with id tv_to_setting.
   */
  @NonNull
  public final AppCompatTextView toSetting;

  @NonNull
  public final ConstraintLayout userEmailGroup;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ConstraintLayout userIdGroup;

  public AccountProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView emailAddress,
      @NonNull AppCompatImageView flag, @NonNull AppCompatEditText nickName,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topHeader,
      @NonNull AppCompatTextView toSetting, @NonNull ConstraintLayout userEmailGroup,
      @NonNull TextView userId, @NonNull ConstraintLayout userIdGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.emailAddress = emailAddress;
    this.flag = flag;
    this.nickName = nickName;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.toSetting = toSetting;
    this.userEmailGroup = userEmailGroup;
    this.userId = userId;
    this.userIdGroup = userIdGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id always
    // holds the last id tried, so the message names exactly the view that was missing.
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.iv_take_photo_flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.nick_name;
      AppCompatEditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_header;
      ConstraintLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // This id constant is read from the com.yalantis.ucrop resource class rather than the app's
      // own, so the inflated layout must carry a view under that id; the view found is checked but
      // never stored.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Like topPanel, tv_email, tv_nick_name and user_nick_name_group must be present or bind
      // throws, even though the binding keeps none of them.
      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_to_setting;
      AppCompatTextView toSetting = ViewBindings.findChildViewById(rootView, id);
      if (toSetting == null) {
        break missingId;
      }

      id = R.id.user_email_group;
      ConstraintLayout userEmailGroup = ViewBindings.findChildViewById(rootView, id);
      if (userEmailGroup == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      ConstraintLayout userIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_nick_name_group;
      ConstraintLayout userNickNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameGroup == null) {
        break missingId;
      }

      // The root itself is not searched; it is cast, so a root that is not a CoordinatorLayout
      // fails here with ClassCastException even after every child lookup succeeded.
      return new AccountProfileBinding((CoordinatorLayout) rootView, avatar, emailAddress, flag,
          nickName, toolbar, topHeader, toSetting, userEmailGroup, userId, userIdGroup);
    }
    // Example: if tv_email is absent, id still holds R.id.tv_email, getResourceName returns a name
    // of the form package:id/tv_email, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
