/*
 * Describes one full-width book cell in an Epoxy grid. It carries a Book, a StoreRecommend,
 * ItemSensorData, a position and four optional callbacks, and pushes them onto a BookGridItem view
 * built in code. Setters record the required values in setFlags, and addTo rejects the model
 * unless book, sensorData and recommend were each set. On a rebind only the fields that differ
 * from the previously bound model reach the view; equals and hashCode follow the same rule,
 * comparing data by value and callbacks only by whether they are set. Visibility-state events are
 * forwarded to the view's own listeners.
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
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItem;

public final class BookGridItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bits 1, 2 and 3 record that setBook, setRecommend and setSensorData were called, even with a
    * null argument; addTo reads them and reset clears them.
    */
   public final BitSet setFlags = new BitSet(8);
   public Book book;
   /**
    * Part of equals, hashCode and toString, but never pushed to the view; realPos and index both
    * write it.
    */
   public int realPos = 0;
   public StoreRecommend recommend;
   public ItemSensorData sensorData;
   /**
    * The four callbacks are optional and have no flag; equals, hashCode and the diffing bind look
    * only at whether each one is null, never at which function it holds.
    */
   public functions.Function2 visibleChangeListener = null;
   public functions.Function2 fullVisibleChangeListener = null;
   public functions.Function4 listener = null;
   public functions.Function4 audioListener = null;

   @Override
   public void addTo(EpoxyController controller) {
      // The base call adds the model to the controller, and the required-value checks run after
      // it.
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      BitSet flags = this.setFlags;
      // Checks run in the order book, sensorData, recommend, and the first missing one throws; for
      // example, a model given only setBook fails with the sensorData message.
      if (!flags.get(1)) {
         throw new IllegalStateException("A value is required for book");
      } else if (!flags.get(3)) {
         throw new IllegalStateException("A value is required for sensorData");
      } else if (!flags.get(2)) {
         throw new IllegalStateException("A value is required for recommend");
      }
   }

   @Override
   public void bind(Object view) {
      // With no earlier model to compare against, every field is pushed.
      this.bindListeners((BookGridItem) view);
   }

   @Override
   public void bind(Object view, EpoxyModel previouslyBoundModel) {
      BookGridItem item = (BookGridItem) view;
      // The earlier model was of another type, so nothing can be diffed and all fields are pushed.
      if (!(previouslyBoundModel instanceof BookGridItemModel)) {
         this.bindListeners(item);
      } else {
         BookGridItemModel previous = (BookGridItemModel) previouslyBoundModel;
         // A listener setter runs only when one side is null and the other is not, so a change
         // from one non-null listener to another does not call the setter here.
         functions.Function2 changeListener = this.visibleChangeListener;
         boolean notNull = false;
         boolean currentIsNull;
         if (changeListener == null) {
            currentIsNull = true;
         } else {
            currentIsNull = false;
         }

         boolean previousIsNull;
         if (previous.visibleChangeListener == null) {
            previousIsNull = true;
         } else {
            previousIsNull = false;
         }

         if (currentIsNull != previousIsNull) {
            item.setVisibleChangeListener(changeListener);
         }

         changeListener = this.fullVisibleChangeListener;
         if (changeListener == null) {
            currentIsNull = true;
         } else {
            currentIsNull = false;
         }

         if (previous.fullVisibleChangeListener == null) {
            previousIsNull = true;
         } else {
            previousIsNull = false;
         }

         if (currentIsNull != previousIsNull) {
            item.setFullVisibleChangeListener(changeListener);
         }

         // Data fields are compared with equals, with null handled on both sides: null to null
         // skips, and null to a value or a value to null assigns.
         Book currentBook = this.book;
         if (currentBook != null) {
            if (!currentBook.equals(previous.book)) {
               item.book = this.book;
            }
         } else if (previous.book != null) {
            item.book = this.book;
         }

         ItemSensorData currentSensorData = this.sensorData;
         if (currentSensorData != null) {
            if (!currentSensorData.equals(previous.sensorData)) {
               item.sensorData = this.sensorData;
            }
         } else if (previous.sensorData != null) {
            item.sensorData = this.sensorData;
         }

         functions.Function4 clickListener = this.listener;
         if (clickListener == null) {
            currentIsNull = true;
         } else {
            currentIsNull = false;
         }

         if (previous.listener == null) {
            previousIsNull = true;
         } else {
            previousIsNull = false;
         }

         if (currentIsNull != previousIsNull) {
            item.setListener(clickListener);
         }

         StoreRecommend currentRecommend = this.recommend;
         if (currentRecommend != null) {
            if (!currentRecommend.equals(previous.recommend)) {
               item.recommend = this.recommend;
            }
         } else if (previous.recommend != null) {
            item.recommend = this.recommend;
         }

         // Same null-only test as the other listeners; notNull is false, so each flag starts false
         // and becomes true only for a null listener.
         clickListener = this.audioListener;
         currentIsNull = notNull;
         if (clickListener == null) {
            currentIsNull = true;
         }

         previousIsNull = notNull;
         if (previous.audioListener == null) {
            previousIsNull = true;
         }

         if (currentIsNull != previousIsNull) {
            item.setAudioListener(clickListener);
         }
      }
   }

   @Override
   public View buildView(ViewGroup parent) {
      // MarginLayoutParams with MATCH_PARENT width and WRAP_CONTENT height.
      BookGridItem view = new BookGridItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   /**
    * Pushes the data fields as well as the four listeners, replacing whatever an earlier bind left
    * on the view.
    */
   public void bindListeners(BookGridItem item) {
      item.setVisibleChangeListener(this.visibleChangeListener);
      item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
      item.book = this.book;
      item.sensorData = this.sensorData;
      item.setListener(this.listener);
      item.recommend = this.recommend;
      item.setAudioListener(this.audioListener);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof BookGridItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         BookGridItemModel that = (BookGridItemModel) other;
         // realPos is compared even though bind never pushes it, so a change of position alone
         // makes two models unequal.
         if (this.realPos != that.realPos) {
            return false;
         } else {
            Book currentBook = this.book;
            if (currentBook != null) {
               if (!currentBook.equals(that.book)) {
                  return false;
               }
            } else if (that.book != null) {
               return false;
            }

            StoreRecommend currentRecommend = this.recommend;
            if (currentRecommend != null) {
               if (!currentRecommend.equals(that.recommend)) {
                  return false;
               }
            } else if (that.recommend != null) {
               return false;
            }

            ItemSensorData currentSensorData = this.sensorData;
            if (currentSensorData != null) {
               if (!currentSensorData.equals(that.sensorData)) {
                  return false;
               }
            } else if (that.sensorData != null) {
               return false;
            }

            // isNull is always true, so the audioListener checks below give true for a null
            // listener, like the other listener checks.
            boolean isNull = true;
            boolean currentIsNull;
            if (this.visibleChangeListener == null) {
               currentIsNull = true;
            } else {
               currentIsNull = false;
            }

            boolean otherIsNull;
            if (that.visibleChangeListener == null) {
               otherIsNull = true;
            } else {
               otherIsNull = false;
            }

            if (currentIsNull != otherIsNull) {
               return false;
            } else {
               if (this.fullVisibleChangeListener == null) {
                  currentIsNull = true;
               } else {
                  currentIsNull = false;
               }

               if (that.fullVisibleChangeListener == null) {
                  otherIsNull = true;
               } else {
                  otherIsNull = false;
               }

               if (currentIsNull != otherIsNull) {
                  return false;
               } else {
                  if (this.listener == null) {
                     currentIsNull = true;
                  } else {
                     currentIsNull = false;
                  }

                  if (that.listener == null) {
                     otherIsNull = true;
                  } else {
                     otherIsNull = false;
                  }

                  if (currentIsNull != otherIsNull) {
                     return false;
                  } else if (this.audioListener == null) {
                     currentIsNull = isNull;
                  } else {
                     currentIsNull = false;
                  }

                  if (that.audioListener == null) {
                     otherIsNull = isNull;
                  } else {
                     otherIsNull = false;
                  }

                  // Returns true only when all four listeners match in null-ness and the data
                  // fields already matched.
                  return currentIsNull != otherIsNull ? false : true;
               }
            }
         }
      }
   }

   @Override
   public int getDefaultLayout() {
      // Views come from buildView, so there is no layout resource to return.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Always the full row, for example 3 in a three-column grid; a callback set through
      // spanSizeOverride takes precedence over this.
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      // 0 rather than a layout id, in line with the view being built in code.
      return 0;
   }

   @Override
   public int hashCode() {
      // Starts from the base hash times 28629151 plus realPos, then folds in each data field with
      // factor 31, counting null as 0; with a base hash of 0 and realPos 2, this line gives 62,
      // and int arithmetic wraps on overflow.
      int hash = (super.hashCode() * 28629151 + this.realPos) * 31;
      hash = (hash + (this.book != null ? this.book.hashCode() : 0)) * 31;
      hash = (hash + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31;
      hash = hash + (this.sensorData != null ? this.sensorData.hashCode() : 0);
      // listeners only contribute whether they are set
      hash = hash * 31 + (this.visibleChangeListener != null ? 1 : 0);
      hash = hash * 31 + (this.fullVisibleChangeListener != null ? 1 : 0);
      hash = hash * 31 + (this.listener != null ? 1 : 0);
      return hash * 31 + (this.audioListener != null ? 1 : 0);
   }

   /**
    * The hide, show and id overrides forward to EpoxyModel and return this typed as EpoxyModel, so
    * a call chained after them no longer sees this class's setters.
    */
   @Override
   public EpoxyModel hide() {
      super.hide();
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
   public EpoxyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   @Override
   public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public EpoxyModel id(Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   /**
    * Reads the bound book but calls no listener; listener callbacks come only from
    * onVisibilityStateChanged.
    */
   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      BookGridItem item = (BookGridItem) view;
      Book shownBook = item.getBook();
      String name = shownBook.getName();
      Book sameBook = item.getBook();
      int id = sameBook.getId();
      System.identityHashCode(item);
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object view) {
      BookGridItem item = (BookGridItem) view;
      // states 3 and 4 report full visibility, 5 and 6 partial visibility
      switch (visibilityState) {
      // States 0 to 2 and any unlisted value call no listener.
      case 0:
         Book shownBook = item.getBook();
         String name = shownBook.getName();
         shownBook = item.getBook();
         int id = shownBook.getId();
         break;
      case 1:
         shownBook = item.getBook();
         name = shownBook.getName();
         shownBook = item.getBook();
         id = shownBook.getId();
         break;
      case 2:
         shownBook = item.getBook();
         name = shownBook.getName();
         shownBook = item.getBook();
         id = shownBook.getId();
         break;
      case 3:
         // The full-visibility listener gets false for state 3 and true for state 4, together with
         // the view's sensor data.
         functions.Function2 changeListener = item.getFullVisibleChangeListener();
         if (changeListener != null) {
            changeListener.invoke(false, item.getSensorData());
         }

         shownBook = item.getBook();
         name = shownBook.getName();
         shownBook = item.getBook();
         id = shownBook.getId();
         break;
      case 4:
         changeListener = item.getFullVisibleChangeListener();
         if (changeListener != null) {
            changeListener.invoke(true, item.getSensorData());
         }

         shownBook = item.getBook();
         name = shownBook.getName();
         shownBook = item.getBook();
         id = shownBook.getId();
         break;
      case 5:
         // The visible listener gets true for state 5 and false for state 6.
         changeListener = item.getVisibleChangeListener();
         if (changeListener != null) {
            changeListener.invoke(true, item.getSensorData());
         }

         shownBook = item.getBook();
         name = shownBook.getName();
         shownBook = item.getBook();
         id = shownBook.getId();
         break;
      case 6:
         changeListener = item.getVisibleChangeListener();
         if (changeListener != null) {
            changeListener.invoke(false, item.getSensorData());
         }

         shownBook = item.getBook();
         name = shownBook.getName();
         shownBook = item.getBook();
         id = shownBook.getId();
         break;
      default:
         break;
      }

      // The base handling runs after any listener, for every state.
      super.onVisibilityStateChanged(visibilityState, item);
   }

   @Override
   public void handlePostBind(Object view, int position) {
      BookGridItem item = (BookGridItem) view;
      // When debug validation is on, this throws if the model's hash changed since it was added;
      // only after that does the view's own bind run, with every field already pushed.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      item.bind();
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int position) {
      // Same check before binding; the view is not touched here.
      BookGridItem item = (BookGridItem) view;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
            position);
   }

   @Override
   public EpoxyModel reset() {
      // Clearing the flags means a reset model needs book, recommend and sensorData set again
      // before addTo will accept it.
      this.setFlags.clear();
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

   public BookGridItemModel setBook(Book book) {
      // Marks book as provided for addTo even when it is null; onMutation is the base class guard
      // against changing a model after it was added.
      this.setFlags.set(1);
      this.onMutation();
      this.book = book;
      return this;
   }

   public BookGridItemModel setIdString(String id) {
      // Forwards the string to the CharSequence id overload.
      super.id(id);
      return this;
   }

   public BookGridItemModel listener(functions.Function4<Book, StoreRecommend, String, ItemSensorData, kotlin.Unit> listener) {
      // Listener setters set no flag, so addTo accepts a model without listeners.
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public BookGridItemModel audioListener(functions.Function4<Book, StoreRecommend, String, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.audioListener = listener;
      return this;
   }

   public BookGridItemModel realPos(int realPos) {
      this.onMutation();
      this.realPos = realPos;
      return this;
   }

   public BookGridItemModel visibleChangeListener(functions.Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.visibleChangeListener = listener;
      return this;
   }

   public BookGridItemModel fullVisibleChangeListener(functions.Function2<Boolean, ItemSensorData, kotlin.Unit> listener) {
      this.onMutation();
      this.fullVisibleChangeListener = listener;
      return this;
   }

   /**
    * The methods from here to actionClickListener are aliases; each delegates to a setter above
    * and so keeps that setter's flag and mutation check.
    */
   public BookGridItemModel book(Book book) {
      this.setBook(book);
      return this;
   }

   /**
    * Sets recommend, so it also marks the recommend flag that addTo requires.
    */
   public BookGridItemModel titleViewModel(StoreRecommend recommend) {
      this.setRecommend(recommend);
      return this;
   }

   public BookGridItemModel index(int realPos) {
      this.realPos(realPos);
      return this;
   }

   public BookGridItemModel itemSensorData(ItemSensorData sensorData) {
      this.setSensorData(sensorData);
      return this;
   }

   public BookGridItemModel bookClickListener(functions.Function4<Book, StoreRecommend, String, ItemSensorData, kotlin.Unit> listener) {
      this.listener(listener);
      return this;
   }

   public BookGridItemModel actionClickListener(functions.Function4<Book, StoreRecommend, String, ItemSensorData, kotlin.Unit> listener) {
      this.audioListener(listener);
      return this;
   }

   /**
    * Routes through setSpanSizeOverride to the base spanSizeOverride and returns this class for
    * chaining.
    */
   public BookGridItemModel spanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      this.setSpanSizeOverride(callback);
      return this;
   }

   public BookGridItemModel setRecommend(StoreRecommend recommend) {
      this.setFlags.set(2);
      this.onMutation();
      this.recommend = recommend;
      return this;
   }

   public BookGridItemModel setSensorData(ItemSensorData sensorData) {
      this.setFlags.set(3);
      this.onMutation();
      this.sensorData = sensorData;
      return this;
   }

   public BookGridItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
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
   public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public String toString() {
      // Lists realPos and the three data fields but no listeners, then appends the base
      // description.
      String superString = super.toString();
      int position = this.realPos;
      Book currentBook = this.book;
      StoreRecommend currentRecommend = this.recommend;
      ItemSensorData currentSensorData = this.sensorData;
      StringBuilder builder = new StringBuilder("BookGridItemModel_{realPos_Int=");
      builder.append(position);
      builder.append(", book_Book=");
      builder.append(currentBook);
      builder.append(", recommend_StoreRecommend=");
      builder.append(currentRecommend);
      builder.append(", sensorData_ItemSensorData=");
      builder.append(currentSensorData);
      builder.append("}");
      builder.append(superString);
      return builder.toString();
   }

   @Override
   public void unbind(Object view) {
      BookGridItem item = (BookGridItem) view;
      // Only the listeners are cleared; book, recommend and sensorData stay on the view until the
      // next bind overwrites them.
      super.unbind(item);
      item.setVisibleChangeListener((functions.Function2) null);
      item.setFullVisibleChangeListener((functions.Function2) null);
      item.setListener((functions.Function4) null);
      item.setAudioListener((functions.Function4) null);
   }
}
