/*
 * Epoxy model that builds a HotSearchBookItem in code and pushes a book, a click listener and a
 * visibility listener onto it. Each setter calls onMutation before changing a field, and book(...)
 * also marks bit 1 of setFields, which addTo requires. The two-argument bind compares against the
 * previously bound model and only pushes values that differ. Equality and hashing treat listeners
 * by null-ness alone. Visibility state changes are passed to the item's own listeners before the
 * base class sees them.
 */
package searchmodels;

import android.view.View;
import android.view.ViewGroup;

import app.model.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import net.lorrefen.freenovel.app.search.epoxy_models.HotSearchBookItem;

public final class HotSearchBookModel extends EpoxyModel implements GeneratedModel {
    /**
     * Required: addTo throws unless book(...) was called, though passing null still counts as set.
     */
    public SearchBook book;
    public Function1 listener = null;
    /**
     * realPos takes part in equals and hashCode, but neither bind pushes it onto the view.
     */
    public int realPos = 0;
    public Function1 visibleChangeListener = null;
    /**
     * Records which required setters ran; only bit 1 (book) is ever read, and 5 is just the
     * initial capacity.
     */
    public final BitSet setFields = new BitSet(5);

    // Checks after binding that the model was not changed during the bind
    @Override
    public final void handlePostBind(Object obj, int i) {
        HotSearchBookItem hotSearchBookItem = (HotSearchBookItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The item's own bind runs after the model's bind has copied every value onto it, so it
        // sees the complete state.
        hotSearchBookItem.bind();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after the model has already been added to the controller and validated.
        if (!this.setFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    // Checks before binding that the model was not changed since it was added
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        HotSearchBookItem hotSearchBookItem = (HotSearchBookItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object obj) {
        HotSearchBookItem hotSearchBookItem = (HotSearchBookItem) obj;
        hotSearchBookItem.setVisibleChangeListener(this.visibleChangeListener);
        // The model has no full-visibility field, so it always clears that listener; states 3 and
        // 4 then find null unless something else sets it.
        hotSearchBookItem.setFullVisibleChangeListener(null);
        hotSearchBookItem.book = this.book;
        hotSearchBookItem.setListener(this.listener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        HotSearchBookItem hotSearchBookItem = new HotSearchBookItem(viewGroup.getContext());
        // -2 is WRAP_CONTENT, so the item sizes to its content in both directions.
        hotSearchBookItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return hotSearchBookItem;
    }

    public final HotSearchBookModel book(SearchBook book) {
        // The bit is set before onMutation, and onMutation runs before the field changes, so
        // Epoxy's debug validation can object to edits made after adding.
        this.setFields.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public final HotSearchBookModel position(int position) {
        onMutation();
        this.realPos = position;
        return this;
    }

    public final HotSearchBookModel onClick(Function1<? super SearchBook, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final HotSearchBookModel onVisibilityChanged(Function1<? super Boolean, Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    public final HotSearchBookModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        SearchBook searchBook;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HotSearchBookModel) || !super.equals(obj)) {
            return false;
        }
        HotSearchBookModel hotSearchBookModel = (HotSearchBookModel) obj;
        // Listeners count only as present or absent, so replacing one lambda with another does not
        // make two models differ. The book uses its own equals, and two nulls match.
        return this.realPos == hotSearchBookModel.realPos && ((searchBook = this.book) == null ? hotSearchBookModel.book == null : searchBook.equals(hotSearchBookModel.book)) && (this.visibleChangeListener == null) == (hotSearchBookModel.visibleChangeListener == null) && (this.listener == null) == (hotSearchBookModel.listener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource backs this model; buildView creates the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole grid row; with 3 spans it
        // takes all 3.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: each listener adds 1 or 0. With a base hash of 0, realPos 2, a null book
        // and both listeners set: 2*31=62, *31=1922, +1=1923, *961=1848003, +1=1848004. Overflow
        // simply wraps.
        int hashCode = (super.hashCode() * 28629151) + this.realPos;
        SearchBook searchBook = this.book;
        return (((((hashCode * 31) + (searchBook != null ? searchBook.hashCode() : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 961) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        HotSearchBookItem hotSearchBookItem = (HotSearchBookItem) obj;
        String name = hotSearchBookItem.getBook().getName();
        int id = hotSearchBookItem.getBook().getId();
        System.identityHashCode(hotSearchBookItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, hotSearchBookItem);
    }

    // States 3 and 4 drive the full-visibility listener, 5 and 6 the visibility listener
    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        HotSearchBookItem hotSearchBookItem = (HotSearchBookItem) obj;
        switch (i) {
            case 0: {
                String name = hotSearchBookItem.getBook().getName();
                int id = hotSearchBookItem.getBook().getId();
                break;
            }
            case 1: {
                String name = hotSearchBookItem.getBook().getName();
                int id = hotSearchBookItem.getBook().getId();
                break;
            }
            case 2: {
                String name = hotSearchBookItem.getBook().getName();
                int id = hotSearchBookItem.getBook().getId();
                break;
            }
            case 3: {
                Function1 fullVisibleListener = hotSearchBookItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    // State 3 reports false to the full-visibility listener and state 4 reports
                    // true.
                    fullVisibleListener.invoke(Boolean.FALSE);
                }
                String name = hotSearchBookItem.getBook().getName();
                int id = hotSearchBookItem.getBook().getId();
                break;
            }
            case 4: {
                Function1 fullVisibleListener = hotSearchBookItem.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.TRUE);
                }
                String name = hotSearchBookItem.getBook().getName();
                int id = hotSearchBookItem.getBook().getId();
                break;
            }
            case 5: {
                Function1 visibleListener = hotSearchBookItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    // Polarity is reversed here: state 5 reports true to the visibility listener
                    // and state 6 reports false.
                    visibleListener.invoke(Boolean.TRUE);
                }
                String name = hotSearchBookItem.getBook().getName();
                int id = hotSearchBookItem.getBook().getId();
                break;
            }
            case 6: {
                Function1 visibleListener = hotSearchBookItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE);
                }
                String name = hotSearchBookItem.getBook().getName();
                int id = hotSearchBookItem.getBook().getId();
                break;
            }
            default: {
                hotSearchBookItem.getClass();
                break;
            }
        }
        // The base class handles the state only after the item's listeners have run.
        super.onVisibilityStateChanged(i, hotSearchBookItem);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bits means a reused model must have book set again, or addTo will throw.
        this.setFields.clear();
        this.realPos = 0;
        this.book = null;
        this.visibleChangeListener = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        return "HotSearchBookItemModel_{realPos_Int=" + this.realPos + ", book_SearchBook=" + this.book + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        HotSearchBookItem hotSearchBookItem = (HotSearchBookItem) obj;
        super.unbind(hotSearchBookItem);
        // Clearing all three callbacks leaves the recycled view holding no handler from this
        // model.
        hotSearchBookItem.setVisibleChangeListener(null);
        hotSearchBookItem.setFullVisibleChangeListener(null);
        hotSearchBookItem.setListener(null);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        HotSearchBookItem hotSearchBookItem = (HotSearchBookItem) obj;
        // When the previous model is of another type, every value is pushed, exactly as the
        // one-argument bind does.
        if (!(previouslyBoundModel instanceof HotSearchBookModel)) {
            hotSearchBookItem.setVisibleChangeListener(this.visibleChangeListener);
            hotSearchBookItem.setFullVisibleChangeListener(null);
            hotSearchBookItem.book = this.book;
            hotSearchBookItem.setListener(this.listener);
            return;
        }
        HotSearchBookModel hotSearchBookModel = (HotSearchBookModel) previouslyBoundModel;
        // The listener is only reassigned when its null-ness changes. If both models have one, the
        // view keeps the earlier instance, in line with equals.
        if ((this.visibleChangeListener == null) != (hotSearchBookModel.visibleChangeListener == null)) {
            hotSearchBookItem.setVisibleChangeListener(this.visibleChangeListener);
        }
        SearchBook searchBook = this.book;
        if (searchBook != null ? !searchBook.equals(hotSearchBookModel.book) : hotSearchBookModel.book != null) {
            hotSearchBookItem.book = this.book;
        }
        // Same null-ness rule as the visibility listener: two non-null click listeners leave the
        // view's current one in place.
        if ((this.listener == null) != (hotSearchBookModel.listener == null)) {
            hotSearchBookItem.setListener(this.listener);
        }
        // A changed realPos leaves the view untouched.
        if (this.realPos != hotSearchBookModel.realPos) {
            hotSearchBookItem.getClass();
        }
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }
}
