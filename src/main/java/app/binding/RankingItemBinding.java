/*
 * Binds one book row of a ranking list, rooted in a ConstraintLayout. inflate creates the item
 * layout without attaching it, adds it to the parent only when asked, and passes it to bind. bind
 * looks up six children in a fixed order and throws with the resource name of the first missing
 * one; otherwise it stores five of them with the root. Callers read the category, cover, name,
 * score and top views through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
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

public final class RankingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView rankingItemBookCategory;

    public final AppCompatImageView rankingItemBookCover;

    public final TextView rankingItemBookName;

    public final AppCompatTextView rankingItemBookScore;

    public final AppCompatTextView rankingItemBookTop;

    public RankingItemBinding(ConstraintLayout rootView,
            AppCompatTextView rankingItemBookCategory, AppCompatImageView rankingItemBookCover,
            TextView rankingItemBookName, AppCompatTextView rankingItemBookScore,
            AppCompatTextView rankingItemBookTop) {
        this.rootView = rootView;
        this.rankingItemBookCategory = rankingItemBookCategory;
        this.rankingItemBookCover = rankingItemBookCover;
        this.rankingItemBookName = rankingItemBookName;
        this.rankingItemBookScore = rankingItemBookScore;
        this.rankingItemBookTop = rankingItemBookTop;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching is done by addView below, so bind
        // always receives the item's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_ranking_list_book, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.ranking_item_book_category;
            AppCompatTextView rankingItemBookCategory = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (rankingItemBookCategory == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_cover;
            AppCompatImageView rankingItemBookCover = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (rankingItemBookCover == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_image;
            // The CardView must exist for bind to succeed, but the binding keeps no reference to
            // it.
            CardView rankingItemBookImage = (CardView) ViewBindings.findChildViewById(view, id);
            if (rankingItemBookImage == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_name;
            TextView rankingItemBookName = (TextView) ViewBindings.findChildViewById(view, id);
            if (rankingItemBookName == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_score;
            AppCompatTextView rankingItemBookScore = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (rankingItemBookScore == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_top;
            AppCompatTextView rankingItemBookTop = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (rankingItemBookTop == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all six
            // lookups have passed.
            return new RankingItemBinding((ConstraintLayout) view, rankingItemBookCategory,
                    rankingItemBookCover, rankingItemBookName, rankingItemBookScore,
                    rankingItemBookTop);
        }
        // For example, if ranking_item_book_score is absent, the message names it and
        // ranking_item_book_top is never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
