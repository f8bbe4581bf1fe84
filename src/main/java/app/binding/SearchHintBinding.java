/*
 * Gives typed access to a search-hint view tree whose root is a NestedScrollView. bind casts the
 * root first, then looks up eight descendants by id in a fixed order and passes them, with the
 * cast root, to the constructor. A missing descendant stops bind with a NullPointerException that
 * names its id. There is no inflate method, so callers must supply a root that is already
 * inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.ExpandableFlowLayout;

import elritix.io.component.widget.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class SearchHintBinding implements ViewBinding {
  /**
   * Declared as a NestedScrollView rather than a plain View, so callers can use its scrolling API
   * directly through getRoot's backing field.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ConstraintLayout hotBookContainer;

  @NonNull
  public final LinearLayout searchHintHistory;

  @NonNull
  public final RecyclerView searchHintRecommendList;

  @NonNull
  public final AppCompatImageView searchHistoryClearAll;

  /**
   * ExpandableFlowLayout is a widget of this app; the cast in bind requires that class or a
   * subclass under search_history_container.
   */
  @NonNull
  public final ExpandableFlowLayout searchHistoryContainer;

  /**
   * FlowLayout comes from elritix.io.component.widget, a different class from the
   * ExpandableFlowLayout above, so each needs its own matching element in the layout.
   */
  @NonNull
  public final FlowLayout searchHotContainer;

  @NonNull
  public final TextView searchHotTitle;

  @NonNull
  public final TextView searchRecommendTitle;

  /**
   * Stores the arguments with no checks, so only instances built by bind are sure to hold views
   * from one tree.
   */
  public SearchHintBinding(@NonNull NestedScrollView root,
      @NonNull ConstraintLayout hotBookContainer, @NonNull LinearLayout searchHintHistory,
      @NonNull RecyclerView searchHintRecommendList,
      @NonNull AppCompatImageView searchHistoryClearAll,
      @NonNull ExpandableFlowLayout searchHistoryContainer,
      @NonNull FlowLayout searchHotContainer, @NonNull TextView searchHotTitle,
      @NonNull TextView searchRecommendTitle) {
    this.root = root;
    this.hotBookContainer = hotBookContainer;
    this.searchHintHistory = searchHintHistory;
    this.searchHintRecommendList = searchHintRecommendList;
    this.searchHistoryClearAll = searchHistoryClearAll;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHotContainer = searchHotContainer;
    this.searchHotTitle = searchHotTitle;
    this.searchRecommendTitle = searchRecommendTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SearchHintBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong class throws ClassCastException
    // at once, unlike ReaderActivityBinding, where the root cast comes in the middle of its
    // lookups.
    NestedScrollView rootSearchHint = (NestedScrollView) rootView;
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed check leaves this labeled block with id still holding the id that was just
    // tried.
    missingId: {
      id = R.id.hot_book_container;
      ConstraintLayout hotBookContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotBookContainer == null) {
        break missingId;
      }

      id = R.id.search_hint_history;
      LinearLayout searchHintHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHintHistory == null) {
        break missingId;
      }

      id = R.id.search_hint_recommend_list;
      RecyclerView searchHintRecommendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchHintRecommendList == null) {
        break missingId;
      }

      id = R.id.search_history_clear_all;
      AppCompatImageView searchHistoryClearAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClearAll == null) {
        break missingId;
      }

      id = R.id.search_history_container;
      // A view under search_history_container that is not an ExpandableFlowLayout throws
      // ClassCastException here, before the null check.
      ExpandableFlowLayout searchHistoryContainer = (ExpandableFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.search_hot_container;
      // The cast targets the FlowLayout class that is imported from elritix.io.component.widget,
      // not any other class that shares the name.
      FlowLayout searchHotContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHotContainer == null) {
        break missingId;
      }

      id = R.id.search_hot_title;
      TextView searchHotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHotTitle == null) {
        break missingId;
      }

      id = R.id.search_recommend_title;
      TextView searchRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitle == null) {
        break missingId;
      }

      // Uses the local that was cast at the start instead of casting rootView a second time.
      return new SearchHintBinding(rootSearchHint, hotBookContainer, searchHintHistory,
          searchHintRecommendList, searchHistoryClearAll, searchHistoryContainer, searchHotContainer,
          searchHotTitle, searchRecommendTitle);
    }
    // For example, if only search_hot_title is absent, the six lookups before it pass, id holds
    // search_hot_title, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
