/*
 * Describes one full-width book row for an Epoxy list, backed by a BookListLiteItem view that is
 * created in code. Chained setters fill in book, recommend, sensorData, realPos and four
 * callbacks. Each setter calls onMutation, and the three data setters also set a flag bit that
 * addTo requires. equals and hashCode drive Epoxy's diff and count callbacks only as present or
 * absent. Binding copies all fields or, against a previous model of this class, only the changed
 * ones; handlePostBind then lets the view render, and unbind clears the callbacks.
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
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItem;

/**
 * Lite version of BookListItemModel: it has no tagListener, and its audio listener has type
 * Function4. The rules for required fields, diffing and recycling are otherwise the same.
 */
public final class BookListLiteItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bit 1 marks book, 2 recommend and 3 sensorData. A setter sets its bit whether or not the
    * argument is null, so addTo verifies that the setter was called, not the value. The initial
    * size of 8 is only a capacity.
    */
   public final BitSet assignedFlags = new BitSet(8);
   /**
    * Used only by equals, hashCode and toString. Neither bind path hands it to the view.
    */
   public int realPos = 0;
   public Book book;
   public StoreRecommend recommend;
   public ItemSensorData sensorData;
   /**
    * All four callbacks are optional and matter to diffing only as null or non-null.
    */
   public Function2 visibleChangeListener = null;
   public Function2 fullVisibleChangeListener = null;
   public Function4 listener = null;
   public Function4 audioListener = null;

   @Override
   public final void handlePostBind(Object object, int position) {
      BookListLiteItem item = (BookListLiteItem)object;
      // Runs after bind and reports a model changed during binding. item.bind() then renders the
      // data fields that were assigned directly.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      item.bind();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Bits 1, 2 and 3 mark that book, recommend and sensorData were set.
      BitSet flags = this.assignedFlags;
      // The checks run in the order book, sensorData, recommend, so with none set the error names
      // book. They run after super.addTo has passed the model to the controller.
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
      BookListLiteItem item = (BookListLiteItem)object;
      // Reports a setter call made after addTo and before this bind. The cast item is not used.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object object) {
      this.applyToItem((BookListLiteItem)object);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // The view is built in code, at the full parent width and the content's height.
      View view = new BookListLiteItem(parent.getContext());
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(params);
      return view;
   }

   /**
    * Copies every field without comparison. It is used on a first bind and whenever the previous
    * model is of another class. The plain field assignments do not redraw until handlePostBind
    * calls item.bind().
    */
   public final void applyToItem(BookListLiteItem item) {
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
      Function4 audioListener = this.audioListener;
      item.setAudioListener(audioListener);
   }

   @Override
   public final boolean equals(Object object) {
      // Equal models are treated as unchanged rows. A different class or unequal base state goes
      // straight to the final return of false.
      if(object != this) {
         if(object instanceof BookListLiteItemModel && super.equals(object)) {
            BookListLiteItemModel other = (BookListLiteItemModel)object;
            if(this.realPos != other.realPos) {
               return false;
            }

            // Null-safe: two nulls match, but a null against a value does not. recommend and
            // sensorData repeat this.
            Book book = this.book;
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

            // Callbacks are equal when both are null or both are set, so swapping one lambda for
            // another keeps the models equal.
            if((this.visibleChangeListener == null) == (other.visibleChangeListener == null)
                  && (this.fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null)
                  && (this.listener == null) == (other.listener == null)
                  && (this.audioListener == null) == (other.audioListener == null)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final BookListLiteItemModel book(Book book) {
      // Setting bit 1 satisfies the addTo check. onMutation runs before the write so Epoxy can
      // object to changes after the model was added.
      this.assignedFlags.set(1);
      this.onMutation();
      this.book = book;
      return this;
   }

   /**
    * Bit 2 marks recommend as set for addTo.
    */
   public final BookListLiteItemModel recommend(StoreRecommend recommend) {
      this.assignedFlags.set(2);
      this.onMutation();
      this.recommend = recommend;
      return this;
   }

   /**
    * Bit 3 marks sensorData as set for addTo.
    */
   public final BookListLiteItemModel sensorData(ItemSensorData sensorData) {
      this.assignedFlags.set(3);
      this.onMutation();
      this.sensorData = sensorData;
      return this;
   }

   /**
    * No flag bit: realPos is optional and stays 0 after reset.
    */
   public final BookListLiteItemModel realPos(int realPos) {
      this.onMutation();
      this.realPos = realPos;
      return this;
   }

   public final BookListLiteItemModel listener(Function4<Book, StoreRecommend, String, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   /**
    * Stores into audioListener, which is separate from listener.
    */
   public final BookListLiteItemModel actionClickListener(Function4<Book, StoreRecommend, String, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.audioListener = listener;
      return this;
   }

   public final BookListLiteItemModel visibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.visibleChangeListener = listener;
      return this;
   }

   public final BookListLiteItemModel fullVisibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.fullVisibleChangeListener = listener;
      return this;
   }

   /**
    * A String key goes to the CharSequence id overload.
    */
   public final BookListLiteItemModel setStringId(String key) {
      super.id(key);
      return this;
   }

   public final BookListLiteItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public final int getDefaultLayout() {
      // No layout resource exists for this model; buildView supplies the view. layout(int) fails
      // the same way.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Takes all spans. In a 2-span grid the row is 2 spans wide at any position.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final int hashCode() {
      // Mixes the base hash and each field with a factor of 31, wrapping on int overflow.
      // Callbacks add only 1 or 0, so two models that differ only in whether audioListener is set
      // hash exactly 1 apart.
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
      return result + (this.audioListener != null ? 1 : 0);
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
   public final EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
      BookListLiteItem item = (BookListLiteItem)object;
      String name = item.getBook().getName();
      int id = item.getBook().getId();
      System.identityHashCode(item);
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object object) {
      BookListLiteItem item = (BookListLiteItem)object;
      // States 3 and 4 call the full-visible listener with false and true. States 5 and 6 call the
      // visible listener with true and false. Other values call neither. Listener and sensor data
      // come from the view, so they reflect the last bind.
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
      // With the flags cleared, addTo fails again until the three data setters run.
      this.assignedFlags.clear();
      this.realPos = 0;
      this.book = null;
      this.recommend = null;
      this.sensorData = null;
      this.visibleChangeListener = null;
      this.fullVisibleChangeListener = null;
      this.listener = null;
      this.audioListener = null;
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
      // Callbacks are left out of the text, and the base model's text follows the closing brace.
      builder.append("BookListLiteItemModel_{realPos_Int=");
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
      BookListLiteItem item = (BookListLiteItem)object;
      super.unbind(item);
      // Removes the four callbacks from the recycled view. Its data fields stay until the next
      // bind replaces them.
      item.setVisibleChangeListener(null);
      item.setFullVisibleChangeListener(null);
      item.setListener(null);
      item.setAudioListener(null);
   }

   @Override
   public final void bind(Object object, EpoxyModel previouslyBoundModel) {
      BookListLiteItem item = (BookListLiteItem)object;
      // Without a previous model of this class, every field is copied. Otherwise only the
      // differences go to the view.
      if(!(previouslyBoundModel instanceof BookListLiteItemModel)) {
         this.applyToItem(item);
      } else {
         BookListLiteItemModel other = (BookListLiteItemModel)previouslyBoundModel;
         // Only a change in null-ness is pushed, so a different non-null function on the new model
         // does not reach the view.
         if((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
            item.setVisibleChangeListener(this.visibleChangeListener);
         }

         if((this.fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
         }

         // The data fields are reassigned only when the null-safe comparison finds a difference.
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

         Function4 audioListener = this.audioListener;
         if((audioListener == null) != (other.audioListener == null)) {
            item.setAudioListener(audioListener);
         }

         // realPos is compared, but nothing goes to the view.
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
