/*
 * Describes a single MissionDailyItem row for an Epoxy controller, with a required BenefitItem, a
 * first-item flag and an optional Kotlin callback over BenefitItem. buildView creates the
 * full-width view in code. bind sets all three values, while the two-argument bind sets only those
 * differing from the previously bound model. The callback takes part in equals, hashCode and the
 * diffing bind only through whether it is null. unbind detaches the callback from the recycled
 * view.
 */
package app.mission;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionDailyItem;

import app.model.BenefitItem;

public final class MissionDailyItemModel
  extends EpoxyModel
  implements GeneratedModel
{
  /**
   * Only bit 1, which stands for daily, is ever read, in addTo. firstItem and dailyListener have
   * defaults and need no bit, and reset clears all bits.
   */
  public final BitSet requiredFlags = new BitSet(3);
  public boolean firstItem = false;
  public BenefitItem daily;
  /**
   * Only whether this is null matters to equals, hashCode and the diffing bind; its identity is
   * never compared.
   */
  public Function1<? super BenefitItem, Unit> dailyListener = null;
  
  public MissionDailyItemModel() {}
  
  // Post-bind hook.
  @Override
  public final void handlePostBind(Object object, int dataIndex)
  {
    MissionDailyItem view = (MissionDailyItem)object;
    // The state check runs before the view's own bind, so a field changed during bind throws here,
    // naming dataIndex.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", dataIndex);
    view.bind();
  }
  
  @Override
  public final void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This is the only required value; it is tested after the model was added, so a missing daily
    // aborts the controller's build.
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for daily");
    }
  }
  
  // Pre-bind hook.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int dataIndex)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", dataIndex);
  }
  
  /**
   * All three values reach the view unconditionally, listener first, then daily written into the
   * view's public field, then the first-item flag.
   */
  @Override
  public final void bind(Object object)
  {
    ((MissionDailyItem)object).setDailyListener(dailyListener);
    ((MissionDailyItem)object).daily = daily;
    ((MissionDailyItem)object).setFirstItem(firstItem);
  }
  
  @Override
  public final View buildView(ViewGroup parent)
  {
    MissionDailyItem view = new MissionDailyItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
  
  /**
   * Sets a string id but returns nothing, so unlike the id overloads below it cannot start a call
   * chain.
   */
  public final void withId(String id)
  {
    super.id(id);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof MissionDailyItemModel))
    {
      return false;
    }
    if (!super.equals(o))
    {
      return false;
    }
    MissionDailyItemModel that = (MissionDailyItemModel)o;
    if (firstItem != that.firstItem)
    {
      return false;
    }
    if (daily != null ? !daily.equals(that.daily) : that.daily != null)
    {
      return false;
    }
    // Equal nullness passes, so two different non-null callbacks still leave the models equal.
    if (dailyListener == null == (that.dailyListener == null)) {
      return true;
    }
    return false;
  }
  
  @Override
  public final int getDefaultLayout()
  {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount)
  {
    return totalSpanCount;
  }
  
  @Override
  public final int getViewType()
  {
    return 0;
  }
  
  @Override
  public final int hashCode()
  {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // firstItem adds 1 or 0, and a present listener adds 1. With base hash h, daily null,
    // firstItem true and a listener set, the result is ((h·31⁵ + 1)·31 + 0)·31 + 1 in int
    // arithmetic.
    result = 31 * result + (firstItem ? 1 : 0);
    result = 31 * result + (daily != null ? daily.hashCode() : 0);
    result = 31 * result + (dailyListener != null ? 1 : 0);
    return result;
  }
  
  @Override
  public final EpoxyModel hide()
  {
    super.hide();
    return this;
  }
  
  @Override
  public final EpoxyModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public final EpoxyModel layout(int layoutRes)
  {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }
  
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view)
  {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionDailyItem)view);
  }
  
  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view)
  {
    super.onVisibilityStateChanged(visibilityState, (MissionDailyItem)view);
  }
  
  @Override
  public final EpoxyModel reset()
  {
    requiredFlags.clear();
    // firstItem returns to false and daily and the listener to null, matching a freshly
    // constructed model.
    firstItem = false;
    daily = null;
    dailyListener = null;
    super.reset();
    return this;
  }
  
  @Override
  public final EpoxyModel show()
  {
    super.show();
    return this;
  }
  
  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride)
  {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  
  @Override
  public final String toString()
  {
    // The listener is left out of the text; only firstItem, daily and the base description appear.
    return "MissionDailyItemModel_{firstItem_Boolean=" + firstItem + ", daily_BenefitItem=" + daily + "}" + super.toString();
  }
  
  @Override
  public final void unbind(Object object)
  {
    super.unbind(object);
    MissionDailyItem view = (MissionDailyItem)object;
    view.setDailyListener(null);
  }
  
  @Override
  public final EpoxyModel id(Number... value)
  {
    super.id(value);
    return this;
  }
  
  @Override
  public final EpoxyModel show(boolean show)
  {
    super.show(show);
    return this;
  }
  
  @Override
  public final EpoxyModel id(long value1, long value2)
  {
    super.id(value1, value2);
    return this;
  }
  
  @Override
  public final EpoxyModel id(CharSequence value)
  {
    super.id(value);
    return this;
  }
  
  @Override
  public final void bind(Object object, EpoxyModel previousModel)
  {
    // Another model type means every value is set, as in bind. Otherwise setDailyListener runs
    // only when nullness flipped, for example from null to a callback, and daily and firstItem
    // only when they differ.
    if (!(previousModel instanceof MissionDailyItemModel))
    {
      ((MissionDailyItem)object).setDailyListener(dailyListener);
      ((MissionDailyItem)object).daily = daily;
      ((MissionDailyItem)object).setFirstItem(firstItem);
      return;
    }
    MissionDailyItemModel that = (MissionDailyItemModel)previousModel;
    if (dailyListener == null != (that.dailyListener == null)) {
      ((MissionDailyItem)object).setDailyListener(dailyListener);
    }
    if (daily != null ? !daily.equals(that.daily) : that.daily != null) {
      ((MissionDailyItem)object).daily = daily;
    }
    if (firstItem != that.firstItem) {
      ((MissionDailyItem)object).setFirstItem(firstItem);
    }
  }
  
  @Override
  public final EpoxyModel id(CharSequence key1, CharSequence... keys)
  {
    super.id(key1, keys);
    return this;
  }
  
  @Override
  public final EpoxyModel id(CharSequence key, long id)
  {
    super.id(key, id);
    return this;
  }
}
