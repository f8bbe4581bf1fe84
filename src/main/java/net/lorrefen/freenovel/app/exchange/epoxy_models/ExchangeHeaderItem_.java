/*
 * Wraps ExchangeHeaderItem as an Epoxy model that draws the item_rewards layout and carries a user
 * profile, a VIP detail and a callback that receives that detail. Each setter calls onMutation
 * before writing its field, so Epoxy can reject changes made once the model is added. The pre-bind
 * and post-bind hooks check that the model's state did not change across binding. equals and
 * hashCode cover all three fields, so a change to any of them makes Epoxy's diff treat the header
 * as changed. The id, show, hide, layout and span overrides only forward to EpoxyModel and return
 * this, which keeps the calls chainable.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class ExchangeHeaderItem_ extends ExchangeHeaderItem implements GeneratedModel {

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Lets Epoxy record the model's state when it is added, which the two bind-time checks
        // later compare against.
        addWithDebugValidation(epoxyController);
    }

    /**
     * Every header built this way gets the same id, so a controller should add at most one of
     * them.
     */
    public final ExchangeHeaderItem_ useDefaultId() {
        super.id("exchangeHeaderItem");
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_rewards;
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

    public ExchangeHeaderItem_ userInfo(app.model.UserProfile userInfo) {
        // The mutation check comes before the write, so a model that is already added is caught
        // before its field changes.
        onMutation();
        this.userInfo = userInfo;
        return this;
    }

    public ExchangeHeaderItem_ vipInfoDetail(app.model.UserVIPInfoDetail vipInfoDetail) {
        onMutation();
        // The argument named vipInfoDetail is stored in the field userVipInfo.
        this.userVipInfo = vipInfoDetail;
        return this;
    }

    public ExchangeHeaderItem_ callback(kotlin.jvm.functions.Function1<? super app.model.UserVIPInfoDetail, kotlin.Unit> callback) {
        onMutation();
        // Stored as clickHandler. It takes part in equals, so a new callback object can make an
        // otherwise equal header compare as different.
        this.clickHandler = callback;
        return this;
    }

    public ExchangeHeaderItem_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Same effect as spanSizeOverride, but the return type is this class, so a chain can go on
        // without a cast.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // All three fields are cleared before the base reset, so a reused model keeps no profile,
        // VIP detail or callback from its last use.
        super.userInfo = null;
        super.userVipInfo = null;
        super.clickHandler = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(final ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. Otherwise every field must match, and two nulls
        // count as equal.
        if (o != this) {
            if (!(o instanceof ExchangeHeaderItem_)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            ExchangeHeaderItem_ that = (ExchangeHeaderItem_) o;
            if (this.userInfo != null ? !this.userInfo.equals(that.userInfo) : that.userInfo != null) {
                return false;
            }
            if (this.userVipInfo != null ? !this.userVipInfo.equals(that.userVipInfo) : that.userVipInfo != null) {
                return false;
            }
            // Unless the callback class overrides equals, this compares object identity.
            if (this.clickHandler != null ? !this.clickHandler.equals(that.clickHandler) : that.clickHandler != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 923521 is 31^4
        int result = super.hashCode() * 923521;
        // Each field adds its hash to 31 times the running value, and a null field adds 0. Int
        // overflow simply wraps.
        result = 31 * result + (this.userInfo != null ? this.userInfo.hashCode() : 0);
        result = 31 * result + (this.userVipInfo != null ? this.userVipInfo.hashCode() : 0);
        result = 31 * result + (this.clickHandler != null ? this.clickHandler.hashCode() : 0);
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
        // The click handler is left out of the text.
        return "ExchangeHeaderItem_{" +
                "userInfo=" + userInfo +
                ", userVipInfo=" + userVipInfo +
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
