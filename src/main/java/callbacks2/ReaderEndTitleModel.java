/*
 * Epoxy model for a ReaderEndTitleItem whose only state is the showTag flag, which it passes to
 * the item's setTitleVisible. No field is required, so addTo adds no check beyond the base class
 * and debug validation. After bind copies the flag, handlePostBind asks the item to
 * updateVisibility.
 */
package callbacks2;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import net.lorrefen.freenovel.app.reader.end.epoxy.ReaderEndTitleItem;

public final class ReaderEndTitleModel extends EpoxyModel<ReaderEndTitleItem> implements GeneratedModel<ReaderEndTitleItem> {
    /**
     * False by default and again after reset.
     */
    public boolean showTag = false;

    @Override
    public void bind(ReaderEndTitleItem eventTitleItem) {
        eventTitleItem.setTitleVisible(this.showTag);
    }

    @Override
  public void bind(ReaderEndTitleItem eventTitleItem, EpoxyModel previousModel) {
    if (!(previousModel instanceof ReaderEndTitleModel)) {
      bind(eventTitleItem);
      return;
    }
    ReaderEndTitleModel that = (ReaderEndTitleModel) previousModel;
    // Copied only when the flag changed; a previous model of another type falls back to the full
    // bind.
    if (this.showTag != that.showTag) {
      eventTitleItem.setTitleVisible(this.showTag);
    }
  }

  @Override
  public void unbind(ReaderEndTitleItem eventTitleItem) {
    // Nothing is cleared from the item here beyond what the base class does.
    super.unbind(eventTitleItem);
  }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public ReaderEndTitleModel showTag(boolean showTag) {
        // onMutation before the write lets Epoxy catch changes after the model was added.
        onMutation();
        this.showTag = showTag;
        return this;
    }

    public ReaderEndTitleModel withStringId(String id) {
        // The cast picks the id(CharSequence) overload.
        super.id((CharSequence) id);
        return this;
    }

    @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span, so the title takes the whole row.
    return totalSpanCount;
  }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(ReaderEndTitleItem eventTitleItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after setTitleVisible, so the item updates from the new flag.
        eventTitleItem.updateVisibility();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ReaderEndTitleItem eventTitleItem, int position) {
        // Detects setter calls made between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

  @Override
  public EpoxyModel<ReaderEndTitleItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> reset() {
    this.showTag = false;
    super.reset();
    return this;
  }

  @Override
      public void onVisibilityStateChanged(int visibilityState, ReaderEndTitleItem eventTitleItem) {
    super.onVisibilityStateChanged(visibilityState, eventTitleItem);
  }

    @Override
      public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ReaderEndTitleItem eventTitleItem) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, eventTitleItem);
  }

    @Override
  public int getDefaultLayout() {
    // Both layout paths throw; buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel<ReaderEndTitleItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Hash and equals both use only the base state plus showTag.
    result = 28629151 * result + (this.showTag ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this){
      return true;
    }
      if (!(o instanceof ReaderEndTitleModel) || !super.equals(o)) {
          return false;
      }
    ReaderEndTitleModel that = (ReaderEndTitleModel) o;
    if (this.showTag != that.showTag) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Prints showTag under the label showTag_Boolean, followed by the base string.
    return "ReaderEndTitleItemModel_{" +
        "showTag_Boolean=" + showTag +
            "}" +
        super.toString();
  }

    @Override
    public View buildView(ViewGroup parent) {
        ReaderEndTitleItem eventTitleItem = new ReaderEndTitleItem(parent.getContext());
        // Fills the parent's width and wraps its content's height.
        eventTitleItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return eventTitleItem;
    }
}
