/*
 * Wraps ExchangeRulesItem as an Epoxy model that draws the item_support layout and adds no fields
 * of its own. Its identity is a fixed string id, and its equality and hash come from EpoxyModel
 * alone. As a result, Epoxy's diff sees a change only when the base state, such as id, layout or
 * visibility, changes. The pre-bind and post-bind checks still catch any change to that base state
 * made after the model was added. All the other overrides forward to EpoxyModel and return this.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class ExchangeRulesItem_ extends ExchangeRulesItem implements GeneratedModel {

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    public final ExchangeRulesItem_ useDefaultId() {
        // Every rules item built this way gets the same id, so a controller should add at most one
        // of them.
        super.id("exchangeRulesItem");
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_support;
    }

    // Checks the model before it is bound.
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    // Checks the model after it has been bound.
    @Override
    public void handlePostBind(final Object object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }


    public ExchangeRulesItem_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Same as spanSizeOverride, but it returns this class, so callers can keep chaining
        // without a cast.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // The class has no fields of its own to clear, so only the base state is reset.
        super.reset();
        return this;
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ExchangeRulesItem_)) return false;
        // With no fields of its own, two rules items are equal whenever their base state is equal.
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // 923521 is 31^4
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final ViewBindingHolder viewObject) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewObject);
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, final ViewBindingHolder viewObject) {
        super.onVisibilityStateChanged(visibilityState, viewObject);
    }

    @Override
    public String toString() {
        // The class adds no values, so the text is the empty braces followed by the base model's
        // description.
        return "ExchangeRulesItem_{" +
                "}" + super.toString();
    }

    /**
     * This override and the others below it only call the EpoxyModel version and return this.
     * Being final, they cannot be overridden again.
     */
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
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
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
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
