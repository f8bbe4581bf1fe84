/*
 * Epoxy model for a data-free spacer row, inflated from the search_book_item_space layout
 * resource. It has no fields of its own, so equality, hashing, binding and unbinding all defer to
 * the base class. Unlike the programmatic search models, it accepts a layout override through
 * layout(int).
 */
package searchmodels;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import net.lorrefen.freenovel.R;

public final class SearchBookSpaceModel extends EpoxyModel implements GeneratedModel {
    // Checks after binding that the model was not changed during the bind
    @Override
    public final void handlePostBind(Object obj, int i) {
        View view = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There are no required fields, so adding only runs the debug validation.
        addWithDebugValidation(controller);
    }

    // Checks before binding that the model was not changed since it was added
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        View view = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final SearchBookSpaceModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchBookSpaceModel)) {
            return false;
        }
        // With no fields of its own, the base class's equals decides entirely.
        if (super.equals(obj)) {
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        // This is the layout used unless layout(int) supplies another one.
        return R.layout.search_book_item_space;
    }

    @Override
    public final int hashCode() {
        // 923521 is 31 to the fourth power; the result depends only on the base hash.
        return super.hashCode() * 923521;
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
    public final EpoxyModel layout(int i) {
        // Forwarding to the base class lets callers swap the spacer's layout, which the
        // programmatic models refuse.
        super.layout(i);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (View) obj);
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Shows an empty field list before the base description, since the model holds no data.
        return "SearchBookSpaceItem_{}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        // Only the cast to View happens here before the base class unbinds.
        super.unbind((View) obj);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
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
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }
}
