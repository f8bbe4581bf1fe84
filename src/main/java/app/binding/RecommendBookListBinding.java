/*
 * Binds a recommended-books panel: a close button and a RecyclerView under a ConstraintLayout
 * root. bind fetches both children by id and throws with the name of the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class RecommendBookListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final RecyclerView rvRecommendBookList;

    public RecommendBookListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnClose,
            @NonNull RecyclerView rvRecommendBookList) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.rvRecommendBookList = rvRecommendBookList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendBookListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The btn_close view must be an AppCompatImageButton in this layout. Any other view
            // type at this id fails the cast.
            id = R.id.btn_close;
            AppCompatImageButton btnClose = (AppCompatImageButton)ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.rv_recommend_book_list;
            RecyclerView rvRecommendBookList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendBookList == null) {
                break missingId;
            }

            // The root cast runs after both lookups, and throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new RecommendBookListBinding((ConstraintLayout) rootView, btnClose, rvRecommendBookList);
        }
        // id still names the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
