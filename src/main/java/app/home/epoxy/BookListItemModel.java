/*
 * Describes one full-width book row for an Epoxy list and feeds its data into a BookListItem view
 * that is built in code. Callers chain setters to fill in the book, the recommendation, the sensor
 * data, the position and up to five callbacks. Every setter calls onMutation first, and the three
 * data setters also set a bit in assignedFlags, which addTo checks. Epoxy diffs models with equals
 * and hashCode, and both count callbacks only as present or absent. Binding either copies every
 * field through applyToItem or, against the previously bound model, copies only what differs.
 * handlePostBind then lets the view render, and unbind takes the callbacks off the recycled view.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import functions.Function2;
import functions.Function4;

import java.util.BitSet;

import app.model.Book;
import app.model.StoreRecommend;

import net.lorrefen.freenovel.app.home.ItemSensorData;
import net.lorrefen.freenovel.app.home.epoxy_models.BookListItem;

public final class BookListItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bit 1 records book, bit 2 recommend and bit 3 sensorData. A bit is set whenever its setter
    * runs, even with a null argument, so addTo checks that the setter was called, not that the
    * value is non-null. The size 9 is only an initial capacity, and the shown setters touch no
    * other bit.
    */
   public final BitSet assignedFlags = new BitSet(9);
   /**
    * Row position. It feeds equals, hashCode and toString, but neither bind path copies it into
    * the view.
    */
   public int realPos = 0;
   public Book book;
   public StoreRecommend recommend;
   public ItemSensorData sensorData;
   /**
    * All five callbacks are optional. Diffing compares them only by being null or not.
    */
   public Function2 visibleChangeListener = null;
   public Function2 fullVisibleChangeListener = null;
   public Function4 listener = null;
   public Function4 audioListener = null;
   public Function2 tagListener = null;

   @Override
   public final void handlePostBind(Object object, int position) {
      BookListItem item = (BookListItem)object;
      // Runs after bind and reports a model that changed during the bind call. item.bind() then
      // makes the view render the data fields, which applyToItem or the diffing bind assigned as
      // plain fields.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      item.bind();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Bits 1, 2 and 3 mark that book, recommend and sensorData were set.
      BitSet flags = this.assignedFlags;
      // The checks run in the order book, sensorData, recommend, so a model with none of the three
      // set reports book. The checks happen after super.addTo has already handed the model to the
      // controller, and the exception propagates out of addTo.
      boolean hasValue = flags.get(1);
      if(!hasValue) {
         throw new IllegalStateException("A value is required for book");
      } else {
         hasValue = flags.get(3);
         if(!hasValue) {
            throw new IllegalStateException("A value is required for sensorData");
         } else {
            hasValue = flags.get(2);
            if(!hasValue) {
               throw new IllegalStateException("A value is required for recommend");
            }
         }
      }
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      BookListItem item = (BookListItem)object;
      // Only the validation matters here: it reports a setter call made between addTo and this
      // bind. The cast item is not used.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object object) {
      this.applyToItem((BookListItem)object);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // There is no layout resource: the view is created in code, as wide as the parent and as
      // tall as its content.
      View view = new BookListItem(parent.getContext());
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(params);
      return view;
   }

   /**
    * Copies every field to the view without comparing. bind(Object) uses it, and so does the
    * diffing bind when the previous model is of another class. The data fields are plain
    * assignments, so nothing redraws until the view's bind() runs in handlePostBind.
    */
   public final void applyToItem(BookListItem item) {
      item.setVisibleChangeListener(this.visibleChangeListener);
      item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
      Book book = this.book;
      item.book = book;
      ItemSensorData sensorData = this.sensorData;
      item.sensorData = sensorData;
      Function4 listener = this.listener;
      item.setListener(listener);
      StoreRecommend recommend = this.recommend;
      item.recommend = recommend;
      listener = this.audioListener;
      item.setAudioListener(listener);
      Function2 tagListener = this.tagListener;
      item.setTagListener(tagListener);
   }

   @Override
   public final boolean equals(Object object) {
      // Epoxy's diff treats equal models as unchanged rows. The base-class state is compared
      // first, then realPos and the data fields.
      if(object == this) {
         return true;
      } else if(!(object instanceof BookListItemModel)) {
         return false;
      } else if(!super.equals(object)) {
         return false;
      } else {
         BookListItemModel other = (BookListItemModel)object;
         if(this.realPos != other.realPos) {
            return false;
         } else {
            Book book = this.book;
            // Null-safe comparison: two nulls match, but a null against a value does not.
            // recommend and sensorData follow the same pattern.
            if(book != null) {
               if(!book.equals(other.book)) {
                  return false;
               }
            } else if(other.book != null) {
               return false;
            }

            StoreRecommend recommend = this.recommend;
            if(recommend != null) {
               if(!recommend.equals(other.recommend)) {
                  return false;
               }
            } else if(other.recommend != null) {
               return false;
            }

            ItemSensorData sensorData = this.sensorData;
            if(sensorData != null) {
               if(!sensorData.equals(other.sensorData)) {
                  return false;
               }
            } else if(other.sensorData != null) {
               return false;
            }

            // Callbacks match when both are null or both are set. Replacing one non-null function
            // with another therefore leaves the models equal, and the diff sees no change.
            if((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
               return false;
            } else if((this.fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) {
               return false;
            } else if((this.listener == null) != (other.listener == null)) {
               return false;
            } else if((this.audioListener == null) != (other.audioListener == null)) {
               return false;
            } else {
               return (this.tagListener == null) == (other.tagListener == null);
            }
         }
      }
   }

   public final BookListItemModel setBook(Book book) {
      // Setting bit 1 lets addTo accept the model. onMutation runs before the write so Epoxy can
      // object to changes made after the model was added.
      this.assignedFlags.set(1);
      this.onMutation();
      this.book = book;
      return this;
   }

   public final BookListItemModel setFullVisibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.fullVisibleChangeListener = listener;
      return this;
   }

   @Override
   public final int getDefaultLayout() {
      // This model supplies its view through buildView, so asking for a layout id fails. The
      // layout(int) override below fails the same way.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // The row always fills the full width. In a grid of 3 spans the item takes all 3, whatever
      // its position or the item count.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   public final BookListItemModel setStringId(String key) {
      // A String key goes through the CharSequence id overload.
      super.id(key);
      return this;
   }

   @Override
   public final int hashCode() {
      // Mixes the base hash with each field in a fixed order, multiplying by 31 between steps and
      // wrapping on int overflow. Each callback adds only 1 or 0, so two models that differ only
      // in whether tagListener is set hash exactly 1 apart.
      int result = (super.hashCode() * 28629151 + this.realPos) * 31;
      Book book = this.book;
      result = (result + (book != null ? book.hashCode() : 0)) * 31;
      StoreRecommend recommend = this.recommend;
      result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
      ItemSensorData sensorData = this.sensorData;
      result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31;
      result = (result + (this.visibleChangeListener != null ? 1 : 0)) * 31;
      result = (result + (this.fullVisibleChangeListener != null ? 1 : 0)) * 31;
      result = (result + (this.listener != null ? 1 : 0)) * 31;
      result = (result + (this.audioListener != null ? 1 : 0)) * 31;
      return result + (this.tagListener != null ? 1 : 0);
   }

   @Override
   public final EpoxyModel hide() {
      super.hide();
      return this;
   }

   public final BookListItemModel setListener(Function4<Book, StoreRecommend, Object, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public final BookListItemModel setAudioListener(Function4<Book, StoreRecommend, Object, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.audioListener = listener;
      return this;
   }

   public final BookListItemModel setTagListener(Function2<Book, String, kotlin.Unit> listener) {
      this.onMutation();
      this.tagListener = listener;
      return this;
   }

   /**
    * Alias for setBook, so it also sets flag bit 1.
    */
   public final BookListItemModel book(Book book) {
      this.setBook(book);
      return this;
   }

   /**
    * Sets recommend and flag bit 2 through setRecommend. addTo requires that bit.
    */
   public final BookListItemModel titleItemViewModel(StoreRecommend recommend) {
      this.setRecommend(recommend);
      return this;
   }

   /**
    * Goes through setRealPos. No flag bit is involved, so the position is optional and defaults to
    * 0.
    */
   public final BookListItemModel index(int realPos) {
      this.setRealPos(realPos);
      return this;
   }

   /**
    * Sets sensorData and flag bit 3, which addTo requires.
    */
   public final BookListItemModel itemSensorData(ItemSensorData sensorData) {
      this.setSensorData(sensorData);
      return this;
   }

   /**
    * Stores into the listener field, which the view calls for a click on the book.
    */
   public final BookListItemModel bookClickListener(Function4<Book, StoreRecommend, Object, ItemSensorData, kotlin.Unit> listener) {
      this.setListener(listener);
      return this;
   }

   /**
    * Stores into audioListener, not listener.
    */
   public final BookListItemModel actionClickListener(Function4<Book, StoreRecommend, Object, ItemSensorData, kotlin.Unit> listener) {
      this.setAudioListener(listener);
      return this;
   }

   /**
    * Optional; leaving it unset only clears the tagListener bit in equals and hashCode.
    */
   public final BookListItemModel tagClickListener(Function2<Book, String, kotlin.Unit> listener) {
      this.setTagListener(listener);
      return this;
   }

   public final BookListItemModel visibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.setVisibleChangeListener(listener);
      return this;
   }

   public final BookListItemModel fullVisibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.setFullVisibleChangeListener(listener);
      return this;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public final BookListItemModel setRealPos(int realPos) {
      this.onMutation();
      this.realPos = realPos;
      return this;
   }

   public final BookListItemModel setRecommend(StoreRecommend recommend) {
      this.assignedFlags.set(2);
      this.onMutation();
      this.recommend = recommend;
      return this;
   }

   public final BookListItemModel setSensorData(ItemSensorData sensorData) {
      this.assignedFlags.set(3);
      this.onMutation();
      this.sensorData = sensorData;
      return this;
   }

   @Override
   public final EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   public final BookListItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      // Chains through the spanSizeOverride override and returns the model for further calls.
      super.spanSizeOverride(callback);
      return this;
   }

   public final BookListItemModel setVisibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.visibleChangeListener = listener;
      return this;
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
      BookListItem item = (BookListItem)object;
      String name = item.getBook().getName();
      int id = item.getBook().getId();
      System.identityHashCode(item);
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object object) {
      BookListItem item = (BookListItem)object;
      // Maps visibility state numbers to the view's callbacks. States 3 and 4 call the
      // full-visible listener with false and true. States 5 and 6 call the visible listener with
      // true and false. States 0, 1 and 2, and any other value, call neither. Both the callbacks
      // and the sensor data are read from the view, so they are whatever the last bind pushed.
      switch(visibilityState) {
      case 0: {
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 1: {
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 2: {
         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 3: {
         Function2 listener = item.getFullVisibleChangeListener();
         if(listener != null) {
            listener.invoke(Boolean.FALSE, item.getSensorData());
         }

         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 4: {
         Function2 listener = item.getFullVisibleChangeListener();
         if(listener != null) {
            listener.invoke(Boolean.TRUE, item.getSensorData());
         }

         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 5: {
         Function2 listener = item.getVisibleChangeListener();
         if(listener != null) {
            listener.invoke(Boolean.TRUE, item.getSensorData());
         }

         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      case 6: {
         Function2 listener = item.getVisibleChangeListener();
         if(listener != null) {
            listener.invoke(Boolean.FALSE, item.getSensorData());
         }

         String name = item.getBook().getName();
         int id = item.getBook().getId();
         break;
      }
      default:
         item.getClass();
      }

      // The base handler runs after the callbacks, for every state.
      super.onVisibilityStateChanged(visibilityState, item);
   }

   @Override
   public final EpoxyModel reset() {
      // Clearing the flags means addTo rejects the model again until book, recommend and
      // sensorData are set anew.
      this.assignedFlags.clear();
      this.realPos = 0;
      this.book = null;
      this.recommend = null;
      this.sensorData = null;
      this.visibleChangeListener = null;
      this.fullVisibleChangeListener = null;
      this.listener = null;
      this.audioListener = null;
      this.tagListener = null;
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
      StringBuilder builder = new StringBuilder();
      // Lists realPos and the three data fields, but no callbacks, then appends the base model's
      // text after the closing brace.
      builder.append("BookListItemModel_{realPos_Int=");
      builder.append(this.realPos);
      builder.append(", book_Book=");
      builder.append(this.book);
      builder.append(", recommend_StoreRecommend=");
      builder.append(this.recommend);
      builder.append(", sensorData_ItemSensorData=");
      builder.append(this.sensorData);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final void unbind(Object object) {
      BookListItem item = (BookListItem)object;
      super.unbind(item);
      // Takes all five callbacks off the recycled view so it stops calling this model's functions.
      // book, recommend and sensorData stay on the view until the next bind overwrites them.
      item.setVisibleChangeListener(null);
      item.setFullVisibleChangeListener(null);
      item.setListener(null);
      item.setAudioListener(null);
      item.setTagListener(null);
   }

   @Override
   public final void bind(Object object, EpoxyModel previouslyBoundModel) {
      BookListItem item = (BookListItem)object;
      // If there is no previous model of this class, everything is copied. Otherwise only the
      // changed parts go to the view.
      if(!(previouslyBoundModel instanceof BookListItemModel)) {
         this.applyToItem(item);
      } else {
         BookListItemModel other = (BookListItemModel)previouslyBoundModel;
         // A callback is pushed only when its null-ness changed. If both models hold different
         // non-null functions, the view keeps the earlier one.
         if((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
            item.setVisibleChangeListener(this.visibleChangeListener);
         }

         if((this.fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
         }

         // The data fields use the same null-safe comparison as equals and are reassigned only on
         // a difference. The view's bind() in handlePostBind then renders them.
         Book book = this.book;
         if(book != null) {
            if(!book.equals(other.book)) {
               item.book = this.book;
            }
         } else if(other.book != null) {
            item.book = this.book;
         }

         ItemSensorData sensorData = this.sensorData;
         if(sensorData != null) {
            if(!sensorData.equals(other.sensorData)) {
               item.sensorData = this.sensorData;
            }
         } else if(other.sensorData != null) {
            item.sensorData = this.sensorData;
         }

         Function4 listener = this.listener;
         if((listener == null) != (other.listener == null)) {
            item.setListener(listener);
         }

         StoreRecommend recommend = this.recommend;
         if(recommend != null) {
            if(!recommend.equals(other.recommend)) {
               item.recommend = this.recommend;
            }
         } else if(other.recommend != null) {
            item.recommend = this.recommend;
         }

         listener = this.audioListener;
         if((listener == null) != (other.audioListener == null)) {
            item.setAudioListener(listener);
         }

         Function2 tagListener = this.tagListener;
         if((tagListener == null) != (other.tagListener == null)) {
            item.setTagListener(tagListener);
         }

         // realPos is compared here, but nothing is written to the view.
         if(this.realPos != other.realPos) {
            item.getClass();
         }

      }
   }

   @Override
   public final EpoxyModel id(Number[] ids) {
      super.id(ids);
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
   public final EpoxyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }
}
