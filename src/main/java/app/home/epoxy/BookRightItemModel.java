/*
 * Describes one full-width row that shows a book for a store recommendation, and supplies its
 * BookRightItem view with values and callbacks. Callers set book, sensorData and recommend, each
 * required, plus optional click, audio and visibility callbacks through chained setters, and addTo
 * then checks that the required ones were set. On bind the fields are copied onto the view, either
 * all at once or only those that differ from the previous model, and handlePostBind then calls the
 * view's bind so it can use the values just assigned. Visibility events from Epoxy are turned into
 * calls on the view's own visibility callbacks, passing the sensor data along.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.Book;
import app.model.StoreRecommend;
import net.lorrefen.freenovel.app.home.ItemSensorData;
import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItem;

public final class BookRightItemModel extends EpoxyModel<BookRightItem>
        implements GeneratedModel<BookRightItem> {
    /**
     * Bits 0, 1 and 2 mark recommend, sensorData and book as set; addTo rejects the model unless
     * all three are set; book, itemSensorData and entity set them.
     */
    public final BitSet requiredFields = new BitSet(7);
    /**
     * Called with true or false plus the view's sensor data. Only whether it is set, not which
     * callback it is, takes part in equals, hashCode and diff binding.
     */
    public functions.Function2 visibleChangeListener_Function2 = null;
    /**
     * Handed to the view the same way, and driven by visibility states 3 and 4 in
     * onVisibilityStateChanged.
     */
    public functions.Function2 fullVisibleChangeListener_Function2 = null;
    /**
     * Click callback set through listener() and passed to the view with setListener.
     */
    public functions.Function4 listener_Function4 = null;
    /**
     * The three data fields are compared with equals in equals, hashCode and diff binding, so a
     * value that still compares equal is not sent to the view again.
     */
    public StoreRecommend recommend_StoreRecommend = null;
    public ItemSensorData sensorData_ItemSensorData = null;
    public Book book_Book = null;
    /**
     * Written only by actionClickListener and reset, and passed to the view as its audio listener.
     */
    public functions.Function4 audioListener_HomeFourArgAdapter = null;

    @Override
    public final void handlePostBind(BookRightItem object, int position) {
        // Runs after the fields are on the view. The check throws if the model's state differs
        // from when it was added, and only then is the view's bind called, so it works on the
        // final values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bind();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The parent adds the model first. The checks below then throw on the first missing value
        // in the order book, sensorData, recommend, so a model with none set reports book.
        super.addTo(controller);
        addWithDebugValidation(controller);
        BitSet requiredFields = this.requiredFields;
        if (!requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookRightItem object, int position) {
        // Runs before bind and fails fast if a setter ran after the model was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource id, and any
        // caller asking for one gets an exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always fills the whole row: with a grid of 3 spans it takes all 3, whatever its
        // position.
        return totalSpanCount;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new BookRightItem(parent.getContext());
        // Margin layout params let the parent apply margins. The width matches the parent and the
        // height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getViewType() {
        // Zero leaves the view type to Epoxy's default, which is derived from the model class.
        return 0;
    }

    @Override
    public final void bind(BookRightItem object) {
        // Full bind, used when there is no previous model to diff against.
        bindListeners(object);
    }

    /**
     * Copies every field onto the view: data fields by direct assignment and callbacks through the
     * view's setters. Also used by the diff bind when the previous model is of another class.
     */
    public final void bindListeners(BookRightItem object) {
        object.setVisibleChangeListener(visibleChangeListener_Function2);
        object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
        object.book = book_Book;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(listener_Function4);
        object.recommend = recommend_StoreRecommend;
        object.setAudioListener(audioListener_HomeFourArgAdapter);
    }

    @Override
    public final void bind(BookRightItem object, EpoxyModel<?> previousModel) {
        // A previous model of a different class gives nothing to diff against, so every field is
        // written.
        if (!(previousModel instanceof BookRightItemModel)) {
            bindListeners(object);
            return;
        }
        BookRightItemModel that = (BookRightItemModel) previousModel;
        // Callbacks are compared only by being null or not. Replacing one non-null callback with
        // another writes nothing here, so the view keeps the callback it already holds.
        if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
            object.setVisibleChangeListener(visibleChangeListener_Function2);
        }
        if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
        }
        // Data fields are assigned again only when equals says they differ. Two nulls count as
        // equal.
        if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
            object.book = book_Book;
        }
        if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
            object.sensorData = sensorData_ItemSensorData;
        }
        if ((listener_Function4 == null) != (that.listener_Function4 == null)) {
            object.setListener(listener_Function4);
        }
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            object.recommend = recommend_StoreRecommend;
        }
        if ((audioListener_HomeFourArgAdapter == null) != (that.audioListener_HomeFourArgAdapter == null)) {
            object.setAudioListener(audioListener_HomeFourArgAdapter);
        }
    }

    @Override
    public final void unbind(BookRightItem object) {
        // Only the four callbacks are cleared, so a recycled view holds no reference to them.
        // Book, sensorData and recommend stay on the view until the next bind overwrites them.
        super.unbind(object);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
        object.setListener(null);
        object.setAudioListener(null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BookRightItem object) {
        // States 3 and 4 report false and true to the full-visibility callback, and states 5 and 6
        // report true and false to the visibility callback. Both pass the view's sensor data and
        // skip the call when the callback is null.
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

            case 3: {
                functions.Function2 fullVisibleChangeListener = object.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.FALSE, object.getSensorData());
                }
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 4: {
                functions.Function2 fullVisibleChangeListener = object.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.TRUE, object.getSensorData());
                }
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }
            case 5: {
                functions.Function2 visibleChangeListener = object.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.TRUE, object.getSensorData());
                }
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }
            case 6: {
                functions.Function2 visibleChangeListener = object.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.FALSE, object.getSensorData());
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
        // The parent handler runs after the switch, whatever the state.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookRightItem object) {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final EpoxyModel<BookRightItem> id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> id(final long id1, final long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> id(final CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> id(final CharSequence key, final CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> id(final CharSequence key, final long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> id(final Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> show(final boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * The bit is set first, then onMutation runs before the assignment, so if onMutation throws
     * the field keeps its old value.
     */
    public final BookRightItemModel book(final Book book) {
        requiredFields.set(2);
        onMutation();
        this.book_Book = book;
        return this;
    }

    public final BookRightItemModel recommend(final StoreRecommend recommend) {
        requiredFields.set(0);
        onMutation();
        this.recommend_StoreRecommend = recommend;
        return this;
    }

    public final BookRightItemModel sensorData(final ItemSensorData sensorData) {
        requiredFields.set(1);
        onMutation();
        this.sensorData_ItemSensorData = sensorData;
        return this;
    }

    public final BookRightItemModel listener(final functions.Function4<Book, StoreRecommend, Object, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.listener_Function4 = listener;
        return this;
    }

    public final BookRightItemModel actionClickListener(final functions.Function4<Book, StoreRecommend, Object, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.audioListener_HomeFourArgAdapter = listener;
        return this;
    }

    public final BookRightItemModel visibleChangeListener(final functions.Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.visibleChangeListener_Function2 = listener;
        return this;
    }

    public final BookRightItemModel fullVisibleChangeListener(final functions.Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.fullVisibleChangeListener_Function2 = listener;
        return this;
    }

    /**
     * Same as id(CharSequence) but returns this class, so this model's own setters can follow in
     * the chain.
     */
    public final BookRightItemModel withId(final String id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRightItem> layout(final int layoutRes) {
        // Rejected for the same reason as getDefaultLayout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Chain-friendly form of spanSizeOverride that returns this class.
     */
    public final BookRightItemModel withSpanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback value) {
        super.spanSizeOverride(value);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        // Beyond the parent's state, the three data fields must match by equals, and each of the
        // four callbacks must be set on both sides or null on both.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookRightItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookRightItemModel that = (BookRightItemModel) o;
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            return false;
        }
        if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
            return false;
        }
        if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
            return false;
        }
        if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
            return false;
        }
        if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
            return false;
        }
        if ((listener_Function4 == null) != (that.listener_Function4 == null)) {
            return false;
        }
        return (audioListener_HomeFourArgAdapter == null) == (that.audioListener_HomeFourArgAdapter == null);
    }

    @Override
    public final int hashCode() {
        // The hash mirrors equals: data fields hash by value, and each callback adds 1 if set and
        // 0 if not. Example: two models that differ only in whether audioListener is set get
        // results exactly 1 apart.
        int result = super.hashCode();
        // 28629151 is 31 to the fifth power
        result = 28629151 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (visibleChangeListener_Function2 != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener_Function2 != null ? 1 : 0);
        result = 31 * result + (listener_Function4 != null ? 1 : 0);
        result = 31 * result + (audioListener_HomeFourArgAdapter != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Callbacks are left out. Only the three data fields and the parent's text appear.
        return "BookRightItemModel_{"
                + "recommend_StoreRecommend=" + recommend_StoreRecommend
                + ", sensorData_ItemSensorData=" + sensorData_ItemSensorData
                + ", book_Book=" + book_Book
                + "}" + super.toString();
    }

    @Override
    public final EpoxyModel<BookRightItem> reset() {
        // Clearing the bits means addTo throws again until book, sensorData and recommend are all
        // set anew.
        this.requiredFields.clear();
        recommend_StoreRecommend = null;
        sensorData_ItemSensorData = null;
        book_Book = null;
        visibleChangeListener_Function2 = null;
        fullVisibleChangeListener_Function2 = null;
        listener_Function4 = null;
        audioListener_HomeFourArgAdapter = null;
        super.reset();
        return this;
    }
}
