/*
 * Feeds an ExchangeSkuItem view in an Epoxy list. Chained setters record each property and mark it
 * in a bit set. addTo refuses models whose product or VIP info was never set. Binding copies the
 * properties onto the view, either all at once or, given a previous model, only those that
 * changed; renderSku then runs after the bind. equals and hashCode treat the listener only as
 * present or absent, and the diff bind does the same. Views are built in code, so layout resources
 * are rejected.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeSkuItem;

import app.model.UserVIPInfoDetail;
import app.model.UserVIPRecharge;

public final class ExchangeSkuItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bits 0 to 3 mark realPosition, product, userVipInfo and listener, in the order the setters
     * set them. Only bits 1 and 2 are checked, in addTo.
     */
    public final BitSet validationFlags = new BitSet(4);
    public int realPosition = 0;
    public UserVIPRecharge product;
    public UserVIPInfoDetail userVipInfo;
    public Function1<? super UserVIPRecharge, Unit> listener = null;

    /**
     * Runs after bind, so renderSku sees the product, listener and VIP info already assigned.
     */
    public void handlePostBind(Object view, int position) {
        ExchangeSkuItem perhapsTarget = (ExchangeSkuItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        perhapsTarget.renderSku();
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // A setter called with null still sets its flag, so a null product passes this check.
        addWithDebugValidation(controller);
        BitSet flags = this.validationFlags;
        int count = 1;
        if (!flags.get(count)) {
            throw new IllegalStateException("A value is required for product");
        } else {
            count = 2;
            if (!flags.get(count)) {
                throw new IllegalStateException("A value is required for userVipInfo");
            }
        }
    }

    /**
     * Only validates the model. The view fields are assigned later, in bind.
     */
    public void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        ExchangeSkuItem perhapsTarget = (ExchangeSkuItem) view;
        String validateStateHasNotChangedSinceAdded = "The model was changed between being added to the controller and being bound.";
        this.validateStateHasNotChangedSinceAdded(validateStateHasNotChangedSinceAdded, position);
    }

    public int getViewType() {
        return 0;
    }

    public void bind(Object view) {
        ExchangeSkuItem perhapsTarget = (ExchangeSkuItem) view;
        perhapsTarget.product = this.product;
        perhapsTarget.setListener(this.listener);
        perhapsTarget.userVipInfo = this.userVipInfo;
    }

    /**
     * Given a previous ExchangeSkuItemModel, only the properties that differ are pushed to the
     * view. Any other previous model triggers a full assignment.
     */
    public void bind(Object view, EpoxyModel previousModel) {
        ExchangeSkuItem perhapsTarget = (ExchangeSkuItem) view;
        if (!(previousModel instanceof ExchangeSkuItemModel)) {
            perhapsTarget.product = this.product;
            perhapsTarget.setListener(this.listener);
            perhapsTarget.userVipInfo = this.userVipInfo;
        } else {
            ExchangeSkuItemModel that = (ExchangeSkuItemModel) previousModel;
            if (this.product != null ? !this.product.equals(that.product) : that.product != null) {
                perhapsTarget.product = this.product;
            }

            // Listeners are compared by null-ness alone, so swapping one non-null listener for
            // another leaves the old one on the view.
            if ((this.listener == null) != (that.listener == null)) {
                perhapsTarget.setListener(this.listener);
            }

            if (this.userVipInfo != null ? !this.userVipInfo.equals(that.userVipInfo) : that.userVipInfo != null) {
                perhapsTarget.userVipInfo = this.userVipInfo;
            }

            if (this.realPosition != that.realPosition) {
                perhapsTarget.getClass();
            }

        }
    }

    /**
     * Clearing the listener keeps a recycled view from calling back into a stale handler.
     */
    public void unbind(Object view) {
        ExchangeSkuItem perhapsTarget = (ExchangeSkuItem) view;
        super.unbind(view);
        perhapsTarget.setListener(null);
    }

    /**
     * Returning the full span count makes each item fill a whole grid row.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public ExchangeSkuItemModel realPosition(int realPosition) {
        validationFlags.set(0);
        // onMutation runs before the assignment, as in every setter here, so Epoxy can reject a
        // change to a model that was already added.
        onMutation();
        this.realPosition = realPosition;
        return this;
    }

    public ExchangeSkuItemModel product(UserVIPRecharge product) {
        validationFlags.set(1);
        onMutation();
        this.product = product;
        return this;
    }

    public ExchangeSkuItemModel userVipInfo(UserVIPInfoDetail userVipInfo) {
        validationFlags.set(2);
        onMutation();
        this.userVipInfo = userVipInfo;
        return this;
    }

    public ExchangeSkuItemModel listener(Function1<? super UserVIPRecharge, Unit> listener) {
        validationFlags.set(3);
        onMutation();
        this.listener = listener;
        return this;
    }

    public ExchangeSkuItemModel withId(String id) {
        super.id(id);
        return this;
    }

    public ExchangeSkuItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * super.equals must hold first. After that come realPosition, product and VIP info by value,
     * and finally the listener by null-ness only.
     */
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof ExchangeSkuItemModel) || !super.equals(o)) {
                return false;
            }

            ExchangeSkuItemModel that = (ExchangeSkuItemModel) o;
            if (this.realPosition != that.realPosition) {
                return false;
            }

            if (this.product != null) {
                if (!this.product.equals(that.product)) {
                    return false;
                }
            } else if (that.product != null) {
                return false;
            }

            if (this.userVipInfo != null) {
                if (!this.userVipInfo.equals(that.userVipInfo)) {
                    return false;
                }
            } else if (that.userVipInfo != null) {
                return false;
            }

            if ((this.listener == null) == (that.listener == null)) {
                return true;
            }

            return false;
        } else {
            return true;
        }

    }

    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + this.realPosition;
        result = 31 * result + (this.product != null ? this.product.hashCode() : 0);
        result = 31 * result + (this.userVipInfo != null ? this.userVipInfo.hashCode() : 0);
        // Hashing the listener as 1 or 0 keeps hashCode consistent with equals, which ignores
        // listener identity.
        result = 31 * result + (this.listener != null ? 1 : 0);
        return result;
    }

    public String toString() {
        return "ExchangeSkuItemModel_{realPos_Int=" + this.realPosition + ", product_UserVIPRecharge=" + this.product + ", userVipInfo_UserVIPInfoDetail=" + this.userVipInfo + "}" + super.toString();
    }

    /**
     * There is no layout resource, because buildView creates the view in code.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public EpoxyModel reset() {
        // After the flags are cleared, addTo fails again until product and userVipInfo are set
        // anew.
        this.validationFlags.clear();
        this.realPosition = 0;
        this.product = (UserVIPRecharge) null;
        this.userVipInfo = (UserVIPInfoDetail) null;
        this.listener = null;
        super.reset();
        return this;
    }

    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        ExchangeSkuItem perhapsTarget = (ExchangeSkuItem) view;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public void onVisibilityStateChanged(int visibilityState, Object view) {
        ExchangeSkuItem perhapsTarget = (ExchangeSkuItem) view;
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public EpoxyModel show() {
        super.show();
        return this;
    }

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public View buildView(ViewGroup parent) {
        View view = new ExchangeSkuItem(parent.getContext());
        // The item spans the parent's full width and takes only the height it needs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public ExchangeSkuItemModel() {

    }
}
