/*
 * Describes one full-width PaymentFuelBagSkuItem row for an Epoxy list. The product must be set
 * through its setter before the model is added, and the click listener is optional. Both are
 * copied onto a PaymentFuelBagSkuItem built in code when Epoxy binds it. Equality and hashing
 * compare the product by equals but the listener only by presence, which decides when Epoxy
 * rebinds and what the diffing bind pushes. After every bind, handlePostBind has the item run
 * bindConfirmButton with the values already in place.
 */
package app.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import billing.SkuWrapper;

import searchmodels.DialogItemClickListener;

import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentFuelBagSkuItem;

public final class PaymentFuelBagSkuItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only bit 0, for product, is used, and only addTo reads it.
     */
    public final BitSet setFields = new BitSet(2);
    public SkuWrapper product;
    public View.OnClickListener listener = null;

    /**
     * Epoxy calls this after bind, so bindConfirmButton sees the new product and listener. The
     * check throws if a setter ran during the bind.
     */
    @Override
    public final void handlePostBind(Object obj, int position) {
        PaymentFuelBagSkuItem paymentFuelBagSkuItem = (PaymentFuelBagSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        paymentFuelBagSkuItem.bindConfirmButton();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Fails only when product() was never called; product(null) still sets bit 0 and passes.
        if (!setFields.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        PaymentFuelBagSkuItem paymentFuelBagSkuItem = (PaymentFuelBagSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Plain bind, used without a previous model. It copies the listener even when null, so a
     * reused view drops any earlier listener.
     */
    @Override
    public final void bind(Object obj) {
        PaymentFuelBagSkuItem paymentFuelBagSkuItem = (PaymentFuelBagSkuItem) obj;
        paymentFuelBagSkuItem.product = this.product;
        paymentFuelBagSkuItem.setListener(this.listener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        PaymentFuelBagSkuItem paymentFuelBagSkuItem = new PaymentFuelBagSkuItem(viewGroup.getContext());
        paymentFuelBagSkuItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return paymentFuelBagSkuItem;
    }

    /**
     * Marks bit 0 and calls onMutation before storing, so a change made after the model was added
     * is caught by the bind-time checks.
     */
    public final PaymentFuelBagSkuItemModel product(SkuWrapper product) {
        setFields.set(0);
        onMutation();
        this.product = product;
        return this;
    }

    public final PaymentFuelBagSkuItemModel listener(View.OnClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Uses a fixed id string, so every model built this way carries the same id.
     */
    public final PaymentFuelBagSkuItemModel withDefaultId() {
        super.id("paymentFuelBagSkuItem");
        return this;
    }

    /**
     * The listener is compared only as null or not. For example, two models with equal products
     * and two different non-null listeners are equal, so Epoxy skips rebinding that row and the
     * view keeps the first listener.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PaymentFuelBagSkuItemModel) {
            if (super.equals(obj)) {
                PaymentFuelBagSkuItemModel paymentFuelBagSkuItemModel = (PaymentFuelBagSkuItemModel) obj;
                if (this.product == null ? paymentFuelBagSkuItemModel.product == null : this.product.equals(paymentFuelBagSkuItemModel.product)) {
                    return (this.listener == null) == (paymentFuelBagSkuItemModel.listener == null);
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Takes every span, so in a grid the row fills the full width.
     */
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public final int getViewType() {
        return 0;
    }

    /**
     * Matches equals: the listener adds only 1 or 0, so two different non-null listeners give the
     * same hash.
     */
    public final int hashCode() {
        return ((super.hashCode() * 28629151) + (this.product != null ? this.product.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (PaymentFuelBagSkuItem) view);
    }

    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentFuelBagSkuItem) view);
    }

    /**
     * Clearing setFields means addTo throws again until product is set anew.
     */
    public final EpoxyModel reset() {
        this.setFields.clear();
        this.product = null;
        this.listener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        return "PaymentFuelBagSkuItemModel_{product_SkuWrapper=" + this.product + ", listener_OnClickListener=" + this.listener + "}" + super.toString();
    }

    /**
     * Only the listener is cleared; product stays on the view until the next bind.
     */
    public final void unbind(Object obj) {
        PaymentFuelBagSkuItem paymentFuelBagSkuItem = (PaymentFuelBagSkuItem) obj;
        super.unbind(paymentFuelBagSkuItem);
        paymentFuelBagSkuItem.setListener(null);
    }

    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Diffing bind: product is pushed only when it differs by equals from the previous model's,
     * including a change to or from null. The listener is pushed only when its presence changes.
     */
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        PaymentFuelBagSkuItem paymentFuelBagSkuItem = (PaymentFuelBagSkuItem) obj;
        if (previouslyBoundModel instanceof PaymentFuelBagSkuItemModel) {
            PaymentFuelBagSkuItemModel paymentFuelBagSkuItemModel = (PaymentFuelBagSkuItemModel) previouslyBoundModel;
            if (this.product != null ? !this.product.equals(paymentFuelBagSkuItemModel.product) : paymentFuelBagSkuItemModel.product != null) {
                paymentFuelBagSkuItem.product = this.product;
            }
            if ((this.listener == null) != (paymentFuelBagSkuItemModel.listener == null)) {
                paymentFuelBagSkuItem.setListener(this.listener);
                return;
            }
            return;
        }
        // If the previous model is of another type, copy both values as the plain bind does.
        paymentFuelBagSkuItem.product = this.product;
        paymentFuelBagSkuItem.setListener(this.listener);
    }

    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
