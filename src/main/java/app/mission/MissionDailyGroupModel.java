/*
 * Describes one full-width MissionDailyGroup row for an Epoxy controller, holding a list of child
 * models and a title. buildView creates the view in code, and bind copies the fields onto it. The
 * two-argument bind compares with the previously bound model and pushes only what changed.
 * handlePreBind and handlePostBind wrap binding with Epoxy's check that the model was not mutated
 * after being added, and handlePostBind finishes by calling the view's own bind. equals and
 * hashCode cover the same two fields that the diffing bind compares.
 */
package app.mission;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionDailyGroup;

public final class MissionDailyGroupModel
  extends EpoxyModel
  implements GeneratedModel
{
  /**
   * Bit 0 stands for models and bit 1 for title; addTo reads only these two and reset clears every
   * bit. The fields are public, so whoever fills them must also set the matching bit or addTo
   * throws.
   */
  public final BitSet requiredFlags = new BitSet(3);
  public ArrayList models;
  public String title;
  
  public MissionDailyGroupModel() {}
  
  // Post-bind hook.
  @Override
  public final void handlePostBind(Object object, int dataIndex)
  {
    MissionDailyGroup view = (MissionDailyGroup)object;
    // Epoxy's check compares the state recorded when the model was added against the current
    // hashCode, so models and title must not be reassigned while the view binds.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", dataIndex);
    view.bind();
  }
  
  @Override
  public final void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run after both add calls, models first; a model missing either value stops the
    // controller's build with an IllegalStateException.
    if (!this.requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setModels");
    }
    if (!this.requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for title");
    }
  }
  
  // Pre-bind hook.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int dataIndex)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", dataIndex);
  }
  
  /**
   * The full bind always clears the view's daily listener, since this model carries none, then
   * sets the list and writes title straight into the view's public field.
   */
  @Override
  public final void bind(Object object)
  {
    ((MissionDailyGroup)object).setDailyListener(null);
    ((MissionDailyGroup)object).setModels(models);
    ((MissionDailyGroup)object).title = title;
  }
  
  @Override
  public final View buildView(ViewGroup parent)
  {
    MissionDailyGroup view = new MissionDailyGroup(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
  
  public final MissionDailyGroupModel withId(String id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof MissionDailyGroupModel))
    {
      return false;
    }
    if (!super.equals(o))
    {
      return false;
    }
    MissionDailyGroupModel that = (MissionDailyGroupModel)o;
    if (models != null ? !models.equals(that.models) : that.models != null)
    {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public final int getDefaultLayout()
  {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  /**
   * Returning the whole span count makes the group fill every column, for example all 3 of 3 in a
   * grid.
   */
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
    // Fields are folded in equals order, and each fixed zero still multiplies by 31. With models
    // and title both null the result is just super.hashCode() times 31 to the seventh power, in
    // wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + 0;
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
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionDailyGroup)view);
  }
  
  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view)
  {
    super.onVisibilityStateChanged(visibilityState, (MissionDailyGroup)view);
  }
  
  @Override
  public final EpoxyModel reset()
  {
    // The required bits are cleared too, so a reset model fails addTo until both values and their
    // bits are supplied again.
    requiredFlags.clear();
    models = null;
    title = null;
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
    return "MissionDailyGroupModel_{models_List=" + models + ", title_String=" + title + "}" + super.toString();
  }
  
  @Override
  public final void unbind(Object object)
  {
    super.unbind(object);
    MissionDailyGroup view = (MissionDailyGroup)object;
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
    // A previous model of another type gets the full treatment, including clearing the listener.
    // Otherwise only differing fields are written: if only title changed from "A" to "B",
    // setModels is skipped and the listener is left as it is.
    if (!(previousModel instanceof MissionDailyGroupModel))
    {
      ((MissionDailyGroup)object).setDailyListener(null);
      ((MissionDailyGroup)object).setModels(models);
      ((MissionDailyGroup)object).title = title;
      return;
    }
    MissionDailyGroupModel that = (MissionDailyGroupModel)previousModel;
    if (models != null ? !models.equals(that.models) : that.models != null) {
      ((MissionDailyGroup)object).setModels(models);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      ((MissionDailyGroup)object).title = title;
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
