/*
 * Binds a FrameLayout-rooted screen with a product RecyclerView, a status layout and a
 * ConstraintLayout loading area. bind requires five children in order. The loading view and the
 * purchase text view are checked but not passed on. The root is cast only after every lookup
 * succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class PurchaseListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout purchaseLoading;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final StatusLayout productPageState;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Receives the root, the loading ConstraintLayout, the list and the status layout in that
     * order, and stores each in its own final field.
     */
    public PurchaseListBinding(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
        this.rootView = frameLayout;
        this.purchaseLoading = constraintLayout;
        this.productList = recyclerView;
        this.productPageState = statusLayout;
    }

    @NonNull
    public static PurchaseListBinding bind(@NonNull View view) {
        int i = R.id.fl_loading_purchase;
        // The id fl_loading_purchase resolves to a ConstraintLayout, which becomes the
        // purchaseLoading field.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.fl_loading_purchase);
        if (constraintLayout != null) {
            i = R.id.lv_loading;
            // The LoadingView must exist for bind to return, but no field holds it.
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.lv_loading);
            if (loadingView != null) {
                i = R.id.product_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.product_list);
                if (recyclerView != null) {
                    i = R.id.product_page_state;
                    StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.product_page_state);
                    if (statusLayout != null) {
                        i = R.id.tv_purchase;
                        // Last required child; like the LoadingView it only gates success.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_purchase);
                        if (appCompatTextView != null) {
                            return new PurchaseListBinding((FrameLayout) view, constraintLayout, recyclerView, statusLayout);
                        }
                    }
                }
            }
        }
        // Example: if the loading area and the LoadingView are found but product_list is missing,
        // i holds R.id.product_list when the message is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
