/*
 * Builds one row of the payment-channel list as a chainable model that holds a payment channel, an
 * order type, a selected flag, a single-channel flag and a String callback, shown through the
 * channel_item layout. Each setter reports the change through onMutation before it stores the
 * value. The id, layout and visibility overrides return this model so calls can be chained. equals
 * and hashCode cover all five fields. The pre- and post-bind checks compare the current hash with
 * the one taken when the model was added, so a field change after adding is caught.
 */
package net.lorrefen.freenovel.app.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.PaymentChannel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class PaymentChannelItem_ extends PaymentChannelItem
    implements GeneratedModel {

  // Post-bind state check
  @Override
  public final void handlePostBind(Object object, int position) {
    // Runs after binding: if the bind code changed a field, the hash no longer matches the stored
    // one and the base class reports this message with the position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the controller and this model's hash at the time of adding, which the later bind
    // checks compare against.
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

  /**
   * The base class turns the string into the numeric ID, so the same string always gives the same
   * ID and a row keeps its identity across rebuilds.
   */
  public final PaymentChannelItem_ withId(String id) {
    super.id(id);
    return this;
  }

  public final PaymentChannelItem_ paymentChannel(PaymentChannel paymentChannel) {
    // Called before the field changes so the base class can refuse an edit to a model that is
    // already added to a controller.
    onMutation();
    this.paymentChannel = paymentChannel;
    return this;
  }

  public final PaymentChannelItem_ orderType(int orderType) {
    onMutation();
    this.orderType = orderType;
    return this;
  }

  public final PaymentChannelItem_ selected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public final PaymentChannelItem_ onlyOneChannel(boolean onlyOneChannel) {
    onMutation();
    this.onlyOneChannel = onlyOneChannel;
    return this;
  }

  /**
   * equals compares the callback with equals, so a new callback object that is not equal to the
   * old one makes the model unequal and forces a rebind.
   */
  public final PaymentChannelItem_ listener(Function1<? super String, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // This layout is used unless layout(int) sets another one.
    return R.layout.channel_item;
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
    if (!(o instanceof PaymentChannelItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentChannelItem_ that = (PaymentChannelItem_) o;
    // Null-safe comparison: two nulls match, but a null and a non-null do not.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (paymentChannel != null ? !paymentChannel.equals(that.paymentChannel) : that.paymentChannel != null) {
      return false;
    }
    if (orderType != that.orderType) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if (onlyOneChannel != that.onlyOneChannel) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Worked example: with listener and paymentChannel null, orderType 2, selected true and
    // onlyOneChannel false, the steps give super.hashCode() times 31^9 plus 2*31^2 + 1*31 + 0 =
    // 1953, and int overflow wraps silently.
    result = result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + (paymentChannel != null ? paymentChannel.hashCode() : 0);
    result = 31 * result + orderType;
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (onlyOneChannel ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // listener is left out of the text even though equals and hashCode use it.
    return "PaymentChannelItem_{"
        + "paymentChannel=" + paymentChannel
        + ", orderType=" + orderType
        + ", selected=" + selected
        + ", onlyOneChannel=" + onlyOneChannel
        + "}"
        + super.toString();
  }

  @Override
  public final EpoxyModel reset() {
    // Clears every field to its Java default before super.reset() restores the base-class state,
    // so a reused instance keeps no earlier channel or callback.
    listener = null;
    paymentChannel = null;
    orderType = 0;
    selected = false;
    onlyOneChannel = false;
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
    // The base class combines the numbers into one ID.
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
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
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
    // show(false) hides the row in the same way as hide().
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

}
