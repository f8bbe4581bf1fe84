/*
 * Describes a full-width MissionReadGroupItem row for an Epoxy controller. It holds four int
 * display values, a required list of child models and an optional MissionControllerSupplier
 * callback. bind and the fresh path of the two-argument bind both go through bindItem, which
 * pushes all six values. Otherwise the diffing bind pushes only fields that differ from the
 * previously bound model. a and b wrap binding with Epoxy's check that the model was not mutated
 * after being added, and a finishes with the view's own bind. equals and hashCode cover every
 * field, the callback only by nullness.
 */
package app.mission;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.p0_2;

import java.util.ArrayList;
import java.util.BitSet;

import net.lorrefen.freenovel.app.rewards.mission.MissionControllerSupplier;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadGroupItem;

public final class MissionReadGroupItemModel
  extends EpoxyModel
  implements p0_2
{
  /**
   * Six bits are reserved but only bit 4, standing for models, is read, in addTo. The four ints
   * default to 0 and the callback to null, and reset clears every bit.
   */
  public final BitSet requiredFlags = new BitSet(6);
  /**
   * Each int is compared exactly in equals, added directly in hashCode, and pushed through its own
   * setter.
   */
  public int totalReward = 0;
  public int buttonState = 0;
  public int pendingPos = 0;
  public int firstReadyPos = 0;
  public ArrayList models;
  public MissionControllerSupplier readingClickedListener = null;
  
  public MissionReadGroupItemModel() {}
  
  // Post-bind hook.
  @Override
  public final void a(int dataIndex, Object object)
  {
    MissionReadGroupItem view = (MissionReadGroupItem)object;
    // The state check comes first, so changing any of the six values during binding throws here
    // before the view's own bind runs.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", dataIndex);
    view.bind();
  }
  
  @Override
  public final void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the models bit is enforced, after the model was added; the ints may stay at 0.
    if (!requiredFlags.get(4)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }
  
  // Pre-bind hook.
  @Override
  public final void b(int dataIndex, Object object)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", dataIndex);
  }
  
  @Override
  public final void bind(Object object)
  {
    // Delegates to bindItem so the full bind and the fresh path of the diffing bind push exactly
    // the same values.
    bindItem((MissionReadGroupItem)object);
  }
  
  @Override
  public final View buildView(ViewGroup parent)
  {
    MissionReadGroupItem view = new MissionReadGroupItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
  
  /**
   * Every instance using this gets the same class-name id; it returns the concrete type for
   * chaining.
   */
  public final MissionReadGroupItemModel withDefaultId()
  {
    super.id("MissionReadGroupItemModel");
    return this;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof MissionReadGroupItemModel))
    {
      return false;
    }
    if (!super.equals(o))
    {
      return false;
    }
    MissionReadGroupItemModel that = (MissionReadGroupItemModel)o;
    // Ints are checked first, then the list by equals, then the callback by nullness only.
    if (totalReward != that.totalReward)
    {
      return false;
    }
    if (buttonState != that.buttonState)
    {
      return false;
    }
    if (pendingPos != that.pendingPos)
    {
      return false;
    }
    if (firstReadyPos != that.firstReadyPos)
    {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null)
    {
      return false;
    }
    if (readingClickedListener == null == (that.readingClickedListener == null)) {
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
    // With base hash h and every field zero or null, the result is h·31¹⁰ in wrapping int
    // arithmetic. Setting totalReward to 5 adds 5·31⁵ = 143145755, since five more multiplications
    // follow it.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + totalReward;
    result = 31 * result + buttonState;
    result = 31 * result + pendingPos;
    result = 31 * result + firstReadyPos;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (readingClickedListener != null ? 1 : 0);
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
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReadGroupItem)view);
  }
  
  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view)
  {
    super.onVisibilityStateChanged(visibilityState, (MissionReadGroupItem)view);
  }
  
  @Override
  public final EpoxyModel reset()
  {
    // All four ints return to 0 and models and the callback to null, as in a new instance.
    requiredFlags.clear();
    totalReward = 0;
    buttonState = 0;
    pendingPos = 0;
    firstReadyPos = 0;
    models = null;
    readingClickedListener = null;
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
    // Every field but the callback is printed.
    return "MissionReadGroupItemModel_{totalReward_Int=" + totalReward + ", buttonState_Int=" + buttonState + ", pendingPos_Int=" + pendingPos + ", firstReadyPos_Int=" + firstReadyPos + ", models_List=" + models + "}" + super.toString();
  }
  
  @Override
  public final void unbind(Object object)
  {
    super.unbind(object);
    // Only the callback is detached from the recycled view; the ints and list stay until the next
    // bind.
    MissionReadGroupItem view = (MissionReadGroupItem)object;
    view.setReadingClickedListener(null);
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
    // The fresh path calls bindItem. Otherwise each field is compared with the previous model and
    // set only on difference, in bindItem's order. If only pendingPos went from 2 to 3,
    // setPendingPos(3) is the only call, and a different non-null callback triggers nothing.
    if (!(previousModel instanceof MissionReadGroupItemModel))
    {
      bindItem((MissionReadGroupItem)object);
      return;
    }
    MissionReadGroupItemModel that = (MissionReadGroupItemModel)previousModel;
    if (buttonState != that.buttonState) {
      ((MissionReadGroupItem)object).setButtonState(buttonState);
    }
    if (firstReadyPos != that.firstReadyPos) {
      ((MissionReadGroupItem)object).setFirstReadyPos(firstReadyPos);
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      ((MissionReadGroupItem)object).setModels(models);
    }
    if (readingClickedListener == null != (that.readingClickedListener == null)) {
      ((MissionReadGroupItem)object).setReadingClickedListener(readingClickedListener);
    }
    if (pendingPos != that.pendingPos) {
      ((MissionReadGroupItem)object).setPendingPos(pendingPos);
    }
    if (totalReward != that.totalReward) {
      ((MissionReadGroupItem)object).setTotalReward(totalReward);
    }
  }
  
  /**
   * All six values are pushed unconditionally in a fixed order: button state, first ready
   * position, models, callback, pending position, total reward. Both bind paths rely on it, so a
   * new field must be added here and to the diff branch.
   */
  public final void bindItem(MissionReadGroupItem object)
  {
    object.setButtonState(buttonState);
    object.setFirstReadyPos(firstReadyPos);
    object.setModels(models);
    object.setReadingClickedListener(readingClickedListener);
    object.setPendingPos(pendingPos);
    object.setTotalReward(totalReward);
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
