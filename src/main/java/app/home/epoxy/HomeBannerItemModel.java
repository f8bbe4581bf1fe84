/*
 * Describes one full-width Epoxy row backed by a HomeBannerItem view built in code. It carries a
 * required banner list, a position offset, and two optional callbacks: one for banner taps and one
 * for banner visibility changes. The controller calls banners, which addTo checks, plus any of
 * index, bannerClickListener and bannerVisibleChangeListener before adding. bind copies all four
 * values onto the view, and the two-argument bind copies only those that differ from the
 * previously bound model. Visibility events reach the view through handleEvent and logBinding, and
 * unbind clears both callbacks.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import app.model.StoreRecommendBanner;
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItem;

public final class HomeBannerItemModel extends EpoxyModel<HomeBannerItem> implements GeneratedModel<HomeBannerItem> {

    /**
     * Bit 1 records that banners was called and is the bit addTo checks; reset clears all bits.
     */
    public final BitSet flags = new BitSet(4);

    /**
     * Set by index(...) and passed to setPositionOffset; it defaults to 0 and needs no flag.
     */
    public int realPosition = 0;
    public List banners;
    public kotlin.jvm.functions.Function3<StoreRecommendBanner, Integer, Boolean, kotlin.Unit> visibleChangeListener = null;
    public kotlin.jvm.functions.Function2<HomeBannerItem, StoreRecommendBanner, kotlin.Unit> listener = null;

    @Override
    public void handlePostBind(HomeBannerItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind and Epoxy's hash check; logBinding is also called from
        // onVisibilityChanged.
        object.logBinding();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required check follows the add, so a missing banners call throws after the model is
        // already in the controller.
        addWithDebugValidation(controller);
        if (!flags.get(1)) {
            throw new IllegalStateException("A value is required for banners");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, HomeBannerItem object, int i) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        HomeBannerItem v = new HomeBannerItem(parent.getContext());
        // Fills the parent's width and wraps its height; the view is made in code, so layout()
        // throws.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(@NonNull HomeBannerItem object) {
        object.setPositionOffset(realPosition);
        object.setVisibleChangeListener(visibleChangeListener);
        object.setListener(listener);
        object.banners = banners;
    }

    @Override
    public void bind(@NonNull HomeBannerItem object, @NonNull EpoxyModel<?> previousModel) {
        // Another model class gives nothing to compare, so all four values are copied.
        if (!(previousModel instanceof HomeBannerItemModel)) {
            object.setPositionOffset(realPosition);
            object.setVisibleChangeListener(visibleChangeListener);
            object.setListener(listener);
            object.banners = banners;
            return;
        }

        HomeBannerItemModel that = (HomeBannerItemModel) previousModel;

        // Example: a previous offset of 2 and a new one of 5 set the offset again, while equal
        // offsets skip the call.
        if (realPosition != that.realPosition) {
            object.setPositionOffset(realPosition);
        }
        // Both callbacks are set again only when their nullness differs, matching equals and
        // hashCode, which also ignore which function is held.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if (banners != null ? !banners.equals(that.banners) : that.banners != null) {
            object.banners = banners;
        }
    }

    @Override
    public void unbind(@NonNull HomeBannerItem object) {
        super.unbind(object);
        object.setListener(null);
        // Both callbacks are cleared so a recycled view holds neither of this model's handlers.
        object.setVisibleChangeListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HomeBannerItem object) {
        // The view receives the state before the base class handles it.
        object.handleEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, HomeBannerItem object) {
        // Each visible-size change calls logBinding before the base class runs.
        object.logBinding();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    public HomeBannerItemModel banners(List<StoreRecommendBanner> banners) {
        // Marks bit 1, the bit addTo tests.
        flags.set(1);
        onMutation();
        this.banners = banners;
        return this;
    }

    public HomeBannerItemModel index(int realPosition) {
        // No flag is set, so index is optional and realPosition keeps 0 if this is never called.
        onMutation();
        this.realPosition = realPosition;
        return this;
    }

    public HomeBannerItemModel bannerClickListener(kotlin.jvm.functions.Function2<HomeBannerItem, StoreRecommendBanner, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public HomeBannerItemModel bannerVisibleChangeListener(kotlin.jvm.functions.Function3<StoreRecommendBanner, Integer, Boolean, kotlin.Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    public HomeBannerItemModel withId(String id) {
        super.id(id);
        return this;
    }

    public HomeBannerItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<HomeBannerItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getViewType() {
        // Zero leaves the view type to Epoxy, which then assigns one per model class.
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full row width, e.g. 2 of 2 spans.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "HomeBannerItemModel_{"
                + "realPosition_Int="
                + realPosition
                + ", banners_List="
                + banners
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeBannerItemModel)) return false;
        if (!super.equals(o)) return false;
        HomeBannerItemModel that = (HomeBannerItemModel) o;
        // realPosition is compared exactly, so the same banners at another index count as a change
        // and rebind.
        if (realPosition != that.realPosition) return false;
        if (banners != null ? !banners.equals(that.banners) : that.banners != null) return false;
        if ((listener == null) != (that.listener == null)) return false;
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // With base hash h, p = realPosition and list hash b, the result is ((h * 28629151 + p) *
        // 31 + b) * 31. Two more steps of times 31 follow, each adding 1 for a set callback.
        result = result + realPosition;
        result = 31 * result + (banners != null ? banners.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel<HomeBannerItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<HomeBannerItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<HomeBannerItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<HomeBannerItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<HomeBannerItem> id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public EpoxyModel<HomeBannerItem> reset() {
        // Clearing the flags makes addTo demand banners again on reuse.
        flags.clear();
        realPosition = 0;
        banners = null;
        listener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<HomeBannerItem> show() {
        return super.show();
    }

    @Override
    public EpoxyModel<HomeBannerItem> hide() {
        return super.hide();
    }

    @Override
    public EpoxyModel<HomeBannerItem> id(Number... ids) {
        return super.id(ids);
    }

    @Override
    public EpoxyModel<HomeBannerItem> layout(int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<HomeBannerItem> show(boolean show) {
        return super.show(show);
    }
}
