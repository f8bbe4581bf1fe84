/*
 * Epoxy model that builds an EndRecommendTagItem in code and copies a tagged book, its row
 * position and two callbacks onto it. The fluent setters call onMutation and store values, and
 * addTo rejects the model unless book was set. Full bind copies every field, while the diff bind
 * copies only what differs from the previous model. After the copy, handlePostBind runs the item's
 * own bind, and unbind detaches both callbacks.
 */
package callbacks2;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.ReaderEndAiTagBook;

import net.lorrefen.freenovel.app.reader.end.epoxy.EndRecommendTagItem;

/**
 * Model for EndRecommendTagItem
 */
public final class EndRecommendTagModel extends EpoxyModel<EndRecommendTagItem> implements GeneratedModel<EndRecommendTagItem> {
    /**
     * Tracks which required setters ran; only bit 1, set by book, is read, in addTo.
     */
    public final BitSet assignedFields = new BitSet(4);
  /**
   * Row position handed to the item; optional, and 0 until realPos is called.
   */
  public int realPos_Int = 0;

    public ReaderEndAiTagBook book_ReaderEndAiTagBook;

    /**
     * Click callback taking the book and its position; equals, hashCode and the diff bind look
     * only at whether it is null.
     */
    public kotlin.jvm.functions.Function2<? super ReaderEndAiTagBook, ? super Integer, kotlin.Unit> listener = null;

    public kotlin.jvm.functions.Function3<? super String, ? super Boolean, ? super Integer, kotlin.Unit> visibleChangeListener = null;


    @Override
  public void bind(EndRecommendTagItem eventRecommendTagItem) {
    // Copies all four values with no comparison; the diff bind falls back here when the previous
    // model is of another type.
    eventRecommendTagItem.setVisibleChangeListener(visibleChangeListener);

    eventRecommendTagItem.book = book_ReaderEndAiTagBook;


    eventRecommendTagItem.setListener(listener);


    eventRecommendTagItem.position = realPos_Int;

  }

  @Override
  public void bind(EndRecommendTagItem eventRecommendTagItem, EpoxyModel previousModel) {
    if (!(previousModel instanceof EndRecommendTagModel)) {
      bind(eventRecommendTagItem);
      return;
    }
    EndRecommendTagModel that = (EndRecommendTagModel) previousModel;
    // Callbacks are compared only by null-ness, so this method does not copy a switch from one
    // non-null callback to another.
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      eventRecommendTagItem.setVisibleChangeListener(visibleChangeListener);
    }
    // Null-aware check: the book is copied when exactly one side is null, or when equals reports a
    // difference.
    if (book_ReaderEndAiTagBook != null ? !book_ReaderEndAiTagBook.equals(that.book_ReaderEndAiTagBook) : that.book_ReaderEndAiTagBook != null) {
      eventRecommendTagItem.book = book_ReaderEndAiTagBook;
    }
    if ((listener == null) != (that.listener == null)) {
      eventRecommendTagItem.setListener(listener);
    }
    if (realPos_Int != that.realPos_Int) {
      eventRecommendTagItem.position = realPos_Int;
    }
  }

  @Override
  public void unbind(EndRecommendTagItem eventRecommendTagItem) {
    super.unbind(eventRecommendTagItem);
    eventRecommendTagItem.setListener(null);
    eventRecommendTagItem.setVisibleChangeListener(null);
    // Clearing the reusable tag views lets a recycled view start empty.
    eventRecommendTagItem.getRecycledViews().clear();
  }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the base addTo and debug validation; thrown when book was never called
        // since construction or the last reset.
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    public EndRecommendTagModel book(ReaderEndAiTagBook book) {
        // The bit is set before the value, so passing null still counts as assigned; only the
        // setter call is tracked.
        assignedFields.set(1);
        // onMutation comes before each write so Epoxy can reject changes to a model already added
        // to a controller.
        onMutation();
        this.book_ReaderEndAiTagBook = book;
        return this;
    }

    public EndRecommendTagModel realPos(int realPos) {
        onMutation();
        this.realPos_Int = realPos;
        return this;
    }

    public EndRecommendTagModel listener(kotlin.jvm.functions.Function2<? super ReaderEndAiTagBook, ? super Integer, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public EndRecommendTagModel visibleChangeListener(kotlin.jvm.functions.Function3<? super String, ? super Boolean, ? super Integer, kotlin.Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public EndRecommendTagModel withStringId(String id) {
        // Casting to CharSequence routes the call to the id(CharSequence) overload.
        super.id((CharSequence) id);
        return this;
    }

    @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes this row take the whole width of a grid.
    return totalSpanCount;
  }

    @Override
    public int getViewType() {
        // A fixed view type of 0 is used instead of a layout id; the view itself comes from
        // buildView.
        return 0;
    }

    @Override
    public void handlePostBind(EndRecommendTagItem eventRecommendTagItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the field copy, so the item's bind sees the book, position and both callbacks
        // already set.
        eventRecommendTagItem.bind();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EndRecommendTagItem eventRecommendTagItem, int position) {
        // Throws if a setter changed the model after it was added but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
  public EpoxyModel<EndRecommendTagItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> reset() {
    // With the bits cleared, addTo throws again until book is set anew.
    this.assignedFields.clear();
    realPos_Int=0;
    book_ReaderEndAiTagBook= null;
        this.listener = null;
      this.visibleChangeListener = null;
    super.reset();
    return this;
  }

    @Override
      public void onVisibilityStateChanged(int visibilityState, EndRecommendTagItem eventRecommendTagItem) {
    // The item is told the visibility state before the base class handles it.
    eventRecommendTagItem.notifyEvent(visibilityState);
    super.onVisibilityStateChanged(visibilityState, eventRecommendTagItem);
  }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EndRecommendTagItem eventRecommendTagItem) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, eventRecommendTagItem);
  }

    @Override
  public int getDefaultLayout() {
    // getDefaultLayout and layout both throw, because the view is created in buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel<EndRecommendTagItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
      // Combines the super hash with position, book hash and one flag per callback for whether it
      // is set, the same values equals compares.
      result = 28629151 * result + realPos_Int;
      result = 31 * result + (book_ReaderEndAiTagBook != null ? book_ReaderEndAiTagBook.hashCode() : 0);
      result = 31 * result + (listener != null ? 1 : 0);
      result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this){
      return true;
    }
      if (!(o instanceof EndRecommendTagModel) || !super.equals(o)) {
          return false;
      }
    EndRecommendTagModel that = (EndRecommendTagModel) o;

      if (realPos_Int != that.realPos_Int) {
          return false;
      }

    if (book_ReaderEndAiTagBook != null ? !book_ReaderEndAiTagBook.equals(that.book_ReaderEndAiTagBook) : that.book_ReaderEndAiTagBook != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public String toString() {
    // The printed form shows position and book, but not the callbacks.
    return "EndRecommendTagItemModel_{" +
        "realPos_Int=" + realPos_Int +
            ", book_ReaderEndAiTagBook=" + book_ReaderEndAiTagBook +
            "}" +
        super.toString();
  }

    @Override
    public View buildView(ViewGroup parent) {
        EndRecommendTagItem eventRecommendTagItem = new EndRecommendTagItem(parent.getContext());
        // Width matches the parent and height wraps the content.
        eventRecommendTagItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return eventRecommendTagItem;
    }

}
