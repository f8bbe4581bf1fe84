/*
 * Epoxy model that holds a reply-title row's state (data, index, night mode, an all-replies flag
 * and a listener) and writes it onto a CommentDetailReplyTitleItem view that it builds in code.
 * Each chained setter marks a bit for its field and calls onMutation before changing anything, and
 * addTo rejects a model whose data was never set. A bind writes every property, unless the
 * recycled view last showed another model of this class, in which case it writes only the ones
 * that differ. handlePostBind then lets the view run its own bind, and equals and hashCode judge
 * the listener only by whether it is null.
 */
package comment.click;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import data.CommentDetailReplyTitle;

import net.lorrefen.freenovel.app.comment.CommentDetailFunction;
import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.CommentDetailReplyTitleItem;

public final class CommentDetailReplyTitleItemModel extends EpoxyModel<CommentDetailReplyTitleItem> implements GeneratedModel<CommentDetailReplyTitleItem> {
  /**
   * One bit per setter: 0 index, 1 commentDetail, 2 night, 3 data, 4 listener; addTo reads bit 3
   * and reset clears them all.
   */
  public final BitSet assignedFlags = new BitSet(5);
  public boolean commentDetail_Boolean = false;
  public int index_Int = 0;
  public boolean night_Boolean = false;
  public CommentDetailReplyTitle data_CommentDetailReplyTitle;
  public CommentDetailFunction listener_CommentDetailFunction;

  @Override
  public final void bind(CommentDetailReplyTitleItem object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so every
    // property is written.
    if (!(previousModel instanceof CommentDetailReplyTitleItemModel)) {
      bind(object);
      return;
    }
    CommentDetailReplyTitleItemModel that = (CommentDetailReplyTitleItemModel) previousModel;
    // Null-safe equality: two nulls count as equal, and a null against a non-null counts as a
    // change. The data goes straight into the view's field rather than through a setter.
    if ((data_CommentDetailReplyTitle != null ? !data_CommentDetailReplyTitle.equals(that.data_CommentDetailReplyTitle) : that.data_CommentDetailReplyTitle != null)) {
      object.data = data_CommentDetailReplyTitle;
    }
    // Example: previous index 2 and new index 3 with everything else equal, so only setIndex(3)
    // runs in this method.
    if (index_Int != that.index_Int) {
      object.setIndex((int) index_Int);
    }
    // Listeners are compared by nullness alone, as in equals, so replacing one non-null listener
    // with another does not reach the view in this path.
    if ((listener_CommentDetailFunction == null) != (that.listener_CommentDetailFunction == null)) {
      object.setListener(listener_CommentDetailFunction);
    }
    if (night_Boolean != that.night_Boolean) {
      object.setNight(night_Boolean);
    }
    if (commentDetail_Boolean != that.commentDetail_Boolean) {
      // The commentDetail flag is what feeds the view's all-replies setting.
      object.setAllReplies(commentDetail_Boolean);
    }
  }

  @Override
  public final void bind(CommentDetailReplyTitleItem object) {
    object.data = data_CommentDetailReplyTitle;
    object.setIndex((int) index_Int);
    object.setListener(listener_CommentDetailFunction);
    object.setNight(night_Boolean);
    object.setAllReplies(commentDetail_Boolean);
  }

  @Override
  public final void unbind(CommentDetailReplyTitleItem object) {
    // Drops the listener and clears the view's disposables, so a recycled view keeps no reference
    // to this model's callback or its pending work.
    super.unbind(object);
    object.setListener(null);
    object.getDisposables().clear();
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code at full parent width and wrapping content height; no layout
    // resource is involved, which is why getDefaultLayout and layout throw.
    CommentDetailReplyTitleItem v = new CommentDetailReplyTitleItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public final CommentDetailReplyTitleItemModel index(int index) {
    assignedFlags.set(0);
    // onMutation comes before the assignment, so a change that is refused once the model is added
    // to a controller throws while the field still holds its old value.
    onMutation();
    this.index_Int = index;
    return this;
  }

  public final CommentDetailReplyTitleItemModel commentDetail(boolean commentDetail) {
    assignedFlags.set(1);
    onMutation();
    this.commentDetail_Boolean = commentDetail;
    return this;
  }

  public final CommentDetailReplyTitleItemModel night(boolean night) {
    assignedFlags.set(2);
    onMutation();
    this.night_Boolean = night;
    return this;
  }

  public final CommentDetailReplyTitleItemModel data(CommentDetailReplyTitle data) {
    assignedFlags.set(3);
    onMutation();
    this.data_CommentDetailReplyTitle = data;
    return this;
  }

  public final CommentDetailReplyTitleItemModel listener(CommentDetailFunction listener) {
    assignedFlags.set(4);
    onMutation();
    this.listener_CommentDetailFunction = listener;
    return this;
  }

  public final CommentDetailReplyTitleItemModel withDefaultId() {
    // Every instance given this fixed id shares it, so a controller holding two of these models
    // would have duplicate ids.
    super.id("commentDetailReplyTitleItem");
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs only after the model has been handed to the controller, so a missing data
    // value surfaces as an exception out of the controller's model building.
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for data");
    }
  }

  @Override
  public final void handlePostBind(CommentDetailReplyTitleItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has written every property, so the view's own bind sees the complete state.
    object.bind();
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CommentDetailReplyTitleItem object, int position) {
    // Catches setter calls made between addTo and binding, which would leave the adapter's diff
    // out of step with what is drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // super.equals compares the state EpoxyModel itself keeps, such as the id, before the fields
    // of this class are checked.
    if (!(o instanceof CommentDetailReplyTitleItemModel) || !super.equals(o)) {
      return false;
    }
    CommentDetailReplyTitleItemModel that = (CommentDetailReplyTitleItemModel) o;
    if (commentDetail_Boolean != that.commentDetail_Boolean) {
      return false;
    }
    if (index_Int != that.index_Int) {
      return false;
    }
    if (night_Boolean != that.night_Boolean) {
      return false;
    }
    if (data_CommentDetailReplyTitle != null ? !data_CommentDetailReplyTitle.equals(that.data_CommentDetailReplyTitle) : that.data_CommentDetailReplyTitle != null) {
      return false;
    }
    return (listener_CommentDetailFunction == null) == (that.listener_CommentDetailFunction == null);
  }

  @Override
  public final int hashCode() {
    // Folds in the fields in the same order equals checks them, with the listener adding only 1 or
    // 0, so models that are equal always hash alike.
    int result = super.hashCode() * 28629151 + (commentDetail_Boolean ? 1 : 0);
    result = 31 * result + index_Int;
    result = 31 * result + (night_Boolean ? 1 : 0);
    result = 31 * result + (data_CommentDetailReplyTitle != null ? data_CommentDetailReplyTitle.hashCode() : 0);
    result = 31 * result + (listener_CommentDetailFunction != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CommentDetailReplyTitleItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, CommentDetailReplyTitleItem object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> reset() {
    // Clearing the flags along with the values means addTo fails again until data is set anew.
    this.assignedFlags.clear();
    commentDetail_Boolean = false;
    index_Int = 0;
    night_Boolean = false;
    data_CommentDetailReplyTitle = null;
    listener_CommentDetailFunction = null;
    super.reset();
    return this;
  }

  @Override
  public final String toString() {
    return "CommentDetailReplyTitleItemModel_{"
        + "isCommentDetail_Boolean=" + commentDetail_Boolean
        + ", index_Int=" + index_Int
        + ", night_Boolean=" + night_Boolean
        + ", data_CommentDetailReplyTitle=" + data_CommentDetailReplyTitle
        + "}"
        + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel<CommentDetailReplyTitleItem> show(boolean isShown) {
    super.show(isShown);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so the row fills the full width in a grid layout.
    return totalSpanCount;
  }
}
