/*
 * Binds a ranked book row in a ConstraintLayout: cover image, name, category, status, rank text
 * and a total count text. bind checks seven ids in a fixed order. item_book_cover_container must
 * exist as a CardView for bind to succeed but is not kept, so the binding exposes six children
 * plus the root. The first absent id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class RankingBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemBookCategory;

  @NonNull
  public final AppCompatImageView itemBookCover;

  @NonNull
  public final AppCompatTextView itemBookName;

  @NonNull
  public final TextView itemBookRank;

  @NonNull
  public final AppCompatTextView itemBookStatus;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public RankingBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemBookCategory, @NonNull AppCompatImageView itemBookCover,
      @NonNull AppCompatTextView itemBookName, @NonNull TextView itemBookRank,
      @NonNull AppCompatTextView itemBookStatus, @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.itemBookCategory = itemBookCategory;
    this.itemBookCover = itemBookCover;
    this.itemBookName = itemBookName;
    this.itemBookRank = itemBookRank;
    this.itemBookStatus = itemBookStatus;
    this.tvTotalPv = tvTotalPv;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static RankingBookItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null check breaks here, so all seven lookups share one error exit after
    // the block.
    missingId: {
      id = R.id.item_book_category;
      AppCompatTextView itemBookCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookCategory == null) {
        break missingId;
      }

      id = R.id.item_book_cover;
      // Lookups run in this fixed order from category onward, so a row missing both the cover and
      // the status reports the cover, the earlier of the two.
      AppCompatImageView itemBookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookCover == null) {
        break missingId;
      }

      id = R.id.item_book_cover_container;
      // The container is cast to CardView; any other view class under this id throws
      // ClassCastException rather than the missing-view error.
      CardView itemBookCoverContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookCoverContainer == null) {
        break missingId;
      }

      id = R.id.item_book_name;
      AppCompatTextView itemBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookName == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      // itemBookRank is cast to plain TextView while its siblings use AppCompatTextView. The cast
      // accepts subclasses, so an AppCompatTextView under this id also passes.
      TextView itemBookRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookRank == null) {
        break missingId;
      }

      id = R.id.item_book_status;
      AppCompatTextView itemBookStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every child has been found.
      return new RankingBookItemBinding((ConstraintLayout) rootView, itemBookCategory, itemBookCover,
          itemBookName, itemBookRank, itemBookStatus, tvTotalPv);
    }
    // id holds the failed lookup's id; getResourceName throws its own exception if that id is
    // unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
