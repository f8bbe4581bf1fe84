/*
 * Describes one full-width Epoxy row backed by an ErrorItem view built in code. It carries a
 * required StoreRecommend, an optional background color, an image resource and an optional retry
 * callback. The controller calls entity, which addTo checks, and any other setters before adding
 * the model. The full bind applies every value through bindItem, while the two-argument bind
 * applies only values that differ from the previously bound model. handlePostBind then calls
 * bindClickListener, and unbind clears the callback.
 */
package app.home.epoxy;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.StoreRecommend;

import net.lorrefen.freenovel.app.home.epoxy_models.ErrorItem;

public final class ErrorItemModel extends EpoxyModel<ErrorItem> implements GeneratedModel<ErrorItem> {

    /**
     * Bit 0 means backgroundColor was called, bit 1 errorImage and bit 2 entity. Bit 2 is required
     * by addTo, and bit 0 chooses between the given color and white.
     */
    public final BitSet flags = new BitSet(4);

    public int color;
    /**
     * Passed to showImageResource on every full bind, so 0 is sent when errorImage was never
     * called.
     */
    public int errorImage = 0;
    public StoreRecommend recommend;
    public Function1 listener = null;

    @Override
    public void handlePostBind(ErrorItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind and Epoxy's hash check, so bindClickListener sees the values bind
        // copied.
        object.bindClickListener();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adding and hash recording happen before the check, so a missing entity throws after the
        // model is already added.
        addWithDebugValidation(controller);
        if (!flags.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ErrorItem object, int i) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        ErrorItem v = new ErrorItem(parent.getContext());
        // Width fills the parent and height wraps the content. The view is made in code, so
        // layout() and getDefaultLayout throw.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(@NonNull ErrorItem object) {
        bindItem(object);
    }

    @Override
    public void unbind(@NonNull ErrorItem object) {
        super.unbind(object);
        // A recycled view stops holding this model's retry callback.
        object.setListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ErrorItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ErrorItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    public ErrorItemModel backgroundColor(int color) {
        // Setting bit 0 makes bindItem use this color even when it is 0: backgroundColor(0) paints
        // color 0, not white.
        flags.set(0);
        onMutation();
        this.color = color;
        return this;
    }

    public ErrorItemModel errorImage(int errorImage) {
        flags.set(1);
        onMutation();
        this.errorImage = errorImage;
        return this;
    }

    public ErrorItemModel entity(StoreRecommend recommend) {
        flags.set(2);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public ErrorItemModel retryClickListener(Function1<ErrorItem, kotlin.Unit> listener) {
        // No flag bit is set, so the callback is optional and stays null unless this is called.
        onMutation();
        this.listener = listener;
        return this;
    }

    public ErrorItemModel withId(String id) {
        super.id(id);
        return this;
    }

    public ErrorItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<ErrorItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full row width, e.g. 2 of 2 spans.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "ErrorItemModel_{"
                + "color_Int="
                + color
                + ", errorImage_Int="
                + errorImage
                + ", recommend_StoreRecommend="
                + recommend
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorItemModel)) return false;
        if (!super.equals(o)) return false;
        ErrorItemModel that = (ErrorItemModel) o;
        // color and errorImage are compared as raw ints regardless of their flag bits, and the
        // callback is compared only by nullness.
        if (color != that.color) return false;
        if (errorImage != that.errorImage) return false;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)
            return false;
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // With base hash h this yields ((h * 28629151 + color) * 31 + errorImage) * 31 + the
        // recommend hash, then times 31 plus 1 if a callback is set.
        result = result + color;
        result = 31 * result + errorImage;
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel<ErrorItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ErrorItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ErrorItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ErrorItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<ErrorItem> id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    public void bindItem(ErrorItem item) {
        // Example: without backgroundColor the view is painted Color.WHITE; after
        // backgroundColor(Color.BLACK) it is painted black.
        if (this.flags.get(0)) {
            item.setBackgroundColor(this.color);
        } else {
            item.setBackgroundColor(Color.WHITE);
        }
        item.setListener(listener);
        item.recommend = recommend;
        item.showImageResource(errorImage);
    }

    @Override
    public void bind(@NonNull ErrorItem object, @NonNull EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ErrorItemModel)) {
            bindItem(object);
            return;
        }
        ErrorItemModel that = (ErrorItemModel) previousModel;
        // There are three color cases. If this model has a color that differs from the previous
        // one, the view is repainted. If this model has none but the previous one had, the view
        // falls back to white. If neither had one, the white already painted stays.
        if (this.flags.get(0)) {
            if (this.color != that.color) {
                object.setBackgroundColor(this.color);
            }
        } else if (that.flags.get(0)) {
            object.setBackgroundColor(Color.WHITE);
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        // recommend is compared by value, with two nulls counted as equal; the listener above is
        // compared only by nullness.
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            object.recommend = recommend;
        }
        if (errorImage != that.errorImage) {
            // showImageResource runs again only when the resource id itself changed.
            object.showImageResource(errorImage);
        }
    }

    @Override
    public EpoxyModel<ErrorItem> reset() {
        // Clearing all bits means addTo again demands entity, and bind falls back to white until
        // backgroundColor is called.
        flags.clear();
        color = 0;
        errorImage = 0;
        recommend = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<ErrorItem> show() {
        return super.show();
    }

    @Override
    public EpoxyModel<ErrorItem> hide() {
        return super.hide();
    }

    @Override
    public EpoxyModel<ErrorItem> id(Number... ids) {
        return super.id(ids);
    }

    @Override
    public EpoxyModel<ErrorItem> layout(int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<ErrorItem> show(boolean show) {
        return super.show(show);
    }
}
