/*
 * Describes one full-width TagListItem row for an Epoxy list. Builder-style setters record a
 * required book and four optional callbacks, the controller adds the model, and on bind the values
 * are copied onto a TagListItem that the model builds in code. Equality and hashing look at the
 * book, but only at whether each callback is present. That decides when Epoxy rebinds and what the
 * diffing bind pushes again. Each setter calls onMutation, so a model changed after being added is
 * caught by the pre-bind and post-bind checks.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import net.lorrefen.freenovel.app.tag.TagListItem;

import app.model.SearchBook;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TagListItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Records which attributes were set; only bit 1, for book, is ever read, by addTo.
     */
    public final BitSet setFields = new BitSet(6);
    public SearchBook book;
    public Function1 listener = null;
    public Function2 visibleChangeListener = null;
    public Function2 flItemClick = null;
    public Function1 audioListener = null;

    /**
     * Epoxy calls this after bind, so bindData sees the book and callbacks already copied in. The
     * check throws if a setter ran during binding.
     */
    @Override
    public final void handlePostBind(Object obj, int position) {
        TagListItem tagListItem = (TagListItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        tagListItem.bindData();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Fails only when book() was never called; book(null) still sets bit 1 and passes.
        if (!this.setFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        TagListItem tagListItem = (TagListItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used when there is no previous model. It copies every value, null callbacks
     * included, so a reused view does not keep callbacks from the row it showed before.
     */
    @Override
    public final void bind(Object obj) {
        TagListItem tagListItem = (TagListItem) obj;
        tagListItem.setVisibleChangeListener(this.visibleChangeListener);
        tagListItem.setFlItemClick(this.flItemClick);
        tagListItem.book = this.book;
        tagListItem.setListener(this.listener);
        tagListItem.setAudioListener(this.audioListener);
    }

    /**
     * The view is built in code with match-parent width and wrap-content height, which is why
     * getDefaultLayout and layout throw instead.
     */
    public final View buildView(ViewGroup viewGroup) {
        TagListItem tagListItem = new TagListItem(viewGroup.getContext());
        tagListItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tagListItem;
    }

    /**
     * Sets bit 1 and calls onMutation before storing, so a change made after the model was added
     * is caught at bind time.
     */
    public final TagListItemModel book(SearchBook book) {
        setFields.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public final TagListItemModel listener(Function1<? super SearchBook, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final TagListItemModel visibleChangeListener(Function2<? super Boolean, ? super SearchBook, kotlin.Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    public final TagListItemModel audioListener(Function1<? super SearchBook, kotlin.Unit> listener) {
        onMutation();
        this.audioListener = listener;
        return this;
    }

    public final TagListItemModel flItemClick(Function2<? super SearchBook, ? super String, kotlin.Unit> listener) {
        onMutation();
        this.flItemClick = listener;
        return this;
    }

    /**
     * Sets a string id, which Epoxy uses to match this model with the previous one when diffing.
     */
    public final TagListItemModel withId(String id) {
        super.id(id);
        return this;
    }

    /**
     * Callbacks count only by nullness. If one non-null lambda is replaced with another, the two
     * models stay equal, so Epoxy sees no change for the row and does not rebind it.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TagListItemModel) {
            if (super.equals(obj)) {
                TagListItemModel tagListItemModel = (TagListItemModel) obj;
                if (this.book == null ? tagListItemModel.book == null : this.book.equals(tagListItemModel.book)) {
                    if ((this.listener == null) != (tagListItemModel.listener == null)) {
                        return false;
                    }
                    if ((this.visibleChangeListener == null) != (tagListItemModel.visibleChangeListener == null)) {
                        return false;
                    }
                    if ((this.flItemClick == null) != (tagListItemModel.flItemClick == null)) {
                        return false;
                    }
                    if ((this.audioListener == null) != (tagListItemModel.audioListener == null)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the full span count, so in a grid the row fills its line; with 3 spans it takes all
     * 3.
     */
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public final int getViewType() {
        return 0;
    }

    /**
     * Mirrors equals: each callback adds only 1 or 0 before the next multiply by 31. Two models
     * with the same id and book but different non-null listeners therefore hash alike.
     */
    public final int hashCode() {
        return (((((super.hashCode() * 887503681) + (this.book != null ? this.book.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.flItemClick != null ? 1 : 0)) * 31 + (this.audioListener != null ? 1 : 0);
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * The item's logBinding runs before the base handling on every visibility change that Epoxy
     * reports.
     */
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        TagListItem tagListItem = (TagListItem) view;
        tagListItem.logBinding();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, tagListItem);
    }

    /**
     * Passes the raw Epoxy visibility state to the item's onActionEvent before the base handler
     * sees it.
     */
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        TagListItem tagListItem = (TagListItem) view;
        tagListItem.onActionEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, tagListItem);
    }

    /**
     * Clearing setFields as well means addTo throws again until book is set anew.
     */
    public final EpoxyModel reset() {
        this.setFields.clear();
        this.book = null;
        this.listener = null;
        this.visibleChangeListener = null;
        this.flItemClick = null;
        this.audioListener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final String toString() {
        return "TagListItemModel_{realPos_Int=0, book_SearchBook=" + this.book + "}" + super.toString();
    }

    /**
     * Clears the four callbacks so the view stops holding them after unbinding; book is left on
     * the view.
     */
    public final void unbind(Object obj) {
        TagListItem tagListItem = (TagListItem) obj;
        super.unbind(tagListItem);
        tagListItem.setListener(null);
        tagListItem.setVisibleChangeListener(null);
        tagListItem.setFlItemClick(null);
        tagListItem.setAudioListener(null);
    }

    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Diffing bind: a callback is pushed only when its presence differs from the previous model's,
     * so when both are non-null the view keeps the old lambda. Book is pushed when equals says it
     * changed, including a change to or from null.
     */
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        TagListItem tagListItem = (TagListItem) obj;
        if (previouslyBoundModel instanceof TagListItemModel) {
            TagListItemModel tagListItemModel = (TagListItemModel) previouslyBoundModel;
            if ((this.visibleChangeListener == null) != (tagListItemModel.visibleChangeListener == null)) {
                tagListItem.setVisibleChangeListener(this.visibleChangeListener);
            }
            if ((this.flItemClick == null) != (tagListItemModel.flItemClick == null)) {
                tagListItem.setFlItemClick(this.flItemClick);
            }
            if (this.book != null) {
                if (!this.book.equals(tagListItemModel.book)) {
                    tagListItem.book = this.book;
                }
            } else if (tagListItemModel.book != null) {
                tagListItem.book = this.book;
            }
            if ((this.listener == null) != (tagListItemModel.listener == null)) {
                tagListItem.setListener(this.listener);
            }
            if ((this.audioListener == null) != (tagListItemModel.audioListener == null)) {
                tagListItem.setAudioListener(this.audioListener);
                return;
            }
            return;
        }
        // If the previous model is of another type, fall back to copying everything, as the plain
        // bind does.
        tagListItem.setVisibleChangeListener(this.visibleChangeListener);
        tagListItem.setFlItemClick(this.flItemClick);
        tagListItem.book = this.book;
        tagListItem.setListener(this.listener);
        tagListItem.setAudioListener(this.audioListener);
    }
}
