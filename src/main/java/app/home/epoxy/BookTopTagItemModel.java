/*
 * Describes one full-width row for a book search result tied to a store recommendation, and
 * supplies its BookTopTagItem view with data and callbacks. searchBook, entity and sensorData are
 * required and checked in addTo, while index, bookClickListener and visibleChangeListener are
 * optional. Binding copies the fields onto the view, in full or only where they differ from the
 * previous model, and handlePostBind then calls the view's bindBook. Visibility states 5 and 6 are
 * forwarded to the view's visibility callback as true and false.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.SearchBook;
import app.model.StoreRecommend;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks;
import net.lorrefen.freenovel.app.home.ItemSensorData;
import net.lorrefen.freenovel.app.home.epoxy_models.BookTopTagItem;

public final class BookTopTagItemModel extends EpoxyModel<BookTopTagItem>
        implements GeneratedModel<BookTopTagItem> {
    /**
     * Only bits 1, 2 and 3 are used, set by searchBook, entity and sensorData respectively.
     */
    public final BitSet requiredFields = new BitSet(6);
    /**
     * Set by index(). It takes part in equals and hashCode, so models at different positions never
     * compare equal, but it is not copied onto the view.
     */
    public int realPosition_Int = 0;
    /**
     * Takes only a Boolean, and is compared by whether it is set, not by identity.
     */
    public kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> visibleChangeListener_Function1 = null;
    public SearchBook book_SearchBook = null;
    public StoreRecommend recommend_StoreRecommend = null;
    public ItemSensorData sensorData_ItemSensorData = null;
    /**
     * Set by bookClickListener and passed to the view with setListener.
     */
    public kotlin.jvm.functions.Function2<SearchBook, ItemSensorData, kotlin.Unit> listener_HomeTwoArgAdapter = null;

    @Override
    public final void handlePostBind(BookTopTagItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindBook runs only after all fields are on the view and the model has been checked as
        // unchanged.
        object.bindBook();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The checks follow the parent's add and throw on the first missing value: book, then
        // sensorData, then recommend.
        super.addTo(controller);
        addWithDebugValidation(controller);
        BitSet requiredFields = this.requiredFields;
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!requiredFields.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookTopTagItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bit is set before onMutation and the field after it, so a rejected mutation leaves the
     * field untouched.
     */
    public final BookTopTagItemModel searchBook(final SearchBook book) {
        requiredFields.set(1);
        onMutation();
        this.book_SearchBook = book;
        return this;
    }

    public final BookTopTagItemModel entity(final StoreRecommend recommend) {
        requiredFields.set(2);
        onMutation();
        this.recommend_StoreRecommend = recommend;
        return this;
    }

    public final BookTopTagItemModel sensorData(final ItemSensorData sensorData) {
        requiredFields.set(3);
        onMutation();
        this.sensorData_ItemSensorData = sensorData;
        return this;
    }

    /**
     * Optional: no bit is set, and a model added without index keeps position 0.
     */
    public final BookTopTagItemModel index(final int realPosition) {
        onMutation();
        this.realPosition_Int = realPosition;
        return this;
    }

    public final BookTopTagItemModel bookClickListener(final kotlin.jvm.functions.Function2<SearchBook, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.listener_HomeTwoArgAdapter = listener;
        return this;
    }

    public final BookTopTagItemModel visibleChangeListener(final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> listener) {
        onMutation();
        this.visibleChangeListener_Function1 = listener;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the whole row: with 2 spans it returns 2.
        return totalSpanCount;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new BookTopTagItem(parent.getContext());
        // Here the width wraps the content instead of filling the parent.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void bind(BookTopTagItem object) {
        // The full bind writes the data fields and both callbacks. realPosition is not passed to
        // the view.
        object.setVisibleChangeListener(visibleChangeListener_Function1);
        object.book = book_SearchBook;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(listener_HomeTwoArgAdapter);
        object.recommend = recommend_StoreRecommend;
    }

    @Override
    public final void bind(BookTopTagItem object, EpoxyModel<?> previousModel) {
        // Without a previous model of this class there is nothing to diff, so every field is
        // written.
        if (!(previousModel instanceof BookTopTagItemModel)) {
            object.setVisibleChangeListener(visibleChangeListener_Function1);
            object.book = book_SearchBook;
            object.sensorData = sensorData_ItemSensorData;
            object.setListener(listener_HomeTwoArgAdapter);
            object.recommend = recommend_StoreRecommend;
            return;
        }
        BookTopTagItemModel that = (BookTopTagItemModel) previousModel;
        // Callbacks are written only when one side is null and the other is not, and data fields
        // only when equals reports a difference.
        if ((visibleChangeListener_Function1 == null) != (that.visibleChangeListener_Function1 == null)) {
            object.setVisibleChangeListener(visibleChangeListener_Function1);
        }
        if (book_SearchBook != null ? !book_SearchBook.equals(that.book_SearchBook) : that.book_SearchBook != null) {
            object.book = book_SearchBook;
        }
        if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
            object.sensorData = sensorData_ItemSensorData;
        }
        if ((listener_HomeTwoArgAdapter == null) != (that.listener_HomeTwoArgAdapter == null)) {
            object.setListener(listener_HomeTwoArgAdapter);
        }
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            object.recommend = recommend_StoreRecommend;
        }
        if (realPosition_Int != that.realPosition_Int) {
            // only checks that the view is not null
            object.getClass();
        }
    }

    @Override
    public final void unbind(BookTopTagItem object) {
        // Only the two callbacks are cleared on recycling. Data fields remain until the next bind.
        super.unbind(object);
        object.setVisibleChangeListener(null);
        object.setListener(null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BookTopTagItem object) {
        // Only states 5 and 6 notify the view's visibility callback, with true and false, and they
        // skip the call when it is null. The parent handler runs after the switch.
        switch (visibilityState) {
            case 0: {
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 1: {
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 2: {
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 5: {
                kotlin.jvm.functions.Function1 visibleChangeListener = object.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.TRUE);
                }
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 6: {
                kotlin.jvm.functions.Function1 visibleChangeListener = object.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.FALSE);
                }
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }
            default: {
                // only checks that the view is not null
                object.getClass();
                break;
            }
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookTopTagItem object) {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final EpoxyModel<BookTopTagItem> id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> id(final long id1, final long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> id(final CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> id(final CharSequence key, final CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> id(final CharSequence key, final long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> id(final Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> show(final boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<BookTopTagItem> spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Returns nothing, so it ends a setter chain.
     */
    public final void setId(final String id) {
        super.id(id);
    }

    @Override
    public final EpoxyModel<BookTopTagItem> layout(final int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Accepts a ReplyCallbacks, which must therefore be a SpanSizeOverrideCallback for this call
     * to compile. Returns nothing.
     */
    public final void setSpanSizeOverride(final ReplyCallbacks value) {
        super.spanSizeOverride(value);
    }

    @Override
    public final boolean equals(Object o) {
        // Position is compared first, then the three data fields by equals, then the two callbacks
        // by whether they are set.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookTopTagItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookTopTagItemModel that = (BookTopTagItemModel) o;
        if (realPosition_Int != that.realPosition_Int) {
            return false;
        }
        if (book_SearchBook != null ? !book_SearchBook.equals(that.book_SearchBook) : that.book_SearchBook != null) {
            return false;
        }
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            return false;
        }
        if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
            return false;
        }
        if ((visibleChangeListener_Function1 == null) != (that.visibleChangeListener_Function1 == null)) {
            return false;
        }
        return (listener_HomeTwoArgAdapter == null) == (that.listener_HomeTwoArgAdapter == null);
    }

    @Override
    public final int hashCode() {
        // The hash mirrors equals. Example: two models equal in everything but realPosition 2
        // against 3 are one apart after the first step, and the five later steps multiply that gap
        // by 31 each, so the hashes differ by 28629151.
        int result = super.hashCode();
        // 28629151 is 31 to the fifth power
        result = 28629151 * result + realPosition_Int;
        result = 31 * result + (book_SearchBook != null ? book_SearchBook.hashCode() : 0);
        result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        result = 31 * result + (visibleChangeListener_Function1 != null ? 1 : 0);
        result = 31 * result + (listener_HomeTwoArgAdapter != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Callbacks are left out. Position, book, recommendation and sensor data are shown.
        return "BookTopTagItemModel_{"
                + "realPos_Int=" + realPosition_Int
                + ", book_SearchBook=" + book_SearchBook
                + ", recommend_StoreRecommend=" + recommend_StoreRecommend
                + ", sensorData_ItemSensorData=" + sensorData_ItemSensorData
                + "}" + super.toString();
    }

    @Override
    public final EpoxyModel<BookTopTagItem> reset() {
        // Clearing the bits makes addTo throw until the three required setters run again, and
        // realPosition goes back to 0.
        this.requiredFields.clear();
        realPosition_Int = 0;
        book_SearchBook = null;
        recommend_StoreRecommend = null;
        sensorData_ItemSensorData = null;
        visibleChangeListener_Function1 = null;
        listener_HomeTwoArgAdapter = null;
        super.reset();
        return this;
    }
}
