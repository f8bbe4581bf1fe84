/*
 * Epoxy model that builds an ExchangeRightsItem view in code and hands it a list of rights. A
 * controller sets rightsList, optionally an id, then calls addTo. Epoxy later calls buildView for
 * new views, handlePreBind, bind, then handlePostBind, which sets up the item's view pager, and
 * unbind on recycle. The assignedFlags bit set records whether rightsList was supplied. Equality
 * and hashing include the list, so Epoxy's diffing sees a change only when the list differs.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRightsItem;

public final class ExchangeRightsItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Set through rightsList(...) so the assignment flag and the mutation check stay in step; null
     * is allowed and equals another null list.
     */
    public ArrayList rightsList;
    public final BitSet assignedFlags;

    public ExchangeRightsItemModel() {
        // Bit 0 records that rightsList was assigned; no other bit is set or read in this model.
        assignedFlags = new BitSet(2);
    }

    public final void handlePostBind(Object object, int position) {
        ExchangeRightsItem item = (ExchangeRightsItem) object;
        // Epoxy compares the model against the state recorded when it was added and throws if bind
        // changed it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind handed over the list, so the view pager is set up with the current
        // rightsList.
        item.setupViewPager();
    }

    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The flag is checked, not the value: rightsList(null) passes, while never calling the
        // setter makes adding throw.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for rightsList");
        }
    }

    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        ExchangeRightsItem item = (ExchangeRightsItem) object;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final void bind( Object dataBindingHolder) {
        ExchangeRightsItem item = (ExchangeRightsItem) dataBindingHolder;
        item.rightsList = this.rightsList;
        // A full bind always clears the view's listener.
        item.setListener(null);
    }

    public final View buildView(ViewGroup group) {
        ExchangeRightsItem view = new ExchangeRightsItem(group.getContext());
        // Full parent width and content height; the params are set here because there is no layout
        // resource to supply them.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (View) view;
    }

    public final ExchangeRightsItemModel rightsList(ArrayList rightsList) {
        assignedFlags.set(0);
        // onMutation runs before the field changes, so Epoxy can reject edits to a model already
        // added to a controller before any state is altered.
        onMutation();
        this.rightsList = rightsList;
        return this;
    }

    public final ExchangeRightsItemModel withId() {
        // Every model configured through withId gets this same string id.
        super.id("exchangeRightsItem");
        return this;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ExchangeRightsItemModel && super.equals(other) && (this.rightsList != null ? this.rightsList.equals(((ExchangeRightsItemModel) other).rightsList) : ((ExchangeRightsItemModel) other).rightsList == null)) {
            return true;
        } else {
            return false;
        }
    }

    public final ExchangeRightsItemModel withSpanSize( EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public final int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
       // Always spans the whole row, e.g. 3 of 3 columns in a three-span grid.
       return totalSpanCount;
    }

    public final int getViewType() {
        return 0;
    }

    public final int hashCode() {
        int result = super.hashCode();
        // Base hash scaled by the constant plus the list hash, 0 when the list is null; the final
        // step multiplies by 31 and adds nothing.
        result = result * 28629151 + (this.rightsList != null ? this.rightsList.hashCode() : 0);
        result = result * 31;
        return result;
    }

    /**
     * This and the other forwarding overrides return the model itself so calls can be chained.
     */
    public final EpoxyModel hide() {
        super.hide();
        return (EpoxyModel) this;
   }

    public final EpoxyModel id( long id) {
        super.id(id);
        return this;
    }

    public final EpoxyModel layout( int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final void onVisibilityChanged( float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object dataBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ExchangeRightsItem) dataBindingHolder);
    }

    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (ExchangeRightsItem) object);
    }

    public final EpoxyModel reset() {
        // With the flag cleared, addTo throws again until rightsList is set anew.
        assignedFlags.clear();
        rightsList = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final EpoxyModel spanSizeOverride( EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public final String toString() {
        return (new StringBuilder("ExchangeRightsItemModel_{rightsList_List=")).append(this.rightsList).append("}").append(super.toString()).toString();
    }

    public final void unbind( Object dataBindingHolder) {
        ExchangeRightsItem item = (ExchangeRightsItem) dataBindingHolder;
        super.unbind(item);
        item.setListener(null);
    }


    public final EpoxyModel id( Number[] ids) {
        super.id(ids);
        return this;
    }

    public final EpoxyModel show( boolean show) {
        super.show(show);
        return this;
   }

    public final EpoxyModel id( long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public final void bind( Object dataBindingHolder, EpoxyModel previousModel) {
        ExchangeRightsItem item = (ExchangeRightsItem) dataBindingHolder;
        // Without a previous model of this type, do a full bind of list and listener.
        if (!(previousModel instanceof ExchangeRightsItemModel)) {
            item.rightsList = this.rightsList;
            item.setListener(null);
        } else {
            ExchangeRightsItemModel previous = (ExchangeRightsItemModel) previousModel;
            // Null-safe change check: the list is reassigned only when it differs from the
            // previous model's, and the listener is left untouched on this path.
            if (this.rightsList != null ? !this.rightsList.equals(previous.rightsList) : previous.rightsList != null) {
                item.rightsList = this.rightsList;
            }

        }
    }

    public final EpoxyModel id( CharSequence key) {
        super.id(key);
        return this;
    }

    public final EpoxyModel id( CharSequence key, CharSequence[] others) {
        super.id(key, others);
        return this;
    }

    public final EpoxyModel id( CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }
}
