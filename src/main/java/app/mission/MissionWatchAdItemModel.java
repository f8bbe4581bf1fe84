/*
 * Describes one row backed by a MissionWatchAdItem view for an Epoxy controller, carrying a single
 * AdsItem. addTo refuses the model unless bit 0 of requiredFlags is set. The adapter then builds
 * the view in buildView and binds it through handlePreBind, a bind overload that assigns the item
 * to the view's ad field, and handlePostBind, which calls the view's own bind last. equals and
 * hashCode depend only on the base model state and the AdsItem, and these are what the checks
 * before and after binding compare.
 */
package app.mission;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionWatchAdItem;

import app.welfare2.AdsItem;

/**
 * A Model representing a {@link MissionWatchAdItem}.
 */
public final class MissionWatchAdItemModel extends EpoxyModel<MissionWatchAdItem>
        implements GeneratedModel<MissionWatchAdItem> {
    /**
     * One bit per required property; bit 0 is tested in addTo and cleared by reset.
     */
    public final BitSet requiredFlags = new BitSet(1);

    public AdsItem adsItem_AdsItem;

    public MissionWatchAdItemModel() {
        super();
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        MissionWatchAdItem view = new MissionWatchAdItem(
                parent.getContext()
        );
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked only after super.addTo and the debug validation have run, so a missing flag
        // fails at that point.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, @NonNull MissionWatchAdItem object, int position) {
        // Checks that the model still matches the state recorded at addTo, so a change made after
        // adding is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(@NonNull MissionWatchAdItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the ad field has been assigned, so the view's bind sees the current
        // AdsItem.
        object.bind();
    }

    public void setStringId(@NonNull String id) {
        super.id(id);
    }

    @Override
    public void bind(MissionWatchAdItem object, EpoxyModel previousModel) {
        // With no earlier MissionWatchAdItemModel to compare against, the item is assigned
        // unconditionally.
        if (!(previousModel instanceof MissionWatchAdItemModel)) {
            object.ad = adsItem_AdsItem;
            return;
        }
        MissionWatchAdItemModel that = (MissionWatchAdItemModel) previousModel;
        // Null-safe test: the field is reassigned only when exactly one side is null or equals is
        // false, so an equal item leaves the view as it is.
        if ((adsItem_AdsItem != null ? !adsItem_AdsItem.equals(that.adsItem_AdsItem) : that.adsItem_AdsItem != null)) {
            object.ad = adsItem_AdsItem;
        }
    }

    @Override
    public void bind(MissionWatchAdItem object) {
        object.ad = adsItem_AdsItem;
    }

    @Override
    public void unbind(MissionWatchAdItem object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MissionWatchAdItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MissionWatchAdItemModel that = (MissionWatchAdItemModel) o;

        // Same null-safe test as the partial bind: two null items are equal, while a null item and
        // a non-null item are not.
        return !(adsItem_AdsItem != null ? !adsItem_AdsItem.equals(that.adsItem_AdsItem) : that.adsItem_AdsItem != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the item's hash into the base hash, using 0 for a null item.
        result = 28629151 * result + (adsItem_AdsItem != null ? adsItem_AdsItem.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MissionWatchAdItemModel_{" +
                "ad_AdsItem=" + adsItem_AdsItem +
                "}" + super.toString();
    }

    /**
     * Each overload lets the base class store the id, then returns this for chaining.
     */
    @Override
    public EpoxyModel<MissionWatchAdItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> layout(@LayoutRes int layoutRes) {
        // Views come from buildView, so layout resources are refused here and in getDefaultLayout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull MissionWatchAdItem view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull MissionWatchAdItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row in a grid: with 2 spans the model reports 2.
        return totalSpanCount;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel<MissionWatchAdItem> reset() {
        // Clears the flag and the item, so the model needs an ad and the flag again before addTo
        // succeeds.
        requiredFlags.clear();
        this.adsItem_AdsItem = null;
        super.reset();
        return this;
    }
}
