/*
 * Collects typed references for a settings screen rooted in a CoordinatorLayout. It holds the
 * account, language, login, privacy, about, update check, image cache, toolbar and divider views,
 * plus a nested AdDebugBinding for the debug tool subtree. bind looks up each child by id in a
 * fixed sequence, hands the debug tool subtree to AdDebugBinding.bind, and throws a
 * NullPointerException naming the first absent id. The topPanel app bar must exist but is not
 * stored, and the root view fills both root and settingsLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.lorrefen.freenovel.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout accountSettings;

  @NonNull
  public final FrameLayout accountSettingsLanguage;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final AppCompatTextView loginButton;

  /**
   * A binding for a nested layout rather than a single view, so that layout's own views are
   * reached through it.
   */
  @NonNull
  public final AdDebugBinding debugTool;

  @NonNull
  public final TextView privacyOptions;

  /**
   * Refers to the same CoordinatorLayout as root, because bind passes rootView for both.
   */
  @NonNull
  public final CoordinatorLayout settingsLayout;

  @NonNull
  public final TextView settingsAbout;

  @NonNull
  public final FrameLayout settingsCheckUpdate;

  @NonNull
  public final ProgressBar checkUpdateProgress;

  @NonNull
  public final FrameLayout clearImageCache;

  @NonNull
  public final TextView imageCacheSize;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Parameter order differs from field declaration order: loginButton comes before languageText,
   * and bind follows this signature.
   */
  public SettingsBinding(@NonNull CoordinatorLayout root,
      @NonNull FrameLayout accountSettings, @NonNull FrameLayout accountSettingsLanguage,
      @NonNull AppCompatTextView loginButton,
      @NonNull TextView languageText, @NonNull AdDebugBinding debugTool,
      @NonNull TextView privacyOptions, @NonNull CoordinatorLayout settingsLayout,
      @NonNull TextView settingsAbout, @NonNull FrameLayout settingsCheckUpdate,
      @NonNull ProgressBar checkUpdateProgress, @NonNull FrameLayout clearImageCache,
      @NonNull TextView imageCacheSize, @NonNull Toolbar toolbar, @NonNull View topDivider) {
    this.root = root;
    this.accountSettings = accountSettings;
    this.accountSettingsLanguage = accountSettingsLanguage;
    this.loginButton = loginButton;
    this.languageText = languageText;
    this.debugTool = debugTool;
    this.privacyOptions = privacyOptions;
    this.settingsLayout = settingsLayout;
    this.settingsAbout = settingsAbout;
    this.settingsCheckUpdate = settingsCheckUpdate;
    this.checkUpdateProgress = checkUpdateProgress;
    this.clearImageCache = clearImageCache;
    this.imageCacheSize = imageCacheSize;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.account_settings;
      FrameLayout accountSettings = ViewBindings.findChildViewById(rootView, R.id.account_settings);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.account_settings_language;
      FrameLayout accountSettingsLanguage = ViewBindings.findChildViewById(rootView, R.id.account_settings_language);
      if (accountSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, R.id.btn_login);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, R.id.language_text);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.layout_debug_tool;
      // The debug tool's root is fetched as a plain View and passed to AdDebugBinding.bind, which
      // resolves that subtree. Any exception thrown inside that call propagates straight out of
      // this method, bypassing the missing-id path below.
      View layoutDebugTool = ViewBindings.findChildViewById(rootView, R.id.layout_debug_tool);
      if (layoutDebugTool == null) {
        break missingId;
      }
      AdDebugBinding debugTool = AdDebugBinding.bind(layoutDebugTool);

      id = R.id.privacy_options_required;
      TextView privacyOptions = ViewBindings.findChildViewById(rootView, R.id.privacy_options_required);
      if (privacyOptions == null) {
        break missingId;
      }

      // The cast runs midway through the lookups, so a root that is not a CoordinatorLayout is
      // reported only after the earlier children have been found.
      CoordinatorLayout settingsLayout = (CoordinatorLayout) rootView;

      id = R.id.settings_about;
      TextView settingsAbout = ViewBindings.findChildViewById(rootView, R.id.settings_about);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_check_update;
      FrameLayout settingsCheckUpdate = ViewBindings.findChildViewById(rootView, R.id.settings_check_update);
      if (settingsCheckUpdate == null) {
        break missingId;
      }

      id = R.id.settings_check_update_progress;
      ProgressBar checkUpdateProgress = ViewBindings.findChildViewById(rootView, R.id.settings_check_update_progress);
      if (checkUpdateProgress == null) {
        break missingId;
      }

      id = R.id.settings_clear_image_cache;
      FrameLayout clearImageCache = ViewBindings.findChildViewById(rootView, R.id.settings_clear_image_cache);
      if (clearImageCache == null) {
        break missingId;
      }

      id = R.id.settings_image_cache_size;
      TextView imageCacheSize = ViewBindings.findChildViewById(rootView, R.id.settings_image_cache_size);
      if (imageCacheSize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      // The topPanel id comes from the ucrop library's R class and serves only as a presence
      // check.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // rootView is cast again here, so root and settingsLayout end up as two fields for one view.
      return new SettingsBinding((CoordinatorLayout) rootView, accountSettings,
          accountSettingsLanguage, loginButton, languageText, debugTool, privacyOptions,
          settingsLayout, settingsAbout, settingsCheckUpdate, checkUpdateProgress, clearImageCache,
          imageCacheSize, toolbar, topDivider);
    }
    // For example, if btn_login is missing, id was last set to R.id.btn_login, so the message
    // names it. The language_text lookup and everything after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
