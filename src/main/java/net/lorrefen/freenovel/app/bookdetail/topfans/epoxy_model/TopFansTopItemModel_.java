/*
 * Epoxy list model for the header row of the top-fans list, bound to item_top_fans_top_layout and
 * holding a list of BookReward entries. The list is set through onMutation and takes part in
 * equals, hashCode and toString, which the checks in a and b and the list diffing both rely on.
 * reset sets the list back to null before the superclass reset.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.p0_2;

import java.util.List;

import app.model.BookReward;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class TopFansTopItemModel_ extends TopFansTopItemModel implements p0_2<ViewBindingHolder> {

  /**
   * Adds the model to the controller, then records its state with addWithDebugValidation for the
   * checks in a and b.
   */
  @Override
  public final void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * Sets the string key and returns the subclass type, so topList can be chained after it.
   */
  public final TopFansTopItemModel_ setTopFansTopItemId(String id) {
    super.id(id);
    return this;
  }

  /**
   * The list is stored as given, after onMutation; later edits to its elements skip onMutation but
   * still change equals and hashCode, so they can trip the checks in a and b.
   */
  public final TopFansTopItemModel_ topList(List<BookReward> topList) {
    onMutation();
    this.topList = topList;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_top_fans_top_layout;
  }

  @Override
  public final void a(int position, ViewBindingHolder object) {
    // Fails with the bind-call message if the state, list contents included, differs from what was
    // recorded at add time.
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
    if (!(o instanceof TopFansTopItemModel_)) return false;
    if (!super.equals(o)) return false;
TopFansTopItemModel_ that = (TopFansTopItemModel_) o;
    // List.equals compares element by element in order, so two distinct lists with equal
    // BookReward entries match.
    if (topList == null ? that.topList != null : !topList.equals(that.topList)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // Under the List contract an empty list hashes to 1, so with a superclass hash of 1 the result
    // is 28629151 + 1 = 28629152; a null list adds 0.
    result = result + (topList != null ? topList.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "TopFansTopItemModel_{" +
        "topList=" + topList +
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

  @Override
  public final EpoxyModel reset() {
    // The list is dropped before delegating, so a reset model compares like one that never had a
    // list.
    topList = null;
    super.reset();
    return this;
  }

  /**
   * The id, layout and span overrides only delegate and return this, typed as EpoxyModel, so
   * chaining topList after them needs a cast.
   */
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
