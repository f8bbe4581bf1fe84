/*
 * Holds typed references to the views of the account_center layout, whose NestedScrollView root
 * contains a header, coin and point cards, two menu lists, a banner and a row of shortcut entries.
 * inflate builds that layout without attaching it, optionally adds it to the parent, then hands
 * the root to bind. bind looks up every required child by id in a fixed order. It either returns a
 * binding with every field filled or throws, naming the first id it could not find. Fields are
 * final and set once in the constructor, so one binding always refers to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.BannerView;
import elritix.io.component.widget.IconTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so callers can reach the tree generically through getRoot, while the
 * public final fields give typed access to each child that bind stores.
 */
public final class AccountCenterBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts its argument to NestedScrollView, so binding any other
   * root type throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CircleImageView accountCenterHeaderAvatar;

  @NonNull
  public final TextView accountCenterHeaderId;

  @NonNull
  public final AppCompatTextView accountCenterHeaderNick;

  @NonNull
  public final IconTextView accountCenterLottery;

  @NonNull
  public final ImageView bgLoginMethod;

  @NonNull
  public final AppCompatImageView checkInDot;

  @NonNull
  public final CardView coins;

  @NonNull
  public final AppCompatTextView coinsValue;

  @NonNull
  public final ConstraintLayout exchangeToRemoveAds;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final IconTextView helpCenter;

  @NonNull
  public final TextView helpCenterText;

  /**
   * Filled from an id taken from the ucrop library's R class rather than the app's R; see bind.
   */
  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final AppCompatTextView messageBadge;

  @NonNull
  public final BannerView mineRecommendBanner;

  @NonNull
  public final CardView mineRecommendBannerWrap;

  @NonNull
  public final RecyclerView motionMenuDown;

  @NonNull
  public final RecyclerView motionMenuUp;

  @NonNull
  public final IconTextView onlineSupport;

  @NonNull
  public final CardView points;

  @NonNull
  public final IconTextView pointsStore;

  @NonNull
  public final AppCompatTextView pointsValue;

  @NonNull
  public final IconTextView rating;

  @NonNull
  public final IconTextView setting;

  @NonNull
  public final IconTextView share;

  /**
   * Filled from the view with id tv_vip_description, so the field name and the id differ by the tv
   * prefix.
   */
  @NonNull
  public final AppCompatTextView vipDescription;

  /**
   * Stores each reference as given, with no lookups or null checks of its own. bind is the path
   * that ensures every argument is non-null and comes from one root.
   */
  public AccountCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView accountCenterHeaderAvatar,
      @NonNull TextView accountCenterHeaderId, @NonNull AppCompatTextView accountCenterHeaderNick,
      @NonNull IconTextView accountCenterLottery, @NonNull ImageView bgLoginMethod,
      @NonNull AppCompatImageView checkInDot, @NonNull CardView coins,
      @NonNull AppCompatTextView coinsValue, @NonNull ConstraintLayout exchangeToRemoveAds,
      @NonNull ConstraintLayout headerView, @NonNull IconTextView helpCenter,
      @NonNull TextView helpCenterText, @NonNull ConstraintLayout message,
      @NonNull AppCompatTextView messageBadge, @NonNull BannerView mineRecommendBanner,
      @NonNull CardView mineRecommendBannerWrap, @NonNull RecyclerView motionMenuDown,
      @NonNull RecyclerView motionMenuUp, @NonNull IconTextView onlineSupport,
      @NonNull CardView points, @NonNull IconTextView pointsStore,
      @NonNull AppCompatTextView pointsValue, @NonNull IconTextView rating,
      @NonNull IconTextView setting, @NonNull IconTextView share,
      @NonNull AppCompatTextView vipDescription) {
    this.rootView = rootView;
    this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
    this.accountCenterHeaderId = accountCenterHeaderId;
    this.accountCenterHeaderNick = accountCenterHeaderNick;
    this.accountCenterLottery = accountCenterLottery;
    this.bgLoginMethod = bgLoginMethod;
    this.checkInDot = checkInDot;
    this.coins = coins;
    this.coinsValue = coinsValue;
    this.exchangeToRemoveAds = exchangeToRemoveAds;
    this.headerView = headerView;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.message = message;
    this.messageBadge = messageBadge;
    this.mineRecommendBanner = mineRecommendBanner;
    this.mineRecommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.onlineSupport = onlineSupport;
    this.points = points;
    this.pointsStore = pointsStore;
    this.pointsValue = pointsValue;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
    this.vipDescription = vipDescription;
  }

  /**
   * Returns the same NestedScrollView stored at construction, typed as View to meet the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static AccountCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the layout's root attributes resolve against it. The false flag makes
    // inflate return the new root itself instead of the parent, and leaves attaching to the step
    // below.
    View root = inflater.inflate(R.layout.account_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even when the view has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants in the order below and stop at the first absent one.
   * Every lookup must succeed for a binding to be returned, including those whose views the
   * binding does not keep.
   */
  @NonNull
  public static AccountCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    // The labeled block lets each failed check jump straight to the error path with a single
    // break, instead of nesting one if per view.
    missingId: {
      // Assigning id before each lookup keeps the error message accurate: when a check breaks out,
      // id still holds the id that just failed.
      id = R.id.account_center_header_avatar;
      // The cast relies on the layout. If a view with this id exists but has another class, a
      // ClassCastException is thrown here instead of the missing-view error.
      CircleImageView accountCenterHeaderAvatar =
          (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView accountCenterHeaderId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderId == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      AppCompatTextView accountCenterHeaderNick =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderNick == null) {
        break missingId;
      }

      id = R.id.account_center_lottery;
      IconTextView accountCenterLottery = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterLottery == null) {
        break missingId;
      }

      // arrow_vip_description is checked for presence only. The binding keeps no field for it, yet
      // its absence still makes bind throw.
      id = R.id.arrow_vip_description;
      AppCompatImageView arrowVipDescription =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowVipDescription == null) {
        break missingId;
      }

      id = R.id.bg_login_method;
      ImageView bgLoginMethod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgLoginMethod == null) {
        break missingId;
      }

      id = R.id.check_in_dot;
      AppCompatImageView checkInDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkInDot == null) {
        break missingId;
      }

      id = R.id.coins;
      CardView coins = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      // coins_img and coins_title, like points_img and points_title further down, are required to
      // exist but are not stored in any field.
      id = R.id.coins_img;
      AppCompatImageView coinsImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinsImg == null) {
        break missingId;
      }

      id = R.id.coins_title;
      AppCompatTextView coinsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coinsTitle == null) {
        break missingId;
      }

      id = R.id.coins_value;
      AppCompatTextView coinsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.exchange_to_remove_ads;
      ConstraintLayout exchangeToRemoveAds =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (exchangeToRemoveAds == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.help_center;
      IconTextView helpCenter = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      TextView helpCenterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenterText == null) {
        break missingId;
      }

      // ic_message, iv_vip and ll_id_group are also presence checks only. Removing any of them
      // from the layout breaks bind, even though no field refers to them.
      id = R.id.ic_message;
      AppCompatImageView icMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_id_group;
      LinearLayoutCompat llIdGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIdGroup == null) {
        break missingId;
      }

      // This id is read from the ucrop library's R class, not net.lorrefen.freenovel.R, so this
      // line compiles only while that library defines an id named message.
      id = com.yalantis.ucrop.R.id.message;
      ConstraintLayout message = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_badge;
      AppCompatTextView messageBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageBadge == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView mineRecommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView mineRecommendBannerWrap = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.online_support;
      IconTextView onlineSupport = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineSupport == null) {
        break missingId;
      }

      id = R.id.points;
      CardView points = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_img;
      AppCompatImageView pointsImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pointsImg == null) {
        break missingId;
      }

      id = R.id.points_store;
      IconTextView pointsStore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsStore == null) {
        break missingId;
      }

      id = R.id.points_title;
      AppCompatTextView pointsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsTitle == null) {
        break missingId;
      }

      id = R.id.points_value;
      AppCompatTextView pointsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.rating;
      IconTextView rating = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.setting;
      IconTextView setting = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.share;
      IconTextView share = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The view found under tv_vip_description is passed to the constructor as vipDescription.
      id = R.id.tv_vip_description;
      AppCompatTextView tvVipDescription =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipDescription == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast matches the
      // NestedScrollView type of the rootView field.
      return new AccountCenterBinding((NestedScrollView) rootView, accountCenterHeaderAvatar,
          accountCenterHeaderId, accountCenterHeaderNick, accountCenterLottery, bgLoginMethod,
          checkInDot, coins, coinsValue, exchangeToRemoveAds, headerView, helpCenter, helpCenterText,
          message, messageBadge, mineRecommendBanner, mineRecommendBannerWrap, motionMenuDown,
          motionMenuUp, onlineSupport, points, pointsStore, pointsValue, rating, setting, share,
          tvVipDescription);
    }
    // Reached only through a break, so id is the first missing one. For example, if coins_value
    // were absent while every earlier view was present, id is R.id.coins_value. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never receive a partly filled binding. They get
    // a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
