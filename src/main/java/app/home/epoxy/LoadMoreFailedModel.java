/*
 * Epoxy model for the footer row shown when loading more has failed, backed by a
 * LoadMoreFailedItem built in code. Its night flag, set through night() and part of equals and
 * hashCode, lets diffing notice theme changes, and bit 1 of a bitset chooses the background
 * colour. Binding pushes both to the view, either fully or as a diff against the previous model,
 * after which handlePostBind has the view refresh its theme.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import java.util.BitSet;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem;

public final class LoadMoreFailedModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 1 switches the background from R.color.white to 0; within this class only reset changes
     * the set, by clearing it.
     */
    public final BitSet changedFields = new BitSet(2);
    public boolean night_Boolean = false;

    /**
     * After bind: fails if bind mutated the model, then refreshes the view's theme from the night
     * value just applied.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        LoadMoreFailedItem view = (LoadMoreFailedItem)object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.updateTheme();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Before bind: checks that the model has not changed since it was added to a controller.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        LoadMoreFailedItem view = (LoadMoreFailedItem)object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: night first, then a background of 0 if bit 1 is set, else R.color.white.
     */
    @Override
    public final void bind(Object object) {
        LoadMoreFailedItem view = (LoadMoreFailedItem)object;
        view.setNight(this.night_Boolean);
        if (this.changedFields.get(1)) {
            view.setRootBackgroundColor(0);
        } else {
            view.setRootBackgroundColor(R.color.white);
        }
    }

    /**
     * Built in code at full parent width with wrapped height, so both layout resource methods
     * throw.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        LoadMoreFailedItem view = new LoadMoreFailedItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Night colours for the footer. */
    public final LoadMoreFailedModel night(boolean night) {
        // onMutation comes before the write so Epoxy can reject a change to a model already added
        // to a controller before its state moves.
        onMutation();
        this.night_Boolean = night;
        return this;
    }

    public final LoadMoreFailedModel withLoadMoreFailedId() {
        // Fixed string id; two failed-footer models in one controller would share it.
        super.id("loadMoreFailedItem");
        return this;
    }

    /**
     * Equality checks only the base Epoxy state and night; the bitset is ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoadMoreFailedModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoadMoreFailedModel that = (LoadMoreFailedModel)o;
        return this.night_Boolean == that.night_Boolean;
    }

    public final LoadMoreFailedModel withSpanSize(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans the full row: a 2-column grid gets 2.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * A base hash of 0 with night true gives (0 × 28629151 + 1) × 31 + 0 = 31; large values wrap
     * on int overflow.
     */
    @Override
    public final int hashCode() {
        return (((super.hashCode() * 28629151) + (this.night_Boolean ? 1 : 0)) * 31) + 0;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (LoadMoreFailedItem)object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (LoadMoreFailedItem)object);
    }

    /**
     * Returns the bitset and night to their defaults, then lets the base class reset its own
     * state.
     */
    @Override
    public final EpoxyModel reset() {
        this.changedFields.clear();
        this.night_Boolean = false;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Reports the background as 0 regardless of bit 1.
     */
    @Override
    public final String toString() {
        return "LoadMoreFailedItemModel_{night_Boolean=" + this.night_Boolean + ", rootBackgroundColor_Int=0}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        super.unbind((LoadMoreFailedItem)object);
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] keys) {
        super.id(key, keys);
        return this;
    }

    /**
     * A previous model of another type means a full bind; one of the same type means only changed
     * values are pushed.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        LoadMoreFailedItem view = (LoadMoreFailedItem)object;
        if (!(previousModel instanceof LoadMoreFailedModel)) {
            view.setNight(this.night_Boolean);
            if (this.changedFields.get(1)) {
                view.setRootBackgroundColor(0);
                return;
            } else {
                view.setRootBackgroundColor(R.color.white);
                return;
            }
        }
        LoadMoreFailedModel that = (LoadMoreFailedModel)previousModel;
        boolean night = this.night_Boolean;
        if (night != that.night_Boolean) {
            view.setNight(night);
        }
        // Only a previous model with bit 1 set followed by this one with it clear re-applies
        // white; other cases leave the background untouched.
        if (!this.changedFields.get(1) && that.changedFields.get(1)) {
            view.setRootBackgroundColor(R.color.white);
        }
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
