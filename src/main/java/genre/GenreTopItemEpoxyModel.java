/*
 * Epoxy model that builds a GenreTopItem view in code, full width with wrapped height. It copies
 * onto that view a position, a selected position, a NewGenreGroup and a two-argument callback
 * taking the group and an Integer. Setters mark a bit in assignedFields and call onMutation before
 * storing, and addTo requires that group was set. The callback takes part in equality, hashing and
 * diffing only as null or non-null. handlePostBind calls the view's own bind once all fields are
 * copied, and each item spans a full grid row.
 */
package genre;

import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.NewGenreGroup;

import net.lorrefen.freenovel.app.genre.epoxy_models.GenreTopItem;

public final class GenreTopItemEpoxyModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 is realPos, 1 is selectPos, 2 is group and 3 is listener. addTo reads only bit 2, and
   * reset clears all of them.
   */
  public final BitSet assignedFields = new BitSet(4);

  public int realPos;

  public int selectPos;

  public NewGenreGroup group;

  public kotlin.jvm.functions.Function2<NewGenreGroup, Integer, kotlin.Unit> listener;

  public GenreTopItemEpoxyModel() {
    realPos = 0;
    selectPos = 0;
    listener = null;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    GenreTopItem view = new GenreTopItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checks that group(...) was called, not that the group is non-null. The throw follows
    // super.addTo, so the model has already been handed to the controller.
    if (!assignedFields.get(2)) {
      throw new IllegalStateException("A value is required for group");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GenreTopItemEpoxyModel) || !super.equals(o)) {
      return false;
    }
    GenreTopItemEpoxyModel that = (GenreTopItemEpoxyModel) o;
    if (realPos != that.realPos) {
      return false;
    }
    if (selectPos != that.selectPos) {
      return false;
    }
    // Groups compare with equals, and a null group matches only another null group.
    if (group != null ? !group.equals(that.group) : that.group != null) {
      return false;
    }
    // Two different non-null callbacks leave the models equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4, so the next step scales the base hash by 31^5
    int result = super.hashCode() * 923521;
    // For example, with a base hash of 0, realPos 1, selectPos 2, group null and no listener:
    // ((1*31+2)*31+0)*31+0 = 31713.
    result = 31 * result + realPos;
    result = 31 * result + selectPos;
    result = 31 * result + (group != null ? group.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "GenreTopItemModel_{"
        + "realPos_Int=" + realPos
        + ", selectPos_Int=" + selectPos
        + ", group_NewGenreGroup=" + group
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(Object object) {
    GenreTopItem epoxyView = (GenreTopItem) object;
    super.unbind(epoxyView);
    // Dropping the listener on unbind stops a recycled view from invoking this model's callback.
    epoxyView.setListener(null);
  }

  public final GenreTopItemEpoxyModel realPos(int realPos) {
    assignedFields.set(0);
    // onMutation precedes the write so that Epoxy can detect edits to a model that has already
    // been added.
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public final GenreTopItemEpoxyModel selectPos(int selectPos) {
    assignedFields.set(1);
    onMutation();
    this.selectPos = selectPos;
    return this;
  }

  public final GenreTopItemEpoxyModel group(NewGenreGroup group) {
    assignedFields.set(2);
    onMutation();
    this.group = group;
    return this;
  }

  public final GenreTopItemEpoxyModel listener(kotlin.jvm.functions.Function2<NewGenreGroup, Integer, kotlin.Unit> listener) {
    assignedFields.set(3);
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Forwards to id(CharSequence) while returning the concrete type for further chaining.
   */
  public final GenreTopItemEpoxyModel withId(String key) {
    super.id(key);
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
  public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final EpoxyModel id(Number[] ids) {
    super.id(ids);
    return this;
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
  public final int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to report.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final EpoxyModel reset() {
    // Returns to the constructor defaults with no assigned bits, so group must be set again before
    // addTo.
    assignedFields.clear();
    realPos = 0;
    selectPos = 0;
    group = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    GenreTopItem epoxyView = (GenreTopItem) object;
    // Confirms that the model did not change during bind, then lets the view apply the fields that
    // bind copied.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    epoxyView.bind();
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    GenreTopItem epoxyView = (GenreTopItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns totalSpanCount, for example 2 of 2 spans, so the item occupies a whole row.
    return totalSpanCount;
  }

  @Override
  public final void bind(Object object) {
    GenreTopItem epoxyView = (GenreTopItem) object;
    epoxyView.selectPos = selectPos;
    epoxyView.setListener(listener);
    epoxyView.realPos = realPos;
    epoxyView.group = group;
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    GenreTopItem epoxyView = (GenreTopItem) object;
    // Without a previous model of this type there is nothing to compare, so all four fields are
    // copied.
    if (!(previousModel instanceof GenreTopItemEpoxyModel)) {
      epoxyView.selectPos = selectPos;
      epoxyView.setListener(listener);
      epoxyView.realPos = realPos;
      epoxyView.group = group;
      return;
    }
    GenreTopItemEpoxyModel that = (GenreTopItemEpoxyModel) previousModel;
    if (selectPos != that.selectPos) {
      epoxyView.selectPos = selectPos;
    }
    // Compared only by null-ness, so a changed non-null callback is not passed to the view on this
    // path.
    if ((listener == null) != (that.listener == null)) {
      epoxyView.setListener(listener);
    }
    if (realPos != that.realPos) {
      epoxyView.realPos = realPos;
    }
    // A group that equals the previous one is not reassigned.
    if (group != null ? !group.equals(that.group) : that.group != null) {
      epoxyView.group = group;
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (GenreTopItem) object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    super.onVisibilityStateChanged(visibilityState, (GenreTopItem) object);
  }

  @Override
  public final int getViewType() {
    return 0;
  }

}
