/*
 * Binds a single purchase button inside a ConstraintLayout root. inflate creates the layout and
 * always adds it to the given parent before binding; bind finds the one required child or throws
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PurchaseButtonBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView startPurchase;

    public PurchaseButtonBinding(ConstraintLayout rootView, AppCompatTextView startPurchase) {
        this.rootView = rootView;
        this.startPurchase = startPurchase;
    }

    @NonNull
    public static PurchaseButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false keeps the inflater from attaching the view itself, while parent still
        // supplies layout params; the explicit addView then attaches it once.
        View root = inflater.inflate(R.layout.item_fuel_bag_sku, parent, false);
        // Every call adds a new root to parent, so calling inflate twice leaves two buttons in it.
        parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PurchaseButtonBinding bind(@NonNull View view) {
        // With only one required child there is no i variable; the message names start_purchase
        // directly.
        AppCompatTextView startPurchase = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.start_purchase);
        if (startPurchase != null) {
            return new PurchaseButtonBinding((ConstraintLayout) view, startPurchase);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.start_purchase)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
