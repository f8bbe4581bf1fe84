/*
 * Binds a purchase loading layout with a FrameLayout root. bind requires four child views by ID,
 * including a LoadingView and a purchase text, and throws naming the first one missing. It keeps
 * the loading ConstraintLayout and the StatusLayout together with the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.LoadingView;

public final class PurchaseLoadingBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Typed as ConstraintLayout, and bind casts the view under fl_loading_purchase to that type,
     * so a different layout class there throws ClassCastException.
     */
    public final ConstraintLayout flLoadingPurchase;

    public final StatusLayout productPageState;

    public PurchaseLoadingBinding(FrameLayout rootView, ConstraintLayout flLoadingPurchase,
            StatusLayout productPageState) {
        this.rootView = rootView;
        this.flLoadingPurchase = flLoadingPurchase;
        this.productPageState = productPageState;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseLoadingBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.fl_loading_purchase;
            ConstraintLayout flLoadingPurchase = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (flLoadingPurchase == null) {
                break missingId;
            }

            id = R.id.lv_loading;
            // Must be present for bind to succeed, like tv_purchase below, though neither is
            // stored.
            LoadingView lvLoading = (LoadingView) ViewBindings.findChildViewById(view, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.product_page_state;
            StatusLayout productPageState = (StatusLayout) ViewBindings.findChildViewById(view, id);
            if (productPageState == null) {
                break missingId;
            }

            id = R.id.tv_purchase;
            AppCompatTextView tvPurchase = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvPurchase == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a wrong root type is
            // noticed last.
            return new PurchaseLoadingBinding((FrameLayout) view, flLoadingPurchase,
                    productPageState);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
