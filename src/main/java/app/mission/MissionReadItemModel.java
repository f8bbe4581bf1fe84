/*
 * Describes one row backed by a MissionReadItem view for an Epoxy controller, holding a position,
 * a total, a BenefitItem and a click callback. The controller adds the model through addTo, which
 * rejects it unless bit 2 of requiredFlags is set. The adapter then builds the view in buildView
 * and binds it through handlePreBind, one of the bind overloads, and handlePostBind, which calls
 * the view's own bind last. equals and hashCode read the same four fields, and both count the
 * listener only as present or absent.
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

import net.lorrefen.freenovel.app.rewards.mission.MissionControllerFunction;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadItem;

import app.model.BenefitItem;

/**
 * A Model representing a {@link MissionReadItem}.
 */
public final class MissionReadItemModel extends EpoxyModel<MissionReadItem>
        implements GeneratedModel<MissionReadItem> {
    /**
     * Bits record which required properties were supplied; only bit 2 is tested, in addTo, and
     * reset clears every bit.
     */
    public final BitSet requiredFlags = new BitSet(4);

    public int pos_Int;
    public int total_Int;
    public BenefitItem benefitItem_BenefitItem;
    public MissionControllerFunction readingClickedListener_MissionControllerFunction;

    public MissionReadItemModel() {
        super();
        this.pos_Int = 0;
        this.total_Int = 0;
        this.readingClickedListener_MissionControllerFunction = null;
    }

    @Override
    public void unbind(MissionReadItem object) {
        super.unbind(object);
        // Drops the callback so a recycled view no longer holds the listener of a model it has
        // stopped showing.
        object.setReadingClickedListener(null);
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        MissionReadItem view = new MissionReadItem(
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
        // The flag check runs only after super.addTo and the debug validation have already run, so
        // a model without the flag fails at that point.
        if (!requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for benefitItem");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, @NonNull MissionReadItem object, int position) {
        // Checks that the model still matches the state recorded when it was added, so a setter
        // called after addTo shows up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(@NonNull MissionReadItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the bind overloads have pushed every property, so the view's bind sees the
        // current pos, total, benefitItem and listener.
        object.bind();
    }

    public void setStringId(@NonNull String id) {
        super.id(id);
    }

    @Override
    public void bind(MissionReadItem object, EpoxyModel previousModel) {
        // With no earlier MissionReadItemModel to compare against, every property is pushed, as in
        // bind(object).
        if (!(previousModel instanceof MissionReadItemModel)) {
            object.setPos(pos_Int);
            object.setTotal(total_Int);
            object.benefitItem = benefitItem_BenefitItem;
            object.setReadingClickedListener(readingClickedListener_MissionControllerFunction);
            return;
        }
        MissionReadItemModel that = (MissionReadItemModel) previousModel;
        // Only changed properties are pushed; for example, replacing pos 3, total 10 with pos 4,
        // total 10 calls setPos(4) alone.
        if (pos_Int != that.pos_Int) {
            object.setPos(pos_Int);
        }
        if (total_Int != that.total_Int) {
            object.setTotal(total_Int);
        }
        // Null-safe test: the item is pushed when exactly one side is null or equals returns
        // false.
        if ((benefitItem_BenefitItem != null ? !benefitItem_BenefitItem.equals(that.benefitItem_BenefitItem) : that.benefitItem_BenefitItem != null)) {
            // Assigned straight to the view's field, so no setter runs for the item.
            object.benefitItem = benefitItem_BenefitItem;
        }
        // The listener is compared only by presence, so when both the old and new listeners are
        // non-null the view keeps the one it already has.
        if ((readingClickedListener_MissionControllerFunction == null) != (that.readingClickedListener_MissionControllerFunction == null)) {
            object.setReadingClickedListener(readingClickedListener_MissionControllerFunction);
        }
    }

    @Override
    public void bind(MissionReadItem object) {
        object.setPos(pos_Int);
        object.setTotal(total_Int);
        object.benefitItem = benefitItem_BenefitItem;
        object.setReadingClickedListener(readingClickedListener_MissionControllerFunction);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MissionReadItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MissionReadItemModel that = (MissionReadItemModel) o;

        if (pos_Int != that.pos_Int) {
            return false;
        }
        if (total_Int != that.total_Int) {
            return false;
        }
        if ((benefitItem_BenefitItem != null ? !benefitItem_BenefitItem.equals(that.benefitItem_BenefitItem) : that.benefitItem_BenefitItem != null)) {
            return false;
        }
        // Models that differ only in which non-null listener they hold are equal, which matches
        // hashCode and the partial bind.
        return (readingClickedListener_MissionControllerFunction == null) == (that.readingClickedListener_MissionControllerFunction == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + pos_Int;
        result = 31 * result + total_Int;
        result = 31 * result + (benefitItem_BenefitItem != null ? benefitItem_BenefitItem.hashCode() : 0);
        // The listener adds only 1 or 0, so hashCode agrees with the presence-only comparison in
        // equals.
        result = 31 * result + (readingClickedListener_MissionControllerFunction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MissionReadItemModel_{" +
                "pos_Int=" + pos_Int +
                ", total_Int=" + total_Int +
                ", benefitItem_BenefitItem=" + benefitItem_BenefitItem +
                "}" + super.toString();
    }

    /**
     * Each id overload forwards to the base class and returns this so calls can be chained.
     */
    @Override
    public EpoxyModel<MissionReadItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> layout(@LayoutRes int layoutRes) {
        // The view is built in code by buildView, so layout resources are refused here and in
        // getDefaultLayout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<MissionReadItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<MissionReadItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull MissionReadItem view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull MissionReadItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full row in a grid: with 3 spans the model reports 3.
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
    public EpoxyModel<MissionReadItem> reset() {
        // Returns every field to its constructor default and clears all flags, so a reused model
        // fails addTo until the benefitItem flag is set again.
        requiredFlags.clear();
        this.pos_Int = 0;
        this.total_Int = 0;
        this.benefitItem_BenefitItem = null;
        this.readingClickedListener_MissionControllerFunction = null;
        super.reset();
        return this;
    }
}
