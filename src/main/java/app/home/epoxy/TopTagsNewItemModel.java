/*
 * Describes a full-width row of tags for one store recommendation, backed by a TopTagsNewItem
 * view. The recommendation, set by entity, is required and checked in addTo, and a tag click
 * callback taking a String is optional. Binding writes both values to the view, diffed against the
 * previous model when it is of this class, and handlePostBind then calls the view's bindTags.
 * Visibility events are passed to the parent unchanged.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.StoreRecommend;
import net.lorrefen.freenovel.app.home.epoxy_models.TopTagsNewItem;

public final class TopTagsNewItemModel extends EpoxyModel<TopTagsNewItem>
        implements GeneratedModel<TopTagsNewItem> {
    /**
     * Only bit 0 is used, set by entity for the recommendation.
     */
    public final BitSet requiredFields = new BitSet(2);
    /**
     * Holds the callback from tagClickListener, which takes a String. It is compared by whether it
     * is set in equals, hashCode and the diff bind.
     */
    public kotlin.jvm.functions.Function1<String, kotlin.Unit> listener_Function0 = null;
    public StoreRecommend recommend_StoreRecommend = null;

    @Override
    public final void handlePostBind(TopTagsNewItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after bind has put the listener and recommendation on the view and the model was
        // checked as unchanged, so bindTags sees current values.
        object.bindTags();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        BitSet requiredFields = this.requiredFields;
        // This check runs only after the parent's addTo has finished.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, TopTagsNewItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the whole row: 4 spans out of 4, for example.
        return totalSpanCount;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new TopTagsNewItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void bind(TopTagsNewItem object) {
        object.setListener(listener_Function0);
        object.recommend = recommend_StoreRecommend;
    }

    @Override
    public final void bind(TopTagsNewItem object, EpoxyModel<?> previousModel) {
        // With a previous model of another class, both values are written without diffing.
        if (!(previousModel instanceof TopTagsNewItemModel)) {
            object.setListener(listener_Function0);
            object.recommend = recommend_StoreRecommend;
            return;
        }
        TopTagsNewItemModel that = (TopTagsNewItemModel) previousModel;
        // A swap between two non-null listeners writes nothing, so the view keeps the earlier one.
        // A change to or from null is written.
        if ((listener_Function0 == null) != (that.listener_Function0 == null)) {
            object.setListener(listener_Function0);
        }
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            object.recommend = recommend_StoreRecommend;
        }
    }

    @Override
    public final void unbind(TopTagsNewItem object) {
        super.unbind(object);
        // Only the listener is dropped. The recommendation stays on the view until it is bound
        // again.
        object.setListener(null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, TopTagsNewItem object) {
        // No handling per state: both visibility hooks only delegate to the parent.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopTagsNewItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> id(final long id1, final long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> id(final CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> id(final CharSequence key, final CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> id(final CharSequence key, final long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> id(final Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> show(final boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The bit is set, then onMutation runs, then the assignment, so a rejected mutation leaves the
     * recommendation as it was.
     */
    public final TopTagsNewItemModel entity(final StoreRecommend recommend) {
        requiredFields.set(0);
        onMutation();
        this.recommend_StoreRecommend = recommend;
        return this;
    }

    public final TopTagsNewItemModel tagClickListener(final kotlin.jvm.functions.Function1<String, kotlin.Unit> listener) {
        onMutation();
        this.listener_Function0 = listener;
        return this;
    }

    /**
     * Returns this class, so entity or tagClickListener can follow in a chain.
     */
    public final TopTagsNewItemModel withId(final String id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> layout(final int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final TopTagsNewItemModel withSpanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback value) {
        super.spanSizeOverride(value);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopTagsNewItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopTagsNewItemModel that = (TopTagsNewItemModel) o;
        // Equal only when both have or both lack a listener, and the recommendations are equal by
        // equals or are both null.
        if ((listener_Function0 == null) != (that.listener_Function0 == null)) {
            return false;
        }
        return recommend_StoreRecommend != null ? recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend == null;
    }

    @Override
    public final int hashCode() {
        // Example: two models differing only in whether a listener is set get hashes one apart,
        // since the listener adds 1 or 0 in the last step.
        int result = super.hashCode();
        // 28629151 is 31 to the fifth power
        result = 28629151 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (listener_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "TopTagsNewItemModel_{"
                + "recommend_StoreRecommend=" + recommend_StoreRecommend
                + "}" + super.toString();
    }

    @Override
    public final EpoxyModel<TopTagsNewItem> reset() {
        // After clearing, addTo throws until entity is called again.
        this.requiredFields.clear();
        listener_Function0 = null;
        recommend_StoreRecommend = null;
        super.reset();
        return this;
    }
}
