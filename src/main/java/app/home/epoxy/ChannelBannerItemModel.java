/*
 * Describes one full-width Epoxy row backed by a ChannelBannerItem view built in code. A
 * controller sets the required banner list through bannerData and an optional tap callback through
 * listener, then adds the model. The full bind copies both onto the view, and the two-argument
 * bind copies only what changed since the previously bound model; handlePostBind then calls
 * bindBanners. equals and hashCode compare the list by value but the callback only by whether it
 * is null, so Epoxy's diff sees a swapped callback as no change.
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

import net.lorrefen.freenovel.app.home.epoxy_models.ChannelBannerItem;

public final class ChannelBannerItemModel extends EpoxyModel<ChannelBannerItem> implements GeneratedModel<ChannelBannerItem> {

    /**
     * Bit 0 records that bannerData was called; addTo requires it and reset clears it.
     */
    public final BitSet flags = new BitSet(2);

    public List banners;
    public kotlin.jvm.functions.Function2 listener = null;

    @Override
    public void bind(@NonNull ChannelBannerItem object) {
        object.setListener(listener);
        object.banners = banners;
    }

    @Override
    public void bind(@NonNull ChannelBannerItem object, @NonNull EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ChannelBannerItemModel)) {
            object.setListener(listener);
            object.banners = banners;
            return;
        }

        ChannelBannerItemModel that = (ChannelBannerItemModel) previousModel;

        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }

        // Null-safe comparison: two nulls are equal, null against non-null differs, and otherwise
        // List.equals decides.
        if (banners != null ? !banners.equals(that.banners) : that.banners != null) {
            object.banners = banners;
        }
    }

    @Override
    public void unbind(@NonNull ChannelBannerItem object) {
        super.unbind(object);
        // Clearing the callback means a recycled view no longer holds this model's handler.
        object.setListener(null);
    }

    @Override
    public void handlePostBind(ChannelBannerItem object, int position) {
        // Epoxy compares the current hashCode with the one recorded at add time, so a setter
        // called during bind fails here. bindBanners runs only after bind has copied the fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bindBanners();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added and its hash recorded before the required-value check, so a missing
        // bannerData throws only after the add.
        addWithDebugValidation(controller);
        if (!flags.get(0)) {
            throw new IllegalStateException("A value is required for banners");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ChannelBannerItem object, int i) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        ChannelBannerItem v = new ChannelBannerItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /** The banners the item shows; required before the model is added. */
    public ChannelBannerItemModel bannerData(List banners) {
        // The flag is set before onMutation, which in Epoxy can reject changes to a model already
        // added to a controller.
        flags.set(0);
        onMutation();
        this.banners = banners;
        return this;
    }

    /** Told the banner that was tapped. */
    public ChannelBannerItemModel listener(kotlin.jvm.functions.Function1<? super app.model.StoreRecommendBanner, kotlin.Unit> onBanner) {
        onMutation();
        // The first argument is dropped and the second is cast, so anything other than a
        // StoreRecommendBanner in that position throws ClassCastException.
        this.listener = (item, banner) -> onBanner.invoke((app.model.StoreRecommendBanner) banner);
        return this;
    }

    public ChannelBannerItemModel withStreamId() {
        // Every model built this way gets the same fixed string id.
        super.id("StreamItem");
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChannelBannerItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ChannelBannerItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    public ChannelBannerItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getViewType() {
        // Zero leaves the view type to Epoxy, which then assigns one per model class instead of
        // using a layout id.
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span of a grid row, e.g. 3 of 3, so the item is full width.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "ChannelBannerItemModel_{"
                + "banners_List="
                + banners
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelBannerItemModel)) return false;
        if (!super.equals(o)) return false;
        ChannelBannerItemModel that = (ChannelBannerItemModel) o;
        if (banners != null ? !banners.equals(that.banners) : that.banners != null) return false;
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // With base hash h, list hash b and a callback set, this yields (h * 28629151 + b) * 31 +
        // 1, wrapping on int overflow.
        result = result + (banners != null ? banners.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> reset() {
        // Clearing the flags makes addTo demand bannerData again when the model is reused.
        flags.clear();
        banners = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<ChannelBannerItem> show() {
        return super.show();
    }

    @Override
    public EpoxyModel<ChannelBannerItem> hide() {
        return super.hide();
    }

    @Override
    public EpoxyModel<ChannelBannerItem> id(Number... ids) {
        return super.id(ids);
    }

    @Override
    public EpoxyModel<ChannelBannerItem> layout(int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<ChannelBannerItem> show(boolean show) {
        return super.show(show);
    }
}
