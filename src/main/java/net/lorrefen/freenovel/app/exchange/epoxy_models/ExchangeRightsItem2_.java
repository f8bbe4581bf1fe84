/*
 * Wraps ExchangeRightsItem2 as an Epoxy model that draws the item_benefit layout for one rights
 * entry, holding only a description string. Callers give each instance a string id, and rightDesc
 * sets the text through the mutation check. That check lets Epoxy reject changes made once the
 * model is added. equals and hashCode take in the description, so Epoxy's diff rebinds a row only
 * when its text or base state changes. The remaining overrides forward to EpoxyModel and return
 * this for chaining.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class ExchangeRightsItem2_ extends ExchangeRightsItem2 implements GeneratedModel {

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Several of these rows can sit in one controller, so each caller should pass its own string,
     * because Epoxy expects distinct ids there.
     */
    public final ExchangeRightsItem2_ withStringId(String stringId) {
        super.id(stringId);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_benefit;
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

    /**
     * Writes the field desc. The mutation check runs first and throws if the model is already
     * added while validation is on.
     */
    public ExchangeRightsItem2_ rightDesc(String rightDesc) {
        onMutation();
        this.desc = rightDesc;
        return this;
    }

    public ExchangeRightsItem2_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Same as spanSizeOverride, but it returns this class, so a chain can continue without a
        // cast.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // The description is cleared before the base reset, so a reused row shows no text left
        // over from its last use.
        super.desc = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the same class, equal base state and equal descriptions, with two null
        // descriptions counting as equal.
        if (o == this) return true;
        if (!(o instanceof ExchangeRightsItem2_)) return false;
        if (!super.equals(o)) return false;

        ExchangeRightsItem2_ that = (ExchangeRightsItem2_) o;

        if (this.desc != null ? !this.desc.equals(that.desc) : that.desc != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // 923521 is 31^4
        int result = super.hashCode() * 923521;
        // A null description adds 0, so a row with no text hashes like its base scaled by 31^5.
        result = 31 * result + (this.desc != null ? this.desc.hashCode() : 0);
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
        // The output shows the description followed by the base model's own text.
        return "ExchangeRightsItem2_{" +
                "desc=" + desc +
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
