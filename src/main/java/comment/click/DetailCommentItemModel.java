/*
 * Epoxy model for one comment row: it holds a Comment, an index, divider, night and detail flags
 * and three listeners, and writes them onto a DetailCommentItem view that it builds in code. Each
 * chained setter marks a bit for its field and calls onMutation first, and addTo rejects a model
 * with no comment. A full bind goes through bindTo, while a bind against an earlier model of this
 * class writes only the properties that differ; handlePostBind then runs the view's bind.
 * Unbinding clears four listener slots on the view, and visibility-state changes are forwarded to
 * the view before EpoxyModel's own handling.
 */
package comment.click;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import util.DimenUtils;

import app.model.Comment;

import net.lorrefen.freenovel.app.comment.CommentDetailBiFunction;
import net.lorrefen.freenovel.app.comment.CommentDetailFunction;
import net.lorrefen.freenovel.app.comment.CommentDetailTriFunction;
import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.DetailCommentItem;

public final class DetailCommentItemModel extends EpoxyModel<DetailCommentItem> implements GeneratedModel<DetailCommentItem> {
  /**
   * Bits: 0 index, 1 showDivider, 3 night, 4 detail, 5 comment, 6 listener, 7
   * replyCommentListener, 8 commentDetailListener, and bit 2 chooses the start padding in the bind
   * methods. Only bit 5 is required by addTo.
   */
  public final BitSet assignedFlags = new BitSet(10);
  public int index_Int = 0;
  public boolean showDivider_Boolean = false;
  public boolean night_Boolean = false;
  public boolean detail_Boolean = false;
  public Comment comment_Comment;
  public CommentDetailTriFunction listener_CommentDetailTriFunction;
  public CommentDetailBiFunction replyCommentListener_CommentDetailBiFunction;
  public CommentDetailFunction commentDetailListener_CommentDetailFunction;

  @Override
  public final void bind(DetailCommentItem object, EpoxyModel previousModel) {
    // Falls back to bindTo when the recycled view last showed some other model type, since there
    // is no earlier state to compare against.
    if (!(previousModel instanceof DetailCommentItemModel)) {
      bindTo(object);
      return;
    }
    DetailCommentItemModel that = (DetailCommentItemModel) previousModel;
    // Each check below mirrors one field of equals, and only a differing value is written; for
    // example, a previous detail of false and a new one of true leads to a single setDetail(true)
    // among these checks.
    if (showDivider_Boolean != that.showDivider_Boolean) {
      object.setShowDivider(showDivider_Boolean);
    }
    // an assigned padding is always 0, so only a change back to the default needs applying
    if (!assignedFlags.get(2) && that.assignedFlags.get(2)) {
      object.setCustomPaddingStart((int) DimenUtils.toPx(0));
    }
    if (detail_Boolean != that.detail_Boolean) {
      object.setDetail(detail_Boolean);
    }
    // Listeners count as different only when one is null and the other is not, so swapping one
    // non-null callback for another leaves the view's listener untouched in this path.
    if ((replyCommentListener_CommentDetailBiFunction == null) != (that.replyCommentListener_CommentDetailBiFunction == null)) {
      object.setReplyCommentListener(replyCommentListener_CommentDetailBiFunction);
    }
    if (index_Int != that.index_Int) {
      object.setIndex((int) index_Int);
    }
    if ((listener_CommentDetailTriFunction == null) != (that.listener_CommentDetailTriFunction == null)) {
      object.setListener(listener_CommentDetailTriFunction);
    }
    // Null-safe comparison; the comment goes straight into the view's public field with no setter.
    if ((comment_Comment != null ? !comment_Comment.equals(that.comment_Comment) : that.comment_Comment != null)) {
      object.comment = comment_Comment;
    }
    if (night_Boolean != that.night_Boolean) {
      object.setNight(night_Boolean);
    }
    if ((commentDetailListener_CommentDetailFunction == null) != (that.commentDetailListener_CommentDetailFunction == null)) {
      object.setCommentDetailListener(commentDetailListener_CommentDetailFunction);
    }
  }

  @Override
  public final void bind(DetailCommentItem object) {
    // A full bind uses bindTo, the same method the diff path falls back to when the previous model
    // is of another type.
    bindTo(object);
  }

  public final void bindTo(DetailCommentItem object) {
    object.setShowDivider(showDivider_Boolean);
    // With bit 2 set the padding is the literal 0; otherwise the value comes from
    // DimenUtils.toPx(0).
    if (assignedFlags.get(2)) {
      object.setCustomPaddingStart((int) 0);
    } else {
      object.setCustomPaddingStart((int) DimenUtils.toPx(0));
    }
    // The full-visible listener is cleared on every full bind, while the diff path leaves it as it
    // was.
    object.setFullVisibleChangeListener(null);
    object.setDetail(detail_Boolean);
    object.setReplyCommentListener(replyCommentListener_CommentDetailBiFunction);
    object.setIndex((int) index_Int);
    object.setListener(listener_CommentDetailTriFunction);
    // Assigned before handlePostBind calls the view's bind, which therefore sees the current
    // comment.
    object.comment = comment_Comment;
    object.setNight(night_Boolean);
    object.setCommentDetailListener(commentDetailListener_CommentDetailFunction);
  }

  @Override
  public final void unbind(DetailCommentItem object) {
    // Clearing the four listener slots keeps a recycled view from calling back into this model's
    // handlers.
    super.unbind(object);
    object.setListener(null);
    object.setFullVisibleChangeListener(null);
    object.setReplyCommentListener(null);
    object.setCommentDetailListener(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    DetailCommentItem v = new DetailCommentItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public final DetailCommentItemModel comment(Comment comment) {
    assignedFlags.set(5);
    // onMutation runs before the field changes, so a change refused after the model is added to a
    // controller leaves the old value in place.
    onMutation();
    this.comment_Comment = comment;
    return this;
  }

  public final DetailCommentItemModel index(int index) {
    assignedFlags.set(0);
    onMutation();
    this.index_Int = index;
    return this;
  }

  public final DetailCommentItemModel showDivider(boolean showDivider) {
    assignedFlags.set(1);
    onMutation();
    this.showDivider_Boolean = showDivider;
    return this;
  }

  public final DetailCommentItemModel night(boolean night) {
    assignedFlags.set(3);
    onMutation();
    this.night_Boolean = night;
    return this;
  }

  public final DetailCommentItemModel detail(boolean detail) {
    assignedFlags.set(4);
    onMutation();
    this.detail_Boolean = detail;
    return this;
  }

  public final DetailCommentItemModel listener(CommentDetailTriFunction listener) {
    assignedFlags.set(6);
    onMutation();
    this.listener_CommentDetailTriFunction = listener;
    return this;
  }

  public final DetailCommentItemModel replyCommentListener(CommentDetailBiFunction listener) {
    assignedFlags.set(7);
    onMutation();
    this.replyCommentListener_CommentDetailBiFunction = listener;
    return this;
  }

  public final DetailCommentItemModel commentDetailListener(CommentDetailFunction listener) {
    assignedFlags.set(8);
    onMutation();
    this.commentDetailListener_CommentDetailFunction = listener;
    return this;
  }

  public final DetailCommentItemModel withId(String epoxyModelID) {
    // The caller supplies the id string, so distinct comments need distinct strings to keep ids
    // unique within a controller.
    super.id(epoxyModelID);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is already with the controller, so a missing comment throws out of
    // the controller's model building.
    if (!assignedFlags.get(5)) {
      throw new IllegalStateException("A value is required for comment");
    }
  }

  @Override
  public final void handlePostBind(DetailCommentItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Follows every property write, so the view's bind sees the whole state.
    object.bind();
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCommentItem object, int position) {
    // Rejects setter calls made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // super.equals first compares what EpoxyModel itself tracks, before the fields here.
    if (!(o instanceof DetailCommentItemModel) || !super.equals(o)) {
      return false;
    }
    DetailCommentItemModel that = (DetailCommentItemModel) o;
    if (index_Int != that.index_Int) {
      return false;
    }
    if (showDivider_Boolean != that.showDivider_Boolean) {
      return false;
    }
    if (night_Boolean != that.night_Boolean) {
      return false;
    }
    if (detail_Boolean != that.detail_Boolean) {
      return false;
    }
    if (comment_Comment != null ? !comment_Comment.equals(that.comment_Comment) : that.comment_Comment != null) {
      return false;
    }
    // The three listeners compare by nullness only, matching the diff bind and hashCode.
    if ((listener_CommentDetailTriFunction == null) != (that.listener_CommentDetailTriFunction == null)) {
      return false;
    }
    if ((replyCommentListener_CommentDetailBiFunction == null) != (that.replyCommentListener_CommentDetailBiFunction == null)) {
      return false;
    }
    return (commentDetailListener_CommentDetailFunction == null) == (that.commentDetailListener_CommentDetailFunction == null);
  }

  @Override
  public final int hashCode() {
    // Mixes in the fields in the order equals checks them, with each listener adding only 1 or 0,
    // so equal models hash alike.
    int result = super.hashCode() * 28629151 + index_Int;
    result = 31 * result + (showDivider_Boolean ? 1 : 0);
    result = 961 * result + (night_Boolean ? 1 : 0);
    result = 31 * result + (detail_Boolean ? 1 : 0);
    result = 31 * result + (comment_Comment != null ? comment_Comment.hashCode() : 0);
    result = 31 * result + (listener_CommentDetailTriFunction != null ? 1 : 0);
    result = 961 * result + (replyCommentListener_CommentDetailBiFunction != null ? 1 : 0);
    result = 31 * result + (commentDetailListener_CommentDetailFunction != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final DetailCommentItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DetailCommentItem object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, DetailCommentItem object) {
    // The view hears the new visibility state before EpoxyModel's own handling runs.
    object.onVisibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final EpoxyModel<DetailCommentItem> reset() {
    // Clearing the flags resets the padding choice and makes addTo demand a comment again.
    this.assignedFlags.clear();
    index_Int = 0;
    showDivider_Boolean = false;
    night_Boolean = false;
    detail_Boolean = false;
    comment_Comment = null;
    listener_CommentDetailTriFunction = null;
    replyCommentListener_CommentDetailBiFunction = null;
    commentDetailListener_CommentDetailFunction = null;
    super.reset();
    return this;
  }

  @Override
  public final String toString() {
    // The padding entry is fixed text because no padding field is kept, and the listeners are left
    // out of the string.
    return "DetailCommentItemModel_{"
        + "index_Int=" + index_Int
        + ", showDivider_Boolean=" + showDivider_Boolean
        + ", customPaddingStart_Int=0"
        + ", night_Boolean=" + night_Boolean
        + ", detail_Boolean=" + detail_Boolean
        + ", comment_Comment=" + comment_Comment
        + "}"
        + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel<DetailCommentItem> show(boolean isShown) {
    super.show(isShown);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full grid width.
    return totalSpanCount;
  }
}
