/*
 * Epoxy model that builds a SearchResultItem view in code and pushes a keyword, a SearchBook, a
 * position and four callbacks into it. The keyword and book setters record themselves in setFlags,
 * and addTo refuses a model missing either. equals and hashCode compare keyword, book and position
 * by value but the callbacks only by whether they are null. The two-argument bind uses the same
 * comparison against the previously bound model, so it re-applies only what differs. unbind strips
 * the callbacks from the view, and reset returns every field to its default.
 */
package searchmodels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.BitSet;

import app.model.SearchBook;

import net.lorrefen.freenovel.app.search.epoxy_models.SearchResultItem;

public final class SearchResultItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Required before addTo succeeds; set through keyword(), which rejects null.
    */
   public String keyword;
   /**
    * Bit 1 records that keyword() was called and bit 2 that book() was called; no other bit is set
    * in this class.
    */
   public final BitSet setFlags = new BitSet(7);
   public SearchBook book;
   /**
    * Passed to the view through setPosition and part of equality; stays 0 unless assigned
    * directly.
    */
   public int realPos = 0;
   /**
    * The four callbacks are public fields with no setter here, and equality, hashing and the
    * diffing bind look only at whether each is null.
    */
   public Function2<Integer, SearchBook, Unit> listener = null;
   public Function3<String, Boolean, Integer, Unit> visibleChangeListener = null;
   public Function2<String, Integer, Unit> tagListener = null;
   public Function1<SearchBook, Unit> audioListener = null;

   // checks that the model was not changed while the view was being bound
   @Override
   public void handlePostBind(Object object, int position) {
      SearchResultItem view = (SearchResultItem)object;
      super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Runs after bindTo has pushed every property, so the view's own bind sees the final values.
      view.bind();
   }

   /**
    * The model is handed to the controller before the required-value checks, so a failed check
    * throws after the add has been made. Keyword is checked first: a model with a book but no
    * keyword fails with the setKeyword message.
    */
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      super.addWithDebugValidation(controller);
      BitSet flags = this.setFlags;
      if (!flags.get(1)) {
         throw new IllegalStateException("A value is required for setKeyword");
      } else if (!flags.get(2)) {
         throw new IllegalStateException("A value is required for book");
      }
   }

   // checks that the model was not changed between being added and being bound
   @Override
   public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
      SearchResultItem view = (SearchResultItem)object;
      super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Full bind with no previous model to diff against.
    */
   public void bind(Object any) {
      this.bindTo((SearchResultItem)any);
   }

   public View buildView(ViewGroup parent) {
      Context ctx = parent.getContext();
      SearchResultItem view = new SearchResultItem(ctx);
      // Width fills the parent (-1 is MATCH_PARENT) and height wraps its content (-2 is
      // WRAP_CONTENT).
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
      view.setLayoutParams(params);
      return view;
   }

   /**
    * Sets every property unconditionally, including null callbacks; the book is written straight
    * to the view's field rather than through a setter.
    */
   public void bindTo(SearchResultItem view) {
      view.setKeyword(this.keyword);
      view.setVisibleChangeListener(this.visibleChangeListener);
      SearchBook book = this.book;
      view.book = book;
      view.setListener(this.listener);
      view.setTagListener(this.tagListener);
      view.setAudioListener(this.audioListener);
      view.setPosition(this.realPos);
   }

   /**
    * Base-class state, then realPos, keyword and book by value; a callback counts only as present
    * or absent, so two models holding different non-null lambdas compare equal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchResultItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         SearchResultItemModel model = (SearchResultItemModel)other;
         if (this.realPos != model.realPos) {
            return false;
         } else {
            String keyword = this.keyword;
            if (keyword != null) {
               if (!keyword.equals(model.keyword)) {
                  return false;
               }
            } else if (model.keyword != null) {
               return false;
            }

            SearchBook book = this.book;
            if (book != null) {
               if (!book.equals(model.book)) {
                  return false;
               }
            } else if (model.book != null) {
               return false;
            }

            // The thisNull/otherNull pair is reused for each callback in turn; the first mismatch
            // returns false.
            boolean thisNull;
            if (this.listener == null) {
               thisNull = true;
            } else {
               thisNull = false;
            }

            boolean otherNull;
            if (model.listener == null) {
               otherNull = true;
            } else {
               otherNull = false;
            }

            if (thisNull != otherNull) {
               return false;
            } else if (this.visibleChangeListener == null) {
               thisNull = true;
            } else {
               thisNull = false;
            }

            if (model.visibleChangeListener == null) {
               otherNull = true;
            } else {
               otherNull = false;
            }

            if (thisNull != otherNull) {
               return false;
            } else if (this.tagListener == null) {
               thisNull = true;
            } else {
               thisNull = false;
            }

            if (model.tagListener == null) {
               otherNull = true;
            } else {
               otherNull = false;
            }

            if (thisNull != otherNull) {
               return false;
            } else if (this.audioListener == null) {
               thisNull = true;
            } else {
               thisNull = false;
            }

            if (model.audioListener == null) {
               otherNull = true;
            } else {
               otherNull = false;
            }

            if (thisNull != otherNull) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   /**
    * Marks bit 2 and calls onMutation before storing, the hook EpoxyModel uses to notice changes
    * after the model was added; a null book still counts as set.
    */
   public SearchResultItemModel book(SearchBook book) {
      this.setFlags.set(2);
      this.onMutation();
      this.book = book;
      return this;
   }

   public SearchResultItemModel id(String id) {
      super.id(id);
      return this;
   }

   public int getDefaultLayout() {
      // The view comes from buildView, so there is no layout resource to report.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Every row takes the full grid width: in a 3-span grid this returns 3.
      return totalSpanCount;
   }

   public int getViewType() {
      return 0;
   }

   public SearchResultItemModel keyword(String keyword) {
      // The null check comes before the flag is set, so a rejected call leaves bit 1 clear and
      // addTo still fails.
      if (keyword == null) {
         throw new IllegalArgumentException("keyword cannot be null");
      } else {
         this.setFlags.set(1);
         this.onMutation();
         this.keyword = keyword;
         return this;
      }
   }

   /**
    * Mirrors equals: the same fields in the same order, with each callback adding 1 if present and
    * 0 if absent. Int overflow simply wraps.
    */
   public int hashCode() {
      byte zero = 0;
      // Example with a base hash of 1 and realPos 2: (1 * 28629151 + 2) * 31 = 887503743 before
      // the keyword is added.
      int result = (super.hashCode() * 28629151 + this.realPos) * 31;
      String keyword = this.keyword;
      int fieldHash;
      if (keyword != null) {
         fieldHash = keyword.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      SearchBook book = this.book;
      if (book != null) {
         fieldHash = book.hashCode();
      } else {
         fieldHash = 0;
      }

      fieldHash = (result + fieldHash) * 31;
      byte listenerHash = zero;
      if (this.listener != null) {
         listenerHash = 1;
      }

      result = (fieldHash + listenerHash) * 31;
      listenerHash = zero;
      if (this.visibleChangeListener != null) {
         listenerHash = 1;
      }

      result = (result + listenerHash) * 31;
      listenerHash = zero;
      if (this.tagListener != null) {
         listenerHash = 1;
      }

      // At this point listenerHash holds the tagListener bit; it is added at the return, just
      // before the audio bit.
      byte audioHash = zero;
      if (this.audioListener != null) {
         audioHash = 1;
      }

      return (result + listenerHash) * 31 + audioHash;
   }

   /**
    * Like the other id, show, hide and spanSizeOverride overrides here, defers to EpoxyModel and
    * returns this for chaining.
    */
   public EpoxyModel hide() {
      super.hide();
      return this;
   }

   public EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public EpoxyModel layout(int layoutRes) {
      // Matches getDefaultLayout: this model only works with the programmatically built view.
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      SearchResultItem item = (SearchResultItem)view;
      // The view gets its traceRoot call before the base class handles the visibility change.
      item.traceRoot();
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
   }

   public void onVisibilityStateChanged(int visibilityState, Object view) {
      SearchResultItem item = (SearchResultItem)view;
      // The view receives the new state before EpoxyModel's own handling.
      item.onVisibilityStateChanged(visibilityState);
      super.onVisibilityStateChanged(visibilityState, item);
   }

   public EpoxyModel reset() {
      // Clearing the flags means keyword() and book() must be called again before the next addTo.
      this.setFlags.clear();
      this.realPos = 0;
      this.keyword = null;
      this.book = null;
      this.listener = null;
      this.visibleChangeListener = null;
      this.tagListener = null;
      this.audioListener = null;
      super.reset();
      return this;
   }

   public EpoxyModel show() {
      super.show();
      return this;
   }

   public EpoxyModel spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
      super.spanSizeOverride(spanSizeCallback);
      return this;
   }

   public String toString() {
      // The callbacks are left out; only position, keyword, book and the base description appear.
      return "SearchResultItemModel_{realPos_Int=" + this.realPos + ", keyword_String=" + this.keyword + ", book_SearchBook=" + this.book + "}" + super.toString();
   }

   public void unbind(Object view) {
      SearchResultItem item = (SearchResultItem)view;
      // Only the four callbacks are cleared from the view; keyword, book and position stay until
      // the next bind overwrites them.
      super.unbind(item);
      item.setListener(null);
      item.setVisibleChangeListener(null);
      item.setTagListener(null);
      item.setAudioListener(null);
   }

   public void bind(Object any, EpoxyModel previousModel) {
      SearchResultItem view = (SearchResultItem)any;
      // A previous model of another type offers nothing to diff against, so every property is
      // bound.
      if (!(previousModel instanceof SearchResultItemModel)) {
         this.bindTo((SearchResultItem)any);
      } else {
         SearchResultItemModel previous = (SearchResultItemModel)previousModel;
         String keyword = this.keyword;
         if (keyword != null) {
            if (!keyword.equals(previous.keyword)) {
               view.setKeyword(this.keyword);
            }
         } else if (previous.keyword != null) {
            view.setKeyword(this.keyword);
         }

         // Callbacks are re-applied only when presence changes: null to non-null or back. Swapping
         // one non-null lambda for another leaves the earlier one in the view.
         boolean thisNull;
         if (this.visibleChangeListener == null) {
            thisNull = true;
         } else {
            thisNull = false;
         }

         boolean previousNull;
         if (previous.visibleChangeListener == null) {
            previousNull = true;
         } else {
            previousNull = false;
         }

         if (thisNull != previousNull) {
            view.setVisibleChangeListener(this.visibleChangeListener);
         }

         SearchBook book = this.book;
         if (book != null) {
            if (!book.equals(previous.book)) {
               // Written straight to the field, as in bindTo, only when the books are not equal.
               view.book = this.book;
            }
         } else if (previous.book != null) {
            view.book = this.book;
         }

         Function2<Integer, SearchBook, Unit> listener = this.listener;
         if (listener == null) {
            thisNull = true;
         } else {
            thisNull = false;
         }

         if (previous.listener == null) {
            previousNull = true;
         } else {
            previousNull = false;
         }

         if (thisNull != previousNull) {
            view.setListener(listener);
         }

         if (this.tagListener == null) {
            thisNull = true;
         } else {
            thisNull = false;
         }

         if (previous.tagListener == null) {
            previousNull = true;
         } else {
            previousNull = false;
         }

         if (thisNull != previousNull) {
            view.setTagListener(this.tagListener);
         }

         if (this.audioListener == null) {
            thisNull = true;
         } else {
            thisNull = false;
         }

         if (previous.audioListener == null) {
            previousNull = true;
         } else {
            previousNull = false;
         }

         if (thisNull != previousNull) {
            view.setAudioListener(this.audioListener);
         }

         int realPos = this.realPos;
         // Example: a previous realPos of 3 and a new one of 5 calls setPosition(5); equal
         // positions skip the call.
         if (realPos != previous.realPos) {
            view.setPosition(realPos);
         }

      }
   }

   public EpoxyModel id(Number[] ids) {
      super.id(ids);
      return this;
   }

   public EpoxyModel show(boolean show) {
      super.show(show);
      return this;
   }

   public EpoxyModel id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   public EpoxyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   public EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }
}
