/*
 * Builds the header shown above the payment-channel list as a model that holds a single-channel
 * flag and a no-argument callback, shown through the payment_item_channel_title layout. Each
 * setter reports the change through onMutation before it stores the value. The inherited id,
 * layout and visibility calls are narrowed so they return this model for chaining. The bind checks
 * compare the current hash with the one taken when the model was added to a controller, so
 * changing either field after adding trips them.
 */
package net.lorrefen.freenovel.app.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

/**
 * Header model. Only onlyOneChannel and listener decide equality, so only they can trigger
 * a rebind.
 */
public class PaymentChannelTitleItem_ extends PaymentChannelTitleItem
    implements GeneratedModel {

  // Post-bind state check
  @Override
  public final void handlePostBind(Object object, int position) {
    // Fails with this message if binding changed onlyOneChannel or listener, because the hash then
    // differs from the stored one.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Takes the hash that both bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  // Pre-bind state check
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public final PaymentChannelTitleItem_ withTitleId() {
    // Every call uses the same fixed string, so every title model gets the same ID; one controller
    // should hold only one of them, and the header keeps its identity across rebuilds.
    super.id("paymentChannelTitleItem");
    return this;
  }

  public final PaymentChannelTitleItem_ onlyOneChannel(boolean onlyOneChannel) {
    // Reports the change before the write so the base class can reject edits made after adding.
    onMutation();
    this.onlyOneChannel = onlyOneChannel;
    return this;
  }

  /**
   * Function0 takes no arguments, unlike the row callback, which receives a String.
   */
  public final PaymentChannelTitleItem_ listener(Function0<Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // Used unless layout(int) sets another resource.
    return R.layout.payment_item_channel_title;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentChannelTitleItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentChannelTitleItem_ that = (PaymentChannelTitleItem_) o;
    // The cheap boolean check comes before the callback comparison.
    if (onlyOneChannel != that.onlyOneChannel) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Worked example: with onlyOneChannel true and listener null, the result is super.hashCode()
    // times 31^6 plus 1*31 + 0 = 31, because the next step multiplies by 31 once more.
    result = result + (onlyOneChannel ? 1 : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // listener is not printed even though it affects equality.
    return "PaymentChannelTitleItem_{"
        + "onlyOneChannel=" + onlyOneChannel
        + "}"
        + super.toString();
  }

  @Override
  public final EpoxyModel reset() {
    // Fields return to their defaults first, then super.reset() handles the base-class state.
    onlyOneChannel = false;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(Number... ids) {
    // The base class merges the numbers into a single ID.
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence[] keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    // Overrides payment_item_channel_title for this instance only.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    // Passing false has the same effect as hide().
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

}
