/*
 * Epoxy list model for one ranked fan row, bound to item_fan_ranks through a ViewBindingHolder and
 * carrying a single BookReward. Setting the reward goes through onMutation, and the field takes
 * part in equals, hashCode and toString. So a changed reward changes the model's identity for
 * diffing and for the validation in a and b. reset clears the reward before the superclass reset.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.p0_2;

import app.model.BookReward;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class TopFansItemModel_ extends TopFansItemModel implements p0_2<ViewBindingHolder> {

  /**
   * Adds the model to the controller, then records its state through addWithDebugValidation for
   * the later checks.
   */
  @Override
  public final void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * Sets the string key; unlike the other setters it returns nothing, so it cannot start a chain.
   */
  public final void setTopFansItemId(String id) {
    super.id(id);
  }

  /**
   * onMutation runs before the write so Epoxy can reject a change made after the model was added
   * to a controller; null is accepted.
   */
  public final TopFansItemModel_ bookReward(BookReward bookReward) {
    onMutation();
    this.bookReward = bookReward;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_fan_ranks;
  }

  /**
   * Fails with the bind-call message if the state, bookReward included, differs from what was
   * recorded at add time.
   */
  @Override
  public final void a(int position, ViewBindingHolder object) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void b(int position, ViewBindingHolder object) {
    // Same check as a, with the message for a change made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TopFansItemModel_)) return false;
    if (!super.equals(o)) return false;
TopFansItemModel_ that = (TopFansItemModel_) o;
    // The null-safe comparison treats two null rewards as equal and a null against a non-null as
    // different; otherwise BookReward.equals decides.
    if (bookReward == null ? that.bookReward != null : !bookReward.equals(that.bookReward)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // A null reward adds 0; with a superclass hash of 1 and a reward hash of 5, the result is
    // 28629151 + 5 = 28629156.
    result = result + (bookReward != null ? bookReward.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "TopFansItemModel_{" +
        "bookReward=" + bookReward +
        "}" + super.toString();
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  /**
   * Clearing the reward before delegating makes a reset model hash and compare like one with no
   * reward.
   */
  @Override
  public final EpoxyModel reset() {
    bookReward = null;
    super.reset();
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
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

  @Override
  public final EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
