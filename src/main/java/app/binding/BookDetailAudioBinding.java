/*
 * Holds direct references to the views of an audio book-detail screen whose root is a
 * CoordinatorLayout, so callers can reach each widget without repeated lookups. The static bind
 * method walks a fixed list of ids under a given root. It stops at the first id with no matching
 * view and throws; otherwise it passes every found view to the constructor, which only stores
 * them. getRoot returns that same root, so the binding and the view tree share the same view
 * objects, and nothing is looked up again after bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.audio.widget.AudioControllerView;
import net.lorrefen.freenovel.weight.CustomCollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Unchanged once built: every field is final and is set exactly once by the constructor.
 */
public final class BookDetailAudioBinding implements ViewBinding {
  /**
   * The same object that bind received as its root, cast to CoordinatorLayout; it is what getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView audioSameList;

  @NonNull
  public final AppCompatTextView bookDetailAgeClass;

  @NonNull
  public final AppCompatImageView bookDetailAgeImage;

  @NonNull
  public final AppCompatTextView bookDetailCategory;

  @NonNull
  public final NestedScrollView bookDetailContainer;

  @NonNull
  public final ShapeableImageView bookDetailCover;

  @NonNull
  public final StatusLayout bookDetailListStatus;

  @NonNull
  public final AppCompatTextView bookDetailTitle;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView ibAudioContent;

  @NonNull
  public final AppCompatTextView ibAudioDetail;

  @NonNull
  public final AppCompatImageButton ibAudioForward;

  @NonNull
  public final AppCompatImageButton ibAudioLoading;

  @NonNull
  public final AppCompatImageButton ibAudioNext;

  @NonNull
  public final AppCompatImageButton ibAudioPlay;

  @NonNull
  public final AppCompatImageButton ibAudioPre;

  @NonNull
  public final AppCompatImageButton ibAudioRewind;

  @NonNull
  public final AppCompatTextView ibAudioSetting;

  @NonNull
  public final AppCompatTextView ibAudioTiming;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final AudioControllerView readerAudioControllerView;

  @NonNull
  public final AppCompatSeekBar sbAudioProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up with an id taken from another package's R class rather than the app's own, so bind
   * succeeds only if this layout has a view under that id.
   */
  @NonNull
  public final AppBarLayout topPanel;

  @NonNull
  public final TextView tvSwitch;

  public BookDetailAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView audioSameList, @NonNull AppCompatTextView bookDetailAgeClass,
      @NonNull AppCompatImageView bookDetailAgeImage, @NonNull AppCompatTextView bookDetailCategory,
      @NonNull NestedScrollView bookDetailContainer, @NonNull ShapeableImageView bookDetailCover,
      @NonNull StatusLayout bookDetailListStatus, @NonNull AppCompatTextView bookDetailTitle,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatTextView ibAudioContent, @NonNull AppCompatTextView ibAudioDetail,
      @NonNull AppCompatImageButton ibAudioForward, @NonNull AppCompatImageButton ibAudioLoading,
      @NonNull AppCompatImageButton ibAudioNext, @NonNull AppCompatImageButton ibAudioPlay,
      @NonNull AppCompatImageButton ibAudioPre, @NonNull AppCompatImageButton ibAudioRewind,
      @NonNull AppCompatTextView ibAudioSetting, @NonNull AppCompatTextView ibAudioTiming,
      @NonNull LinearLayoutCompat llContainer,
      @NonNull AudioControllerView readerAudioControllerView,
      @NonNull AppCompatSeekBar sbAudioProgress, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.audioSameList = audioSameList;
    this.bookDetailAgeClass = bookDetailAgeClass;
    this.bookDetailAgeImage = bookDetailAgeImage;
    this.bookDetailCategory = bookDetailCategory;
    this.bookDetailContainer = bookDetailContainer;
    this.bookDetailCover = bookDetailCover;
    this.bookDetailListStatus = bookDetailListStatus;
    this.bookDetailTitle = bookDetailTitle;
    this.collapsingToolbar = collapsingToolbar;
    this.ibAudioContent = ibAudioContent;
    this.ibAudioDetail = ibAudioDetail;
    this.ibAudioForward = ibAudioForward;
    this.ibAudioLoading = ibAudioLoading;
    this.ibAudioNext = ibAudioNext;
    this.ibAudioPlay = ibAudioPlay;
    this.ibAudioPre = ibAudioPre;
    this.ibAudioRewind = ibAudioRewind;
    this.ibAudioSetting = ibAudioSetting;
    this.ibAudioTiming = ibAudioTiming;
    this.llContainer = llContainer;
    this.readerAudioControllerView = readerAudioControllerView;
    this.sbAudioProgress = sbAudioProgress;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.tvSwitch = tvSwitch;
  }

  /**
   * Returns the root typed as View to satisfy ViewBinding; callers who need CoordinatorLayout
   * methods can read the rootView field instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves each required child of rootView in a fixed order and builds the binding. Views are
   * only looked up, never created, so rootView must already be inflated from the matching layout.
   * If any id is absent, the method throws instead of returning a partly filled binding.
   */
  @NonNull
  public static BookDetailAudioBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. Because it is set before every lookup, after a
    // break it still names the view that was not found.
    int id;
    // Any failed check leaves this block with break, skipping the constructor call and falling
    // through to the throw below; the block is left normally only by the return.
    missingId: {
      id = R.id.audio_same_list;
      // The generic result type is inferred from the variable, so a view with this id but an
      // unrelated class raises ClassCastException here instead of the missing-view error.
      RecyclerView audioSameList = ViewBindings.findChildViewById(rootView, id);
      if (audioSameList == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      AppCompatTextView bookDetailAgeClass = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeClass == null) {
        break missingId;
      }

      id = R.id.book_detail_age_image;
      AppCompatImageView bookDetailAgeImage = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeImage == null) {
        break missingId;
      }

      id = R.id.book_detail_category;
      AppCompatTextView bookDetailCategory = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.book_detail_container;
      NestedScrollView bookDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailContainer == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      ShapeableImageView bookDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout bookDetailListStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailListStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      AppCompatTextView bookDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CustomCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ib_audio_content;
      AppCompatTextView ibAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioContent == null) {
        break missingId;
      }

      id = R.id.ib_audio_detail;
      AppCompatTextView ibAudioDetail = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioDetail == null) {
        break missingId;
      }

      id = R.id.ib_audio_forward;
      AppCompatImageButton ibAudioForward = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioForward == null) {
        break missingId;
      }

      id = R.id.ib_audio_loading;
      AppCompatImageButton ibAudioLoading = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioLoading == null) {
        break missingId;
      }

      id = R.id.ib_audio_next;
      AppCompatImageButton ibAudioNext = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioNext == null) {
        break missingId;
      }

      id = R.id.ib_audio_play;
      AppCompatImageButton ibAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioPlay == null) {
        break missingId;
      }

      id = R.id.ib_audio_pre;
      AppCompatImageButton ibAudioPre = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioPre == null) {
        break missingId;
      }

      id = R.id.ib_audio_rewind;
      AppCompatImageButton ibAudioRewind = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioRewind == null) {
        break missingId;
      }

      id = R.id.ib_audio_setting;
      AppCompatTextView ibAudioSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioSetting == null) {
        break missingId;
      }

      id = R.id.ib_audio_timing;
      AppCompatTextView ibAudioTiming = ViewBindings.findChildViewById(rootView, id);
      if (ibAudioTiming == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.reader_audio_controller_view;
      AudioControllerView readerAudioControllerView = ViewBindings.findChildViewById(rootView, id);
      if (readerAudioControllerView == null) {
        break missingId;
      }

      id = R.id.sb_audio_progress;
      AppCompatSeekBar sbAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbAudioProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups succeeded. The root cast comes last, so a root that
      // is not a CoordinatorLayout fails with ClassCastException only after every child was found.
      return new BookDetailAudioBinding((CoordinatorLayout) rootView, audioSameList,
          bookDetailAgeClass, bookDetailAgeImage, bookDetailCategory, bookDetailContainer,
          bookDetailCover, bookDetailListStatus, bookDetailTitle, collapsingToolbar,
          ibAudioContent, ibAudioDetail, ibAudioForward, ibAudioLoading, ibAudioNext, ibAudioPlay,
          ibAudioPre, ibAudioRewind, ibAudioSetting, ibAudioTiming, llContainer,
          readerAudioControllerView, sbAudioProgress, toolbar, topPanel, tvSwitch);
    }
    // Turns the failing id into its full resource name through the root's Resources, so the
    // message shows a readable name. For example, if only the play button is absent, id still
    // holds R.id.ib_audio_play and the text ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException. Lookups after the failing one never run, so only the first
    // absent view in the order above is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
