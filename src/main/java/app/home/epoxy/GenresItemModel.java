/*
 * Describes one full-width Epoxy row backed by a GenresItem view built in code. It holds a
 * required StoreRecommend and an optional callback that takes an Integer. The controller calls
 * recommend, which addTo checks, and optionally genreClickListener before adding. The full bind
 * copies both values; the two-argument bind copies the callback only when its nullness changes and
 * recommend only when it differs by value. handlePostBind then calls refreshContent, and unbind
 * clears the callback and calls detachTouchListener.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import functions.Function1;

import java.util.BitSet;

import app.model.StoreRecommend;

import net.lorrefen.freenovel.app.home.epoxy_models.GenresItem;

public final class GenresItemModel extends EpoxyModel<GenresItem> implements GeneratedModel<GenresItem> {

    /**
     * Bit 0 records that recommend(...) was called; addTo requires it and reset clears it.
     */
    public final BitSet flags = new BitSet(2);

    public StoreRecommend recommend;
    /**
     * Typed with the Function1 imported from the package functions; it stays null unless
     * genreClickListener is called.
     */
    public Function1<Integer, kotlin.Unit> listener = null;

    @Override
    public void handlePostBind(GenresItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind and after Epoxy's hash check, so refreshContent sees the recommend value
        // bind just assigned.
        object.refreshContent();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is already added when the check runs, so a missing recommend throws after the
        // add.
        addWithDebugValidation(controller);
        if (!flags.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, GenresItem object, int i) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    @NonNull
    @Override
    public View buildView(@NonNull ViewGroup parent) {
        GenresItem v = new GenresItem(parent.getContext());
        // Fills the parent's width and wraps its height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(@NonNull GenresItem object) {
        object.setListener(listener);
        object.recommend = recommend;
    }

    @Override
    public void bind(@NonNull GenresItem object, @NonNull EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be compared, so both values are copied
        // unconditionally.
        if (!(previousModel instanceof GenresItemModel)) {
            object.setListener(listener);
            object.recommend = recommend;
            return;
        }

        GenresItemModel that = (GenresItemModel) previousModel;

        // Compared by nullness only, so replacing one non-null callback with another does not set
        // it on the view again.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }

        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            object.recommend = recommend;
        }
    }

    @Override
    public void unbind(@NonNull GenresItem object) {
        super.unbind(object);
        object.setListener(null);
        // Also asks the view to detach its touch listener before the view is reused.
        object.detachTouchListener();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GenresItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, GenresItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    public GenresItemModel recommend(StoreRecommend recommend) {
        flags.set(0);
        // onMutation follows the flag; in Epoxy it can reject changes once the model has been
        // added to a controller.
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public GenresItemModel genreClickListener(Function1<Integer, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public GenresItemModel withId(String id) {
        // Sets the string id Epoxy uses to match this row across diffs.
        super.id(id);
        return this;
    }

    public GenresItemModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<GenresItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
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
        // The full row width, e.g. 4 of 4 spans.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "GenresItemModel_{"
                + "recommend_StoreRecommend="
                + recommend
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GenresItemModel)) return false;
        if (!super.equals(o)) return false;
        GenresItemModel that = (GenresItemModel) o;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) return false;
        // A different non-null callback still counts as equal, so Epoxy's diff does not rebind for
        // it.
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // With base hash h and recommend hash r, the result is (h * 28629151 + r) * 31, plus 1
        // when a callback is set.
        result = result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel<GenresItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<GenresItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<GenresItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<GenresItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<GenresItem> id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public EpoxyModel<GenresItem> reset() {
        // Clearing the flag makes addTo demand recommend again on reuse.
        flags.clear();
        recommend = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<GenresItem> show() {
        return super.show();
    }

    @Override
    public EpoxyModel<GenresItem> hide() {
        return super.hide();
    }

    @Override
    public EpoxyModel<GenresItem> id(Number... ids) {
        return super.id(ids);
    }

    @Override
    public EpoxyModel<GenresItem> layout(int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<GenresItem> show(boolean show) {
        return super.show(show);
    }
}
