/*
 * Epoxy model that builds a ReaderEndBookInfoItem in code and passes it a Book and an optional
 * Integer callback. addTo rejects the model unless book was set. Full bind copies both values and
 * the diff bind copies only changed ones. handlePostBind then runs the item's own bind. unbind
 * clears the callback before calling the item's unbind.
 */
package callbacks2;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.Book;

import net.lorrefen.freenovel.app.reader.end.epoxy.ReaderEndBookInfoItem;

public final class ReaderEndBookInfoModel extends EpoxyModel<ReaderEndBookInfoItem> implements GeneratedModel<ReaderEndBookInfoItem> {
    /**
     * Only bit 0, set by book, is read; addTo throws while it is clear.
     */
    public final BitSet assignedFields = new BitSet(2);
  public Book book_Book;

    /**
     * Optional callback taking an Integer; like the book, it is handed to the item in bind.
     */
    public kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener = null;


    @Override
    public void bind(ReaderEndBookInfoItem eventBookInfoItem) {
        eventBookInfoItem.book = book_Book;
        eventBookInfoItem.setListener(listener);
    }

    @Override
  public void bind(ReaderEndBookInfoItem eventBookInfoItem, EpoxyModel previousModel) {
    if (!(previousModel instanceof ReaderEndBookInfoModel)) {
      bind(eventBookInfoItem);
      return;
    }
    ReaderEndBookInfoModel that = (ReaderEndBookInfoModel) previousModel;
    // The book is copied when exactly one side is null, or when equals finds a difference.
    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
      eventBookInfoItem.book = book_Book;
    }
    // Callbacks are compared only by null-ness, so a different non-null callback is not copied by
    // this method.
    if ((listener == null) != (that.listener == null)) {
      eventBookInfoItem.setListener(listener);
    }
  }

  @Override
  public void unbind(ReaderEndBookInfoItem eventBookInfoItem) {
    super.unbind(eventBookInfoItem);
      eventBookInfoItem.setListener(null);
      // The listener is cleared first, then the item's own unbind runs.
      eventBookInfoItem.unbind();
  }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the base addTo and debug validation.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    public ReaderEndBookInfoModel book(Book book) {
        // The bit is set before the value, so even a null book counts as assigned.
        assignedFields.set(0);
        // onMutation before each write lets Epoxy detect changes after the model was added.
        onMutation();
        this.book_Book = book;
        return this;
    }

    public ReaderEndBookInfoModel listener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public ReaderEndBookInfoModel withStringId(String id) {
        super.id((CharSequence) id);
        return this;
    }

    @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span: the row takes the grid's whole width.
    return totalSpanCount;
  }

    @Override
    public int getViewType() {
        return 0;
    }

  @Override
  public void handlePostBind(ReaderEndBookInfoItem eventBookInfoItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after bind has copied the book and listener, so the item's bind reads them
        // already set.
        eventBookInfoItem.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ReaderEndBookInfoItem eventBookInfoItem, int position) {
        // Detects setter calls made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> reset() {
    // After reset, book and listener are null, and addTo throws until book is called again.
    this.assignedFields.clear();
    book_Book= null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
      public void onVisibilityStateChanged(int visibilityState, ReaderEndBookInfoItem eventBookInfoItem) {
    super.onVisibilityStateChanged(visibilityState, eventBookInfoItem);
  }

    @Override
      public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ReaderEndBookInfoItem eventBookInfoItem) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, eventBookInfoItem);
  }

    @Override
  public int getDefaultLayout() {
    // Both layout paths throw; the view is made in buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel<ReaderEndBookInfoItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
        // Hash combines the super hash, the book hash and whether a listener exists, the same
        // values equals compares.
        result = 28629151 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this){
      return true;
    }
      if (!(o instanceof ReaderEndBookInfoModel) || !super.equals(o)) {
          return false;
      }
    ReaderEndBookInfoModel that = (ReaderEndBookInfoModel) o;

    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
      return false;
    }

    if ((listener == null) != (that.listener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public String toString() {
    // The output shows the book but not the listener.
    return "ReaderEndBookInfoItemModel_{" +
        "book_Book=" + book_Book +
            "}" +
        super.toString();
  }

    @Override
    public View buildView(ViewGroup parent) {
        ReaderEndBookInfoItem eventBookInfoItem = new ReaderEndBookInfoItem(parent.getContext());
        // Width fills the parent and height wraps the content.
        eventBookInfoItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return eventBookInfoItem;
    }
}
