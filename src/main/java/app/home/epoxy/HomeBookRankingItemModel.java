package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.p0_2;
import com.airbnb.epoxy.EpoxyController;

import java.util.BitSet;

import app.model.Book;
import app.model.StoreRecommend;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks;
import net.lorrefen.freenovel.app.home.ItemSensorData;
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBookRankingItem;

/**
 * Epoxy-style model for one HomeBookRankingItem row. It is built in code, not from a layout
 * resource. It always spans the full grid width, and its equality covers only listener presence,
 * never listener identity.
 */
public final class HomeBookRankingItemModel extends EpoxyModel implements p0_2 {

    /**
     * Bit indexes used here: 0 is showRankingNum, 2 is book, 3 is recommend and 4 is sensorData.
     * Bit 0 decides whether showRankingNum is applied or the badge falls back to false.
     */
    public final BitSet assignedFields = new BitSet(8);

    public boolean showRankingNum_Boolean;

    public int realPos_Int = 0;

    public Book book_Book;

    public StoreRecommend recommend_StoreRecommend;

    public ItemSensorData sensorData_ItemSensorData;

    public kotlin.jvm.functions.Function2<Boolean, ItemSensorData, kotlin.Unit> visibleChangeListener_HomeTwoArgAdapter = null;

    public kotlin.jvm.functions.Function2<Boolean, ItemSensorData, kotlin.Unit> fullVisibleChangeListener_HomeTwoArgAdapter = null;

    public kotlin.jvm.functions.Function3<Book, StoreRecommend, ItemSensorData, kotlin.Unit> listener_HomeThreeArgAdapter = null;

    public HomeBookRankingItemModel book(Book book) {
        assignedFields.set(2);
        onMutation();
        this.book_Book = book;
        return this;
    }

    public HomeBookRankingItemModel entity(StoreRecommend recommend) {
        assignedFields.set(3);
        onMutation();
        this.recommend_StoreRecommend = recommend;
        return this;
    }

    public HomeBookRankingItemModel sensorData(ItemSensorData sensorData) {
        assignedFields.set(4);
        onMutation();
        this.sensorData_ItemSensorData = sensorData;
        return this;
    }

    public HomeBookRankingItemModel index(int realPos) {
        assignedFields.set(1);
        onMutation();
        this.realPos_Int = realPos;
        return this;
    }

    public HomeBookRankingItemModel showRanking(boolean showRankingNum) {
        assignedFields.set(0);
        onMutation();
        this.showRankingNum_Boolean = showRankingNum;
        return this;
    }

    public HomeBookRankingItemModel bookClickListener(kotlin.jvm.functions.Function3<Book, StoreRecommend, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.listener_HomeThreeArgAdapter = listener;
        return this;
    }

    public HomeBookRankingItemModel visibleChangeListener(kotlin.jvm.functions.Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.visibleChangeListener_HomeTwoArgAdapter = listener;
        return this;
    }

    public HomeBookRankingItemModel fullVisibleChangeListener(kotlin.jvm.functions.Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
        onMutation();
        this.fullVisibleChangeListener_HomeTwoArgAdapter = listener;
        return this;
    }

    public HomeBookRankingItemModel() {
        super();
    }

    @Override
    public void a(int position, Object object) {
        HomeBookRankingItem item = (HomeBookRankingItem) object;
        // Runs after the properties are pushed to the view. It fails if any property changed
        // between adding and binding, so the view and the model's hash stay in step.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bindBook();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // book, sensorData and recommend must be set before the model is added. Leaving any of
        // them out throws at add time, not at bind time.
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedFields.get(4)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void b(int position, Object object) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void bind(Object object) {
        bindItem((HomeBookRankingItem) object);
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new HomeBookRankingItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void bindItem(HomeBookRankingItem object) {
        // An unset showRankingNum hides the badge instead of keeping whatever a reused view last
        // showed.
        if (assignedFields.get(0)) {
            object.showRankBadge = showRankingNum_Boolean;
        } else {
            object.showRankBadge = false;
        }
        object.setVisibleChangeListener(visibleChangeListener_HomeTwoArgAdapter);
        object.setFullVisibleChangeListener(fullVisibleChangeListener_HomeTwoArgAdapter);
        object.book = book_Book;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(listener_HomeThreeArgAdapter);
        object.recommend = recommend_StoreRecommend;
        // rank comes straight from realPos_Int and defaults to 0 when it was never set.
        object.rank = realPos_Int;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        HomeBookRankingItem item = (HomeBookRankingItem) object;
        // A previous model of another type gives no basis for a diff, so every property is
        // rebound.
        if (!(previousModel instanceof HomeBookRankingItemModel)) {
            bindItem(item);
            return;
        }
        HomeBookRankingItemModel that = (HomeBookRankingItemModel) previousModel;
        // If this model leaves showRankingNum unset but the previous one set it, the badge is
        // cleared to false. If neither set it, the view is left alone.
        if (assignedFields.get(0)) {
            if ( showRankingNum_Boolean != that.showRankingNum_Boolean ) {
                item.setShowRankBadge(showRankingNum_Boolean);
            }
        } else if (that.assignedFields.get(0)) {
            item.setShowRankBadge(false);
        }

        // Only a change in presence, null against non-null, triggers a rebind. A different
        // non-null listener object replacing an old one leaves the old one on the view. This
        // matches equals, which compares listeners the same way.
        if ((visibleChangeListener_HomeTwoArgAdapter == null) != (that.visibleChangeListener_HomeTwoArgAdapter == null)) {
            item.setVisibleChangeListener(visibleChangeListener_HomeTwoArgAdapter);
        }

        if ((fullVisibleChangeListener_HomeTwoArgAdapter == null) != (that.fullVisibleChangeListener_HomeTwoArgAdapter == null)) {
            item.setFullVisibleChangeListener(fullVisibleChangeListener_HomeTwoArgAdapter);
        }

        // Null-safe inequality: the view is written only when the values differ by equals.
        if ( book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null ) {
            item.book = book_Book;
        }

        if ( sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null ) {
            item.sensorData = sensorData_ItemSensorData;
        }

        if ((listener_HomeThreeArgAdapter == null) != (that.listener_HomeThreeArgAdapter == null)) {
            item.setListener(listener_HomeThreeArgAdapter);
        }

        if ( recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null ) {
            item.recommend = recommend_StoreRecommend;
        }

        // rank is written last. If a subclass of the view derives display from book and rank, both
        // are already current at this point.
        if ( realPos_Int != that.realPos_Int ) {
            item.setRank(realPos_Int);
        }
    }

    @Override
    public void unbind(Object object) {
        HomeBookRankingItem item = (HomeBookRankingItem) object;
        // Listeners are cleared after super.unbind, so a recycled view cannot call back into a
        // stale model.
        super.unbind(item);

        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
        item.setListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        HomeBookRankingItem item = (HomeBookRankingItem) object;
        // States 3 and 4 report the full-visibility listener as FALSE and TRUE. States 5 and 6
        // report the visibility listener as TRUE and FALSE. States 0 to 2 notify nothing. Every
        // branch calls getBook(), so the view's book must be non-null whenever visibility events
        // arrive.
        switch (visibilityState) {
            case 0: {
                String bookName = item.getBook().name;
                int bookId = item.getBook().id;
                break;
            }
            case 1: {
                String bookName = item.getBook().name;
                int bookId = item.getBook().id;
                break;
            }
            case 2: {
                String bookName = item.getBook().name;
                int bookId = item.getBook().id;
                break;
            }
            case 3: {
                if (item.getFullVisibleChangeListener() != null) {
                    item.getFullVisibleChangeListener().invoke(Boolean.FALSE, item.getSensorData());
                }
                String bookName = item.getBook().name;
                int bookId = item.getBook().id;
                break;
            }
            case 4: {
                if (item.getFullVisibleChangeListener() != null) {
                    item.getFullVisibleChangeListener().invoke(Boolean.TRUE, item.getSensorData());
                }
                String bookName = item.getBook().name;
                int bookId = item.getBook().id;
                break;
            }
            case 5: {
                if (item.getVisibleChangeListener() != null) {
                    item.getVisibleChangeListener().invoke(Boolean.TRUE, item.getSensorData());
                }
                String bookName = item.getBook().name;
                int bookId = item.getBook().id;
                break;
            }
            case 6: {
                if (item.getVisibleChangeListener() != null) {
                    item.getVisibleChangeListener().invoke(Boolean.FALSE, item.getSensorData());
                }
                String bookName = item.getBook().name;
                int bookId = item.getBook().id;
                break;
            }
        }
        // The superclass is called after the listeners, whatever the state.
        super.onVisibilityStateChanged(visibilityState, item);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, Object object) {
        HomeBookRankingItem item = (HomeBookRankingItem) object;
        String bookName = item.getBook().name;
        int bookId = item.getBook().id;
        System.identityHashCode(item);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        // Every instance shares view type 0, so views are recycled across all models of this
        // class.
        return 0;
    }

    public void applyId(String id) {
        super.id(id);
    }

    public void applySpanSizeOverride(ReplyCallbacks callbacks) {
        super.spanSizeOverride(callbacks);
    }

    @Override
    public EpoxyModel reset() {
        // Clears the assigned bits first, so a reused model enforces the required fields again in
        // addTo.
        assignedFields.clear();
        showRankingNum_Boolean = false;
        realPos_Int = 0;
        book_Book = null;
        recommend_StoreRecommend = null;
        sensorData_ItemSensorData = null;
        visibleChangeListener_HomeTwoArgAdapter = null;
        fullVisibleChangeListener_HomeTwoArgAdapter = null;
        listener_HomeThreeArgAdapter = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the whole row, whatever the span count. For example, with 3 spans it
        // returns 3.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "HomeBookRankingItemModel_{" +
                "showRankingNum_Boolean=" + showRankingNum_Boolean +
                ", realPos_Int=" + realPos_Int +
                ", book_Book=" + book_Book +
                ", recommend_StoreRecommend=" + recommend_StoreRecommend +
                ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeBookRankingItemModel)) return false;
        if (!super.equals(o)) return false;
        HomeBookRankingItemModel that = (HomeBookRankingItemModel) o;
        if (showRankingNum_Boolean != that.showRankingNum_Boolean) return false;
        if (realPos_Int != that.realPos_Int) return false;
        if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) return false;
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) return false;
        if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) return false;
        if ((visibleChangeListener_HomeTwoArgAdapter == null) != (that.visibleChangeListener_HomeTwoArgAdapter == null)) return false;
        if ((fullVisibleChangeListener_HomeTwoArgAdapter == null) != (that.fullVisibleChangeListener_HomeTwoArgAdapter == null)) return false;
        if ((listener_HomeThreeArgAdapter == null) != (that.listener_HomeThreeArgAdapter == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Four factors of 31 are applied to the super hash before the eight field mixes. Like any
        // int arithmetic here, it may overflow and wrap, which is harmless for hashing.
        int result = super.hashCode() * 31 * 31 * 31 * 31;
        result = 31 * result + (showRankingNum_Boolean ? 1 : 0);
        result = 31 * result + realPos_Int;
        result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        // Listeners add only 1 or 0 for presence, matching equals and the diffing in bind.
        result = 31 * result + (visibleChangeListener_HomeTwoArgAdapter != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener_HomeTwoArgAdapter != null ? 1 : 0);
        result = 31 * result + (listener_HomeThreeArgAdapter != null ? 1 : 0);
        return result;
    }
}
