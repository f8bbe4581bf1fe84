/*
 * Epoxy list model for the top-fans empty row, binding a ViewBindingHolder to
 * item_top_fans_empty_layout and holding no data of its own. Callers give it its fixed key with
 * setTopFansEmptyItemId and then call addTo, which records its state for the checks that a and b
 * run later. Equality and hash code add nothing beyond the superclass.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.p0_2;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class TopFansEmptyItemModel_ extends TopFansEmptyItemModel
    implements p0_2<ViewBindingHolder> {

  /**
   * Adds the model to the controller first, then calls addWithDebugValidation, which records the
   * state that the checks in a and b compare against.
   */
  @Override
  public final void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * Every instance gets the same string key, so the empty row keeps one identity across rebuilds;
   * it returns the subclass type so calls can chain.
   */
  public final TopFansEmptyItemModel_ setTopFansEmptyItemId() {
    super.id("topFansEmptyItem");
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_top_fans_empty_layout;
  }

  @Override
  public final void a(int position, ViewBindingHolder object) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void b(int position, ViewBindingHolder object) {
    // Runs the same check as a, with a message that points to a change made between adding and
    // binding.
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

  /**
   * With no fields of its own, equality comes down to the type check plus the superclass
   * comparison.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TopFansEmptyItemModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * The product wraps on int overflow, which does no harm to hashing; for example, a superclass
   * hash of 2 gives 1847042.
   */
  @Override
  public final int hashCode() {
    // 31^4
    return super.hashCode() * 923521;
  }

  @Override
  public final String toString() {
    return "TopFansEmptyItemModel_{" +
        "}" + super.toString();
  }

  /**
   * These overrides only delegate and return this, but their declared type is EpoxyModel, so
   * chaining setTopFansEmptyItemId after them needs a cast.
   */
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

  @Override
  public final EpoxyModel reset() {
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
