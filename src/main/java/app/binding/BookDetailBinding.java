/*
 * Turns an inflated book-detail layout, whose root must be a DrawerLayout, into one object that
 * holds a typed, final reference to each view the rest of the app reads. The static bind method
 * walks a fixed list of resource ids in order, fetching and casting each child, and stops at the
 * first one it cannot find. It then turns the remembered id into its resource name and throws
 * NullPointerException. Only when every lookup succeeds does it call the constructor, which copies
 * the found views into fields, and getRoot hands back that same DrawerLayout for the caller to
 * place on screen.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import group.deny.free.reader.InsetsHeaderLayout;
import group.deny.free.widgets.StatusLayout;
import group.deny.reader.widget.PlainTextView;

import net.lorrefen.freenovel.weight.CustomCollapsingToolbarLayout;
import net.lorrefen.freenovel.widgets.BubbleView;
import net.lorrefen.freenovel.widgets.FansCircleImageView;

import elritix.io.component.widget.ExpandableTextView;
import elritix.io.component.widget.NoConflictRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, so a binding
 * stays tied to the one view tree it was built from, and a freshly inflated layout needs a new
 * bind call.
 */
public final class BookDetailBinding implements ViewBinding {
  /**
   * The DrawerLayout passed to bind; getRoot returns it, and drawerLayout below refers to the same
   * object because bind derives both from one root.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final View adEmptySpace;

  /**
   * Not a view but the binding of an included sub-layout, created by BookDetailRatingBinding.bind
   * on the view found under add_rating_layout; reach the sub-layout's views through this object.
   */
  @NonNull
  public final BookDetailRatingBinding addRating;

  @NonNull
  public final AppCompatTextView allComment;

  @NonNull
  public final ShimmerFrameLayout bookChapterLoading;

  @NonNull
  public final AppCompatImageButton bookDetailAdd;

  @NonNull
  public final AppCompatTextView bookDetailAgeClass;

  @NonNull
  public final AppCompatImageView bookDetailAgeImage;

  @NonNull
  public final AppCompatTextView bookDetailCategory;

  @NonNull
  public final ConstraintLayout bookDetailCommentGroup;

  @NonNull
  public final ShapeableImageView bookDetailCover;

  @NonNull
  public final ExpandableTextView bookDetailDesc;

  @NonNull
  public final AppCompatImageButton bookDetailDescArrow;

  @NonNull
  public final ConstraintLayout bookDetailGiftFansIv;

  @NonNull
  public final LinearLayoutCompat bookDetailIndex;

  @NonNull
  public final AppCompatTextView bookDetailLatestChapter;

  @NonNull
  public final RecyclerView bookDetailList;

  @NonNull
  public final StatusLayout bookDetailListStatus;

  @NonNull
  public final RelativeLayout bookDetailListen;

  @NonNull
  public final AppCompatTextView bookDetailRead;

  @NonNull
  public final ConstraintLayout bookDetailSpeedUpdateGroup;

  @NonNull
  public final AppCompatTextView bookDetailStar;

  @NonNull
  public final AppCompatTextView bookDetailTitle;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ListView catalogList;

  @NonNull
  public final StatusLayout catalogState;

  @NonNull
  public final PlainTextView chapterContent;

  @NonNull
  public final RelativeLayout chapterContinue;

  @NonNull
  public final AppCompatTextView chapterTitle;

  @NonNull
  public final TextView chaptersTotal;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayoutCompat commentEmpty;

  @NonNull
  public final AppCompatTextView commentNum;

  /**
   * Filled from the id comment_rv, not from an id that matches the field name, so search the
   * layout for comment_rv when changing this view.
   */
  @NonNull
  public final NoConflictRecyclerView commentList;

  @NonNull
  public final AppCompatTextView copyrightAuthor;

  @NonNull
  public final LinearLayoutCompat detailChapter;

  @NonNull
  public final ConstraintLayout detailCopyrightInfo;

  /**
   * Same instance as rootView: bind casts the root instead of searching for it, so the two fields
   * can never point at different drawers.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Looked up by detail_gift_fans_btn.
   */
  @NonNull
  public final AppCompatTextView giftFansButton;

  @NonNull
  public final AppCompatTextView giftFansContent;

  /**
   * Looked up by detail_speed_update_btn.
   */
  @NonNull
  public final AppCompatTextView speedUpdateButton;

  /**
   * Looked up by iv_play.
   */
  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final BubbleView libraryTips;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Its id constant comes from a library's R class rather than the app's, as seen in bind.
   */
  @NonNull
  public final AppBarLayout topPanel;

  /**
   * Looked up by tv_content_tips, and contentTips2 below by tv_content_tips2.
   */
  @NonNull
  public final AppCompatTextView contentTips;

  @NonNull
  public final AppCompatTextView contentTips2;

  /**
   * Looked up by tv_serial_status.
   */
  @NonNull
  public final AppCompatTextView serialStatus;

  /**
   * The three head views are separate fields, each bound to its own id from user_head1 to
   * user_head3, and bind requires all three.
   */
  @NonNull
  public final FansCircleImageView userHead1;

  @NonNull
  public final FansCircleImageView userHead2;

  @NonNull
  public final FansCircleImageView userHead3;

  public BookDetailBinding(@NonNull DrawerLayout rootView, @NonNull View adEmptySpace,
      @NonNull BookDetailRatingBinding addRating, @NonNull AppCompatTextView allComment,
      @NonNull ShimmerFrameLayout bookChapterLoading,
      @NonNull AppCompatImageButton bookDetailAdd, @NonNull AppCompatTextView bookDetailAgeClass,
      @NonNull AppCompatImageView bookDetailAgeImage,
      @NonNull AppCompatTextView bookDetailCategory,
      @NonNull ConstraintLayout bookDetailCommentGroup, @NonNull ShapeableImageView bookDetailCover,
      @NonNull ExpandableTextView bookDetailDesc,
      @NonNull AppCompatImageButton bookDetailDescArrow,
      @NonNull ConstraintLayout bookDetailGiftFansIv, @NonNull LinearLayoutCompat bookDetailIndex,
      @NonNull AppCompatTextView bookDetailLatestChapter, @NonNull RecyclerView bookDetailList,
      @NonNull StatusLayout bookDetailListStatus, @NonNull RelativeLayout bookDetailListen,
      @NonNull AppCompatTextView bookDetailRead,
      @NonNull ConstraintLayout bookDetailSpeedUpdateGroup,
      @NonNull AppCompatTextView bookDetailStar, @NonNull AppCompatTextView bookDetailTitle,
      @NonNull FrameLayout bottomContainer, @NonNull ListView catalogList,
      @NonNull StatusLayout catalogState, @NonNull PlainTextView chapterContent,
      @NonNull RelativeLayout chapterContinue, @NonNull AppCompatTextView chapterTitle,
      @NonNull TextView chaptersTotal,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayoutCompat commentEmpty, @NonNull AppCompatTextView commentNum,
      @NonNull NoConflictRecyclerView commentList, @NonNull AppCompatTextView copyrightAuthor,
      @NonNull LinearLayoutCompat detailChapter,
      @NonNull ConstraintLayout detailCopyrightInfo, @NonNull DrawerLayout drawerLayout,
      @NonNull AppCompatTextView giftFansButton, @NonNull AppCompatTextView giftFansContent,
      @NonNull AppCompatTextView speedUpdateButton, @NonNull AppCompatImageView playIcon,
      @NonNull BubbleView libraryTips, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel, @NonNull AppCompatTextView contentTips,
      @NonNull AppCompatTextView contentTips2, @NonNull AppCompatTextView serialStatus,
      @NonNull FansCircleImageView userHead1, @NonNull FansCircleImageView userHead2,
      @NonNull FansCircleImageView userHead3) {
    // Plain reference assignments: the fields point at the live views in the tree, so changes made
    // through them show on screen.
    this.rootView = rootView;
    this.adEmptySpace = adEmptySpace;
    this.addRating = addRating;
    this.allComment = allComment;
    this.bookChapterLoading = bookChapterLoading;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailAgeClass = bookDetailAgeClass;
    this.bookDetailAgeImage = bookDetailAgeImage;
    this.bookDetailCategory = bookDetailCategory;
    this.bookDetailCommentGroup = bookDetailCommentGroup;
    this.bookDetailCover = bookDetailCover;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailDescArrow = bookDetailDescArrow;
    this.bookDetailGiftFansIv = bookDetailGiftFansIv;
    this.bookDetailIndex = bookDetailIndex;
    this.bookDetailLatestChapter = bookDetailLatestChapter;
    this.bookDetailList = bookDetailList;
    this.bookDetailListStatus = bookDetailListStatus;
    this.bookDetailListen = bookDetailListen;
    this.bookDetailRead = bookDetailRead;
    this.bookDetailSpeedUpdateGroup = bookDetailSpeedUpdateGroup;
    this.bookDetailStar = bookDetailStar;
    this.bookDetailTitle = bookDetailTitle;
    this.bottomContainer = bottomContainer;
    this.catalogList = catalogList;
    this.catalogState = catalogState;
    this.chapterContent = chapterContent;
    this.chapterContinue = chapterContinue;
    this.chapterTitle = chapterTitle;
    this.chaptersTotal = chaptersTotal;
    this.collapsingToolbar = collapsingToolbar;
    this.commentEmpty = commentEmpty;
    this.commentNum = commentNum;
    this.commentList = commentList;
    this.copyrightAuthor = copyrightAuthor;
    this.detailChapter = detailChapter;
    this.detailCopyrightInfo = detailCopyrightInfo;
    this.drawerLayout = drawerLayout;
    this.giftFansButton = giftFansButton;
    this.giftFansContent = giftFansContent;
    this.speedUpdateButton = speedUpdateButton;
    this.playIcon = playIcon;
    this.libraryTips = libraryTips;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.contentTips = contentTips;
    this.contentTips2 = contentTips2;
    this.serialStatus = serialStatus;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
  }

  /**
   * Satisfies ViewBinding by returning the stored DrawerLayout, which is the whole inflated tree
   * rather than any of the child fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the already inflated root of this layout. The lookups run in a fixed
   * order and the first failure ends the method, so only one missing id is reported even when
   * several are absent. Each result is cast to its field type; if an id exists but holds a view of
   * another class, the cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A labelled block serves as the failure exit: break missingId skips the return and lands on
    // the error code after the block, with id still holding the lookup that failed. Falling off
    // the end of the block cannot happen because it ends in return.
    missingId: {
      id = net.lorrefen.freenovel.R.id.ad_empty_space;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing carries the id; if two descendants share an id, the one
      // under the earliest child wins. This first result stays a plain View because no cast is
      // applied.
      View adEmptySpace = ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.ad_empty_space);
      if (adEmptySpace == null) {
        break missingId;
      }

      // The included layout's root must be found here before its own binding can be made from it.
      id = net.lorrefen.freenovel.R.id.add_rating_layout;
      View addRating = ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.add_rating_layout);
      if (addRating == null) {
        break missingId;
      }
      // The nested bind runs its own lookups; if it throws, the exception leaves this method
      // before any later id is tried.
      BookDetailRatingBinding binding_addRating = BookDetailRatingBinding.bind(addRating);

      id = net.lorrefen.freenovel.R.id.all_comment;
      AppCompatTextView allComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.all_comment);
      if (allComment == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_chapter_loading;
      ShimmerFrameLayout bookChapterLoading = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_chapter_loading);
      if (bookChapterLoading == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_add;
      AppCompatImageButton bookDetailAdd = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_add);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_age_class;
      AppCompatTextView bookDetailAgeClass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_age_class);
      if (bookDetailAgeClass == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_age_image;
      AppCompatImageView bookDetailAgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_age_image);
      if (bookDetailAgeImage == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_category;
      AppCompatTextView bookDetailCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_category);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_comment_group;
      ConstraintLayout bookDetailCommentGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_comment_group);
      if (bookDetailCommentGroup == null) {
        break missingId;
      }

      // Only its presence matters: if book_detail_container is absent, bind fails here, yet the
      // binding exposes no field for it.
      id = net.lorrefen.freenovel.R.id.book_detail_container;
      NestedScrollView scrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_container);
      if (scrollview == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_cover;
      ShapeableImageView bookDetailCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_cover);
      if (bookDetailCover == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_desc;
      ExpandableTextView bookDetailDesc = (ExpandableTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_desc);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_desc_arrow;
      AppCompatImageButton bookDetailDescArrow = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_desc_arrow);
      if (bookDetailDescArrow == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_gift_fans_iv;
      ConstraintLayout bookDetailGiftFansIv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_gift_fans_iv);
      if (bookDetailGiftFansIv == null) {
        break missingId;
      }

      // Presence check only, like the container above; no field holds book_detail_gift_group.
      id = net.lorrefen.freenovel.R.id.book_detail_gift_group;
      ConstraintLayout bookDetailGiftGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_gift_group);
      if (bookDetailGiftGroup == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_index;
      LinearLayoutCompat bookDetailIndex = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_index);
      if (bookDetailIndex == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_latest_chapter;
      AppCompatTextView bookDetailLatestChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_latest_chapter);
      if (bookDetailLatestChapter == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_list;
      RecyclerView bookDetailList = (RecyclerView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_list);
      if (bookDetailList == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_list_status;
      StatusLayout bookDetailListStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_list_status);
      if (bookDetailListStatus == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_listen;
      RelativeLayout bookDetailListen = (RelativeLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_listen);
      if (bookDetailListen == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_read;
      AppCompatTextView bookDetailRead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_read);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_speed_update_group;
      ConstraintLayout bookDetailSpeedUpdateGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_speed_update_group);
      if (bookDetailSpeedUpdateGroup == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_star;
      AppCompatTextView bookDetailStar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_star);
      if (bookDetailStar == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.book_detail_title;
      AppCompatTextView bookDetailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.book_detail_title);
      if (bookDetailTitle == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.bottom_container;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.bottom_container);
      if (bottomContainer == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.catalog_list;
      ListView catalogList = (ListView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.catalog_list);
      if (catalogList == null) {
        break missingId;
      }

      // Presence check only; catalog_panel must exist and be an InsetsHeaderLayout, but no field
      // keeps it.
      id = net.lorrefen.freenovel.R.id.catalog_panel;
      InsetsHeaderLayout catalogPanel = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.catalog_panel);
      if (catalogPanel == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.catalog_state;
      StatusLayout catalogState = (StatusLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.catalog_state);
      if (catalogState == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.chapter_content;
      PlainTextView chapterContent = (PlainTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.chapter_content);
      if (chapterContent == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.chapter_continue;
      RelativeLayout chapterContinue = (RelativeLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.chapter_continue);
      if (chapterContinue == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.chapter_title;
      AppCompatTextView chapterTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.chapter_title);
      if (chapterTitle == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.chapters_total;
      TextView chaptersTotal = (TextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.chapters_total);
      if (chaptersTotal == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.collapsing_toolbar;
      CustomCollapsingToolbarLayout collapsingToolbar = (CustomCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.comment_empty;
      LinearLayoutCompat commentEmpty = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.comment_empty);
      if (commentEmpty == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.comment_num;
      AppCompatTextView commentNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.comment_num);
      if (commentNum == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.comment_rv;
      NoConflictRecyclerView commentList = (NoConflictRecyclerView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.comment_rv);
      if (commentList == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.copyright_author;
      AppCompatTextView copyrightAuthor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.copyright_author);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.copyright_info1;
      AppCompatTextView copyrightInfo1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.copyright_info1);
      if (copyrightInfo1 == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.copyright_title;
      AppCompatTextView copyrightTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.copyright_title);
      if (copyrightTitle == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.detail_chapter;
      LinearLayoutCompat detailChapter = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_chapter);
      if (detailChapter == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_copyright_info);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      // The root itself is the drawer, so it is cast instead of looked up, and no id is recorded.
      // A root of another type throws ClassCastException here, but only if every earlier lookup
      // succeeded; otherwise the missing-id error comes first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = net.lorrefen.freenovel.R.id.detail_gift_fans_btn;
      AppCompatTextView giftFansButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_gift_fans_btn);
      if (giftFansButton == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.detail_gift_fans_content;
      AppCompatTextView giftFansContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_gift_fans_content);
      if (giftFansContent == null) {
        break missingId;
      }

      // Presence check only for detail_gift_fans_title.
      id = net.lorrefen.freenovel.R.id.detail_gift_fans_title;
      TextView giftFansTitle = (TextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_gift_fans_title);
      if (giftFansTitle == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.detail_speed_update_btn;
      AppCompatTextView speedUpdateButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_speed_update_btn);
      if (speedUpdateButton == null) {
        break missingId;
      }

      // Presence check only for detail_speed_update_content, and the next step does the same for
      // detail_speed_update_title.
      id = net.lorrefen.freenovel.R.id.detail_speed_update_content;
      AppCompatTextView detailSpeedUpdateContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_speed_update_content);
      if (detailSpeedUpdateContent == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.detail_speed_update_title;
      TextView detailSpeedUpdateTitle = (TextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.detail_speed_update_title);
      if (detailSpeedUpdateTitle == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.iv_play;
      AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.iv_play);
      if (playIcon == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.library_tips;
      BubbleView libraryTips = (BubbleView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.library_tips);
      if (libraryTips == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id constant comes from a library's R class instead of the app's. The lookup finds the
      // app bar only if that constant holds the same id value the layout assigns to topPanel, so
      // keep the two in step if the id changes.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.tv_content_tips;
      AppCompatTextView contentTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.tv_content_tips);
      if (contentTips == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.tv_content_tips2;
      AppCompatTextView contentTips2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.tv_content_tips2);
      if (contentTips2 == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.tv_serial_status;
      AppCompatTextView serialStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.tv_serial_status);
      if (serialStatus == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.user_head1;
      FansCircleImageView userHead1 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.user_head1);
      if (userHead1 == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.user_head2;
      FansCircleImageView userHead2 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.user_head2);
      if (userHead2 == null) {
        break missingId;
      }

      // Last lookup; a new required view needs a step like this, a field, a constructor parameter
      // and an argument in the call below, all in matching positions.
      id = net.lorrefen.freenovel.R.id.user_head3;
      FansCircleImageView userHead3 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.user_head3);
      if (userHead3 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the first
      // argument and the earlier cast is passed as drawerLayout, so both fields hold one object.
      return new BookDetailBinding((DrawerLayout) rootView, adEmptySpace, binding_addRating,
          allComment, bookChapterLoading, bookDetailAdd, bookDetailAgeClass, bookDetailAgeImage,
          bookDetailCategory, bookDetailCommentGroup, bookDetailCover, bookDetailDesc,
          bookDetailDescArrow, bookDetailGiftFansIv, bookDetailIndex, bookDetailLatestChapter,
          bookDetailList, bookDetailListStatus, bookDetailListen, bookDetailRead,
          bookDetailSpeedUpdateGroup, bookDetailStar, bookDetailTitle, bottomContainer, catalogList,
          catalogState, chapterContent, chapterContinue, chapterTitle, chaptersTotal,
          collapsingToolbar, commentEmpty, commentNum, commentList, copyrightAuthor, detailChapter,
          detailCopyrightInfo, drawerLayout, giftFansButton, giftFansContent, speedUpdateButton,
          playIcon, libraryTips, toolbar, topPanel, contentTips, contentTips2, serialStatus,
          userHead1, userHead2, userHead3);
    }
    // Runs only after a break. getResourceName turns the numeric id into the package:type/entry
    // form, so a missing chapter_title gives a message ending in id/chapter_title; if the id
    // cannot be resolved, Resources.NotFoundException is thrown instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is how this binding reports a missing view; callers that catch it get
    // the resource name in the message, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
