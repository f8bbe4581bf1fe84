/*
 * Describes a full-width MissionReadChapterGroupItem row for an Epoxy controller. It carries a
 * required list of mission data and two optional callbacks typed MissionControllerFunction and
 * MissionControllerSupplier. addTo insists that the data bit is set. bind pushes the data and both
 * callbacks. The two-argument bind updates the data only when the lists differ by equals, and a
 * callback only when its nullness flipped. Methods a and b surround binding with Epoxy's state
 * check, and a ends by calling the view's own bind. unbind clears both callbacks from the recycled
 * view.
 */
package app.mission;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.p0_2;

import java.util.BitSet;
import java.util.List;

import net.lorrefen.freenovel.app.rewards.mission.MissionControllerFunction;
import net.lorrefen.freenovel.app.rewards.mission.MissionControllerSupplier;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadChapterGroupItem;

public final class MissionReadChapterGroupItemModel
  extends EpoxyModel
  implements p0_2
{
  /**
   * Only bit 0, which stands for missionData, is read, in addTo. The callbacks are optional, and
   * reset clears every bit.
   */
  public final BitSet requiredFlags = new BitSet(3);
  public List missionData;
  /**
   * Both callback fields count only as present or absent in equals, hashCode and the diffing bind.
   */
  public MissionControllerFunction readingClickedListener = null;
  public MissionControllerSupplier goReadingClickedListener = null;
  
  public MissionReadChapterGroupItemModel() {}
  
  // Post-bind hook.
  @Override
  public final void a(int dataIndex, Object object)
  {
    MissionReadChapterGroupItem view = (MissionReadChapterGroupItem)object;
    // Throws if the model's hashCode moved since it was added, so missionData must not be replaced
    // while the view binds. The view's bind then runs last.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", dataIndex);
    view.bind();
  }
  
  @Override
  public final void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Tested after the model was added; without its bit the controller's build stops with an
    // IllegalStateException.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setMissionData");
    }
  }
  
  // Pre-bind hook.
  @Override
  public final void b(int dataIndex, Object object)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", dataIndex);
  }
  
  /**
   * The data goes in first, then the go-reading callback, then the reading callback, all
   * unconditionally.
   */
  @Override
  public final void bind(Object object)
  {
    ((MissionReadChapterGroupItem)object).setMissionData(missionData);
    ((MissionReadChapterGroupItem)object).setGoReadingClickedListener(goReadingClickedListener);
    ((MissionReadChapterGroupItem)object).setReadingClickedListener(readingClickedListener);
  }
  
  @Override
  public final View buildView(ViewGroup parent)
  {
    MissionReadChapterGroupItem view = new MissionReadChapterGroupItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
  
  /**
   * Uses the fixed class-name string as id, so every instance given this id shares it. It returns
   * the concrete type so calls can chain.
   */
  public final MissionReadChapterGroupItemModel withDefaultId()
  {
    super.id("MissionReadChapterGroupItemModel");
    return this;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof MissionReadChapterGroupItemModel))
    {
      return false;
    }
    if (!super.equals(o))
    {
      return false;
    }
    MissionReadChapterGroupItemModel that = (MissionReadChapterGroupItemModel)o;
    // Lists compare by contents with equals, so a new list holding equal items leaves the models
    // equal.
    if (missionData != null ? !missionData.equals(that.missionData) : that.missionData != null)
    {
      return false;
    }
    // Callbacks compare by nullness alone: two different non-null callbacks are treated as equal.
    if (readingClickedListener == null != (that.readingClickedListener == null)) {
      return false;
    }
    if (goReadingClickedListener == null == (that.goReadingClickedListener == null)) {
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
    // With base hash h, missionData null and both callbacks set, the folds give h·31⁷ + 32. The 1
    // added at the reading step is multiplied once by 31, and the last 1 is added directly, all in
    // wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (missionData != null ? missionData.hashCode() : 0);
    result = 31 * result + (readingClickedListener != null ? 1 : 0);
    result = 31 * result + (goReadingClickedListener != null ? 1 : 0);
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
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReadChapterGroupItem)view);
  }
  
  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view)
  {
    super.onVisibilityStateChanged(visibilityState, (MissionReadChapterGroupItem)view);
  }
  
  @Override
  public final EpoxyModel reset()
  {
    // Callbacks go back to null along with the data, matching the field defaults.
    requiredFlags.clear();
    missionData = null;
    readingClickedListener = null;
    goReadingClickedListener = null;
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
    // Only the data list is printed; the callbacks are omitted.
    return "MissionReadChapterGroupItemModel_{missionData_List=" + missionData + "}" + super.toString();
  }
  
  @Override
  public final void unbind(Object object)
  {
    // Both callbacks are cleared so a recycled view keeps none from its last binding. The data
    // list stays set until the next bind.
    super.unbind(object);
    MissionReadChapterGroupItem view = (MissionReadChapterGroupItem)object;
    view.setReadingClickedListener(null);
    view.setGoReadingClickedListener(null);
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
    // Another model type gets a full bind in the same order as bind. Otherwise the data is set
    // only if the lists differ, and each callback only when its nullness differs from the previous
    // model's.
    if (!(previousModel instanceof MissionReadChapterGroupItemModel))
    {
      ((MissionReadChapterGroupItem)object).setMissionData(missionData);
      ((MissionReadChapterGroupItem)object).setGoReadingClickedListener(goReadingClickedListener);
      ((MissionReadChapterGroupItem)object).setReadingClickedListener(readingClickedListener);
      return;
    }
    MissionReadChapterGroupItemModel that = (MissionReadChapterGroupItemModel)previousModel;
    if (missionData != null ? !missionData.equals(that.missionData) : that.missionData != null) {
      ((MissionReadChapterGroupItem)object).setMissionData(missionData);
    }
    if (goReadingClickedListener == null != (that.goReadingClickedListener == null)) {
      ((MissionReadChapterGroupItem)object).setGoReadingClickedListener(goReadingClickedListener);
    }
    if (readingClickedListener == null != (that.readingClickedListener == null)) {
      ((MissionReadChapterGroupItem)object).setReadingClickedListener(readingClickedListener);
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
