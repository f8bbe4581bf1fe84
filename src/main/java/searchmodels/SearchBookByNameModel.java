/*
 * Epoxy model that builds a full-width SearchBookByNameItem in code and gives it a book, the book
 * name and a callback. book(...) and bookName(...) mark bits 0 and 1 of setFields, and addTo
 * requires both. The listener is optional and untracked. The two-argument bind diffs against the
 * previous model, and equals and hashCode judge the callback by null-ness only. Visibility hooks
 * just cast the view and forward it to the base class.
 */
package searchmodels;

import android.view.View;
import android.view.ViewGroup;

import app.model.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import net.lorrefen.freenovel.app.search.SearchUiCallback;
import net.lorrefen.freenovel.app.search.epoxy_models.SearchBookByNameItem;

public final class SearchBookByNameModel extends EpoxyModel implements GeneratedModel {
    public SearchBook book;
    public String bookName;
    /**
     * Handed to the view as a Function1, so any non-null callback must also implement that
     * interface or the cast throws.
     */
    public SearchUiCallback listener = null;
    /**
     * Bit 0 marks book and bit 1 marks bookName; the capacity of 3 is only a hint.
     */
    public final BitSet setFields = new BitSet(3);

    // Checks after binding that the model was not changed during the bind
    @Override
    public final void handlePostBind(Object obj, int i) {
        SearchBookByNameItem searchBookByNameItem = (SearchBookByNameItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        searchBookByNameItem.bind();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        BitSet bitSet = this.setFields;
        // book is checked first, so a model missing both fields reports book.
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for bookName");
        }
    }

    // Checks before binding that the model was not changed since it was added
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        SearchBookByNameItem searchBookByNameItem = (SearchBookByNameItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object obj) {
        SearchBookByNameItem searchBookByNameItem = (SearchBookByNameItem) obj;
        searchBookByNameItem.book = this.book;
        // A null listener passes the cast unchanged and clears the view's callback.
        searchBookByNameItem.setListener((kotlin.jvm.functions.Function1) this.listener);
        searchBookByNameItem.bookName = this.bookName;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        SearchBookByNameItem searchBookByNameItem = new SearchBookByNameItem(viewGroup.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the parent's width and sizes
        // its height to content.
        searchBookByNameItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return searchBookByNameItem;
    }

    public final SearchBookByNameModel book(SearchBook book) {
        setFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final SearchBookByNameModel bookName(String bookName) {
        setFields.set(1);
        onMutation();
        this.bookName = bookName;
        return this;
    }

    public final SearchBookByNameModel listener(SearchUiCallback listener) {
        // Optional: no bit is set, so addTo accepts a model without a listener.
        onMutation();
        this.listener = listener;
        return this;
    }

    public final SearchBookByNameModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchBookByNameModel) || !super.equals(obj)) {
            return false;
        }
        SearchBookByNameModel searchBookByNameModel = (SearchBookByNameModel) obj;
        SearchBook searchBook = this.book;
        // A null book equals only another null book; otherwise SearchBook's equals decides.
        if (searchBook == null ? searchBookByNameModel.book != null : !searchBook.equals(searchBookByNameModel.book)) {
            return false;
        }
        String bookName = this.bookName;
        String otherBookName = searchBookByNameModel.bookName;
        // The callback only counts as present or absent, so two different callbacks still compare
        // equal.
        return (bookName == null ? otherBookName == null : bookName.equals(otherBookName)) && (this.listener == null) == (searchBookByNameModel.listener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        SearchBook searchBook = this.book;
        int bookHashCode = (hashCode + (searchBook != null ? searchBook.hashCode() : 0)) * 31;
        String bookName = this.bookName;
        // Mirrors equals. With a base hash of 0, a null book and a null name, a set listener gives
        // 1 and no listener gives 0.
        return (((bookName != null ? bookName.hashCode() : 0) + bookHashCode) * 31) + (this.listener != null ? 1 : 0);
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (SearchBookByNameItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (SearchBookByNameItem) obj);
    }

    @Override
    public final EpoxyModel reset() {
        this.setFields.clear();
        this.book = null;
        this.bookName = null;
        // Clearing setFields with the values means both required setters must run again before the
        // next addTo.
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
        return "SearchBookByNameItemModel_{book_SearchBook=" + this.book + ", bookName_String=" + this.bookName + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        SearchBookByNameItem searchBookByNameItem = (SearchBookByNameItem) obj;
        super.unbind(searchBookByNameItem);
        // Only the callback is cleared; the book and name stay on the view until the next bind
        // replaces them.
        searchBookByNameItem.setListener(null);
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
    public final SearchBookByNameModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        SearchBookByNameItem searchBookByNameItem = (SearchBookByNameItem) obj;
        // A previous model of another type means nothing can be diffed, so all three values are
        // pushed.
        if (!(previouslyBoundModel instanceof SearchBookByNameModel)) {
            searchBookByNameItem.book = this.book;
            searchBookByNameItem.setListener((kotlin.jvm.functions.Function1) this.listener);
            searchBookByNameItem.bookName = this.bookName;
            return;
        }
        SearchBookByNameModel searchBookByNameModel = (SearchBookByNameModel) previouslyBoundModel;
        SearchBook searchBook = this.book;
        if (searchBook == null ? searchBookByNameModel.book != null : !searchBook.equals(searchBookByNameModel.book)) {
            searchBookByNameItem.book = this.book;
        }
        // The callback is replaced only when it appears or disappears, matching how equals
        // compares it.
        if ((this.listener == null) != (searchBookByNameModel.listener == null)) {
            searchBookByNameItem.setListener((kotlin.jvm.functions.Function1) this.listener);
        }
        String bookName = this.bookName;
        String otherBookName = searchBookByNameModel.bookName;
        // The name is pushed only when it differs by String.equals; a change between null and
        // non-null also counts.
        if (bookName == null ? otherBookName != null : !bookName.equals(otherBookName)) {
            searchBookByNameItem.bookName = this.bookName;
        }
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }
}
