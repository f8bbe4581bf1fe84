/*
 * Gives typed access to the reader screen, whose root view is a DrawerLayout, so callers reach
 * each control without repeating id lookups. Only bind is provided: the caller passes an already
 * inflated root, bind looks up every required descendant by id in a fixed order, and the
 * constructor stores each one together with the root. The first missing view stops the sequence
 * and throws a NullPointerException that names its id, so a binding returned by bind has every
 * field filled. The root and drawerLayout fields hold the same object, since bind takes both from
 * rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import group.deny.free.reader.InsetsHeaderLayout;
import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.reader.ReaderSettingView;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderHeadTimeBatteryView;
import net.lorrefen.freenovel.widgets.LoadingView;

import androidx.viewbinding.ViewBindings;

/**
 * The public constructor accepts any views with no checks of its own, so the guarantee that every
 * field is present and of the right class holds only for instances built by bind.
 */
public final class ReaderActivityBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, so a change made through either field is visible
   * through the other.
   */
  @NonNull
  public final DrawerLayout root;

  /**
   * This is the first id that bind checks, so if the layout lacks it the exception names
   * ad_container even when later views are also missing.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * bind casts the found view to this type, so the layout element must be this class or a
   * subclass; any other class throws ClassCastException before the null check runs.
   */
  @NonNull
  public final AppCompatImageView adContainerClose;

  /**
   * Declared as a plain View because bind performs no cast for it, so a widget of any class under
   * adContainerLine is accepted as long as it exists.
   */
  @NonNull
  public final View adContainerLine;

  /**
   * Also left uncast; its id, adContainer_mark, mixes camel case and underscores, and the lookup
   * uses that exact generated name.
   */
  @NonNull
  public final View adContainerMark;

  /**
   * Found as a descendant under ad_container_root: findChildViewById searches only below rootView,
   * so the DrawerLayout root itself can never match any of these ids.
   */
  @NonNull
  public final ConstraintLayout adContainerRoot;

  @NonNull
  public final TextView adIconView;

  @NonNull
  public final LinearLayout bookMarkView;

  /**
   * StatusLayout comes from group.deny.free.widgets; bind casts to it, so a layout that puts
   * another class under this id fails as soon as bind runs.
   */
  @NonNull
  public final StatusLayout bookmarkStatusLayout;

  /**
   * RecyclerView from AndroidX; its adapter and layout manager are not set here, so the holder
   * only supplies the view.
   */
  @NonNull
  public final RecyclerView bookmarksList;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatTextView btnAddLibrary;

  @NonNull
  public final AppCompatImageView btnBookMark;

  @NonNull
  public final AppCompatImageView btnComment;

  @NonNull
  public final AppCompatImageView btnListen;

  @NonNull
  public final TextView chaptersTotalDes;

  @NonNull
  public final FrameLayout drawerViewContent;

  /**
   * ShapeableImageView comes from the Material components library; the cast requires that class or
   * a subclass under index_book_image.
   */
  @NonNull
  public final ShapeableImageView indexBookImage;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final TextView readerBookName;

  @NonNull
  public final FrameLayout readerBottomPanel;

  /**
   * This is a ListView, not a RecyclerView, so code that fills it uses the ListView adapter API
   * rather than the RecyclerView one used by bookmarksList and readerPageList.
   */
  @NonNull
  public final ListView readerCatalog;

  @NonNull
  public final AppCompatTextView readerCatalogCurrentChapter;

  /**
   * InsetsHeaderLayout comes from group.deny.free.reader and is cast like the other custom
   * widgets, so its lookup fails with ClassCastException if the layout uses a different class.
   */
  @NonNull
  public final InsetsHeaderLayout readerCatalogPanel;

  @NonNull
  public final FrameLayout readerCatalogPositionPointer;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerBottom;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerTop;

  @NonNull
  public final StatusLayout readerCatalogState;

  @NonNull
  public final ConstraintLayout readerContainer;

  /**
   * bind fills this by casting rootView rather than by searching for a child, so no id backs it
   * and it never causes a missing-view error.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout readerListContent;

  @NonNull
  public final LoadingView readerLoadingIndicator;

  @NonNull
  public final FrameLayout readerSettingBackground;

  /**
   * ReaderSettingView is a class of this app; it must appear under reader_setting_view because
   * bind treats it as required like every other field.
   */
  @NonNull
  public final ReaderSettingView readerSettingView;

  @NonNull
  public final StatusLayout readerStatus;

  @NonNull
  public final View readerTopLine;

  /**
   * The field name drops the rv_ prefix of its id, rv_reader_page_list, so searches by id and by
   * field name give different strings.
   */
  @NonNull
  public final RecyclerView readerPageList;

  /**
   * SmartRefreshLayout comes from the com.scwang.smart.refresh library; it is found and cast like
   * any other required view.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tableContent;

  @NonNull
  public final AppCompatTextView tableMark;

  /**
   * ReaderHeadTimeBatteryView comes from the app's reader package, and this binding also holds
   * separate pageTimeText and pageBatteryText views.
   */
  @NonNull
  public final ReaderHeadTimeBatteryView timeBatteryView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Its id is read from com.yalantis.ucrop.R rather than from the app's own R class.
   */
  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final AppCompatTextView appSlogan;

  @NonNull
  public final AppCompatTextView chapterName;

  @NonNull
  public final AppCompatTextView chapterProgress;

  /**
   * Several trailing parameters share the type View, as do pageTimeText and pageBatteryText as
   * TextView, so swapping two arguments in bind's positional constructor call would still compile
   * yet store the wrong view; parameter and argument positions must stay aligned.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final View catalogContainer;

  @NonNull
  public final View catalogHeader;

  @NonNull
  public final AppCompatTextView chapterActionButton;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatImageView menuMore;

  @NonNull
  public final View nightMask;

  @NonNull
  public final TextView pageTimeText;

  @NonNull
  public final TextView pageBatteryText;

  public ReaderActivityBinding(@NonNull DrawerLayout root, @NonNull FrameLayout adContainer,
      @NonNull AppCompatImageView adContainerClose, @NonNull View adContainerLine,
      @NonNull View adContainerMark, @NonNull ConstraintLayout adContainerRoot,
      @NonNull TextView adIconView, @NonNull LinearLayout bookMarkView,
      @NonNull StatusLayout bookmarkStatusLayout, @NonNull RecyclerView bookmarksList,
      @NonNull ConstraintLayout bottomContainer, @NonNull AppCompatTextView btnAddLibrary,
      @NonNull AppCompatImageView btnBookMark, @NonNull AppCompatImageView btnComment,
      @NonNull AppCompatImageView btnListen, @NonNull TextView chaptersTotalDes,
      @NonNull FrameLayout drawerViewContent, @NonNull ShapeableImageView indexBookImage,
      @NonNull ImageView ivBookmark, @NonNull TextView readerBookName,
      @NonNull FrameLayout readerBottomPanel, @NonNull ListView readerCatalog,
      @NonNull AppCompatTextView readerCatalogCurrentChapter,
      @NonNull InsetsHeaderLayout readerCatalogPanel,
      @NonNull FrameLayout readerCatalogPositionPointer,
      @NonNull AppCompatTextView readerCatalogPositionPointerBottom,
      @NonNull AppCompatTextView readerCatalogPositionPointerTop,
      @NonNull StatusLayout readerCatalogState, @NonNull ConstraintLayout readerContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout readerListContent,
      @NonNull LoadingView readerLoadingIndicator,
      @NonNull FrameLayout readerSettingBackground, @NonNull ReaderSettingView readerSettingView,
      @NonNull StatusLayout readerStatus, @NonNull View readerTopLine,
      @NonNull RecyclerView readerPageList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tableContent, @NonNull AppCompatTextView tableMark,
      @NonNull ReaderHeadTimeBatteryView timeBatteryView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topPanel, @NonNull AppCompatTextView appSlogan,
      @NonNull AppCompatTextView chapterName, @NonNull AppCompatTextView chapterProgress,
      @NonNull View badgeView,
      @NonNull View catalogContainer,
      @NonNull View catalogHeader,
      @NonNull AppCompatTextView chapterActionButton,
      @NonNull View maskView,
      @NonNull AppCompatImageView menuMore,
      @NonNull View nightMask,
      @NonNull TextView pageTimeText,
      @NonNull TextView pageBatteryText) {
    this.root = root;
    this.adContainer = adContainer;
    this.adContainerClose = adContainerClose;
    this.adContainerLine = adContainerLine;
    this.adContainerMark = adContainerMark;
    this.adContainerRoot = adContainerRoot;
    this.adIconView = adIconView;
    this.bookMarkView = bookMarkView;
    this.bookmarkStatusLayout = bookmarkStatusLayout;
    this.bookmarksList = bookmarksList;
    this.bottomContainer = bottomContainer;
    this.btnAddLibrary = btnAddLibrary;
    this.btnBookMark = btnBookMark;
    this.btnComment = btnComment;
    this.btnListen = btnListen;
    this.chaptersTotalDes = chaptersTotalDes;
    this.drawerViewContent = drawerViewContent;
    this.indexBookImage = indexBookImage;
    this.ivBookmark = ivBookmark;
    this.readerBookName = readerBookName;
    this.readerBottomPanel = readerBottomPanel;
    this.readerCatalog = readerCatalog;
    this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
    this.readerCatalogPanel = readerCatalogPanel;
    this.readerCatalogPositionPointer = readerCatalogPositionPointer;
    this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
    this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
    this.readerCatalogState = readerCatalogState;
    this.readerContainer = readerContainer;
    this.drawerLayout = drawerLayout;
    this.readerListContent = readerListContent;
    this.readerLoadingIndicator = readerLoadingIndicator;
    this.readerSettingBackground = readerSettingBackground;
    this.readerSettingView = readerSettingView;
    this.readerStatus = readerStatus;
    this.readerTopLine = readerTopLine;
    this.readerPageList = readerPageList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.timeBatteryView = timeBatteryView;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.appSlogan = appSlogan;
    this.chapterName = chapterName;
    this.chapterProgress = chapterProgress;
    this.badgeView = badgeView;
    this.catalogContainer = catalogContainer;
    this.catalogHeader = catalogHeader;
    this.chapterActionButton = chapterActionButton;
    this.maskView = maskView;
    this.menuMore = menuMore;
    this.nightMask = nightMask;
    this.pageTimeText = pageTimeText;
    this.pageBatteryText = pageBatteryText;
  }

  /**
   * Returns the DrawerLayout passed as root, which satisfies the ViewBinding contract.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Looks up every required id in a fixed order, each time searching the descendants of rootView.
   * The order decides which id is reported when several are missing. There is no inflate here, so
   * the caller must inflate the reader layout first and pass in its root.
   */
  @NonNull
  public static ReaderActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call; a
    // successful pass ends in the return inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup, so a root that is not a ViewGroup shows up here as a missing ad_container.
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adContainer_close;
      // A view that exists but belongs to another class throws ClassCastException at this cast,
      // before the null check can report it.
      AppCompatImageView adContainerClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (adContainerClose == null) {
        break missingId;
      }

      id = R.id.adContainerLine;
      // With no cast, the null check is the only thing required of this view.
      View adContainerLine = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLine == null) {
        break missingId;
      }

      id = R.id.adContainer_mark;
      View adContainerMark = ViewBindings.findChildViewById(rootView, id);
      if (adContainerMark == null) {
        break missingId;
      }

      id = R.id.ad_container_root;
      ConstraintLayout adContainerRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainerRoot == null) {
        break missingId;
      }

      id = R.id.ad_icon_view;
      TextView adIconView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adIconView == null) {
        break missingId;
      }

      id = R.id.book_mark_view;
      LinearLayout bookMarkView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookMarkView == null) {
        break missingId;
      }

      id = R.id.bookmark_status_layout;
      StatusLayout bookmarkStatusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStatusLayout == null) {
        break missingId;
      }

      id = R.id.bookmarks_list;
      RecyclerView bookmarksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarksList == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView btnAddLibrary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAddLibrary == null) {
        break missingId;
      }

      id = R.id.btn_book_mark;
      AppCompatImageView btnBookMark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBookMark == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      AppCompatImageView btnComment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_listen;
      AppCompatImageView btnListen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.chapters_total_des;
      TextView chaptersTotalDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chaptersTotalDes == null) {
        break missingId;
      }

      id = R.id.drawer_view_content;
      FrameLayout drawerViewContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerViewContent == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      // The cast to ShapeableImageView runs before the null check, so a plain ImageView under
      // index_book_image fails here with a type error, not the missing-view message.
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      ImageView ivBookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.reader_book_name;
      TextView readerBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readerBookName == null) {
        break missingId;
      }

      id = R.id.reader_bottomPanel;
      FrameLayout readerBottomPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerBottomPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog;
      ListView readerCatalog = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      id = R.id.reader_catalog_panel;
      // Like the other custom widgets, InsetsHeaderLayout must be on the classpath and match the
      // layout element, or this cast throws.
      InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer;
      FrameLayout readerCatalogPositionPointer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointer == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_bottom;
      AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerBottom == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_top;
      AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerTop == null) {
        break missingId;
      }

      id = R.id.reader_catalog_state;
      StatusLayout readerCatalogState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogState == null) {
        break missingId;
      }

      id = R.id.reader_container;
      ConstraintLayout readerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerContainer == null) {
        break missingId;
      }

      // This casts the root itself and sets no id, so a root that is not a DrawerLayout throws
      // ClassCastException here, but only after every lookup above has succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.reader_list_content;
      FrameLayout readerListContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerListContent == null) {
        break missingId;
      }

      id = R.id.reader_loading_indicator;
      LoadingView readerLoadingIndicator = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (readerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.reader_setting_background;
      FrameLayout readerSettingBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingBackground == null) {
        break missingId;
      }

      id = R.id.reader_setting_view;
      // ReaderSettingView is cast like the framework widgets; a view of a different class under
      // reader_setting_view throws ClassCastException here.
      ReaderSettingView readerSettingView = (ReaderSettingView) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingView == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.reader_top_line;
      View readerTopLine = ViewBindings.findChildViewById(rootView, id);
      if (readerTopLine == null) {
        break missingId;
      }

      id = R.id.rv_reader_page_list;
      // The id rv_reader_page_list feeds the readerPageList field; renaming the id in the layout
      // requires changing this line.
      RecyclerView readerPageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (readerPageList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.table_content;
      TextView tableContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_mark;
      AppCompatTextView tableMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tableMark == null) {
        break missingId;
      }

      id = R.id.time_battery_view;
      ReaderHeadTimeBatteryView timeBatteryView = (ReaderHeadTimeBatteryView) ViewBindings.findChildViewById(rootView, id);
      if (timeBatteryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id value comes from the ucrop library's R class, so if the view is missing the
      // message shows whatever name getResourceName returns for that value.
      id = com.yalantis.ucrop.R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_app_slogan;
      AppCompatTextView appSlogan = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appSlogan == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      AppCompatTextView chapterName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_progress;
      AppCompatTextView chapterProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterProgress == null) {
        break missingId;
      }

      // From badge_view onward, several views are left uncast, so for those only their presence is
      // checked.
      id = R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.catalog_container;
      View catalogContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogContainer == null) {
        break missingId;
      }

      id = R.id.catalog_header;
      View catalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (catalogHeader == null) {
        break missingId;
      }

      id = R.id.chapter_action_button;
      AppCompatTextView chapterActionButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterActionButton == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.menu_more;
      AppCompatImageView menuMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.page_time_text;
      TextView pageTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageTimeText == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means every lookup found its
      // view.
      id = R.id.page_battery_text;
      TextView pageBatteryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageBatteryText == null) {
        break missingId;
      }

      // rootView is cast again here for root while the local drawerLayout from the earlier cast
      // fills the other field, so both fields hold the same object.
      return new ReaderActivityBinding((DrawerLayout) rootView, adContainer, adContainerClose,
          adContainerLine, adContainerMark, adContainerRoot, adIconView, bookMarkView,
          bookmarkStatusLayout, bookmarksList, bottomContainer, btnAddLibrary, btnBookMark,
          btnComment, btnListen, chaptersTotalDes, drawerViewContent, indexBookImage, ivBookmark,
          readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter,
          readerCatalogPanel, readerCatalogPositionPointer, readerCatalogPositionPointerBottom,
          readerCatalogPositionPointerTop, readerCatalogState, readerContainer, drawerLayout,
          readerListContent, readerLoadingIndicator, readerSettingBackground, readerSettingView,
          readerStatus, readerTopLine, readerPageList, smartRefreshLayout, tableContent, tableMark,
          timeBatteryView, toolbar, topPanel, appSlogan, chapterName, chapterProgress,
          badgeView, catalogContainer, catalogHeader, chapterActionButton, maskView, menuMore, nightMask, pageTimeText, pageBatteryText);
    }
    // id holds the value assigned just before the failing lookup; for example, if only night_mask
    // is absent, every earlier lookup passes and the message reads "Missing required view with ID:
    // " followed by the package-qualified name of night_mask.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, which keeps it apart from the ClassCastException
    // that a view of the wrong class raises at a cast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
