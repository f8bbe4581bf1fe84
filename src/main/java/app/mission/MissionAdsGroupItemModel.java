/*
 * Epoxy model that builds a MissionAdsGroupItem in code and pushes its ads group, nested models
 * and two listeners into it. addTo registers the model with a controller and then rejects it
 * unless the required-field bits for adsGroup and models are set. Epoxy then calls handlePreBind,
 * a bind method and handlePostBind, which renders the view after every field is in place. equals
 * and hashCode drive Epoxy's diffing, and the two-argument bind uses the previous model to push
 * only what changed. unbind detaches the listeners.
 */
package app.mission;

import android.view.View;
import android.view.ViewGroup;

import app.welfare2.AdsGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

import net.lorrefen.freenovel.app.rewards.mission.MissionControllerFunction;
import net.lorrefen.freenovel.app.rewards.mission.MissionControllerSupplier;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionAdsGroupItem;

public final class MissionAdsGroupItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * addTo treats bit 1 as adsGroup and bit 0 as models, and a cleared bit makes it throw; the
    * BitSet starts with every bit clear.
    */
   public final BitSet requiredFields;
   /**
    * Compared with equals in the diffing bind, so element equality decides whether the view gets
    * setModels again.
    */
   public ArrayList models;
   public AdsGroup adsGroup;
   /**
    * Both listeners count only as null or non-null in equals, hashCode and the diffing bind.
    */
   public MissionControllerFunction adClickedListener;
   public MissionControllerSupplier timerFinishedListener;

   public MissionAdsGroupItemModel() {
      this.requiredFields = new BitSet(4);
      this.adClickedListener = null;
      this.timerFinishedListener = null;
   }

   @Override
   public final void handlePostBind(Object viewObject, int position) {
      // Runs after bind, so render sees every value bind pushed; the check throws if the model was
      // changed while it was being bound.
      MissionAdsGroupItem view = (MissionAdsGroupItem)viewObject;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      view.render();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      // Registration happens before validation, and a missing adsGroup is reported ahead of
      // missing models.
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      if (!this.requiredFields.get(1)) {
         throw new IllegalStateException("A value is required for adsGroup");
      } else if (!this.requiredFields.get(0)) {
         throw new IllegalStateException("A value is required for setModels");
      }
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int position) {
      MissionAdsGroupItem view = (MissionAdsGroupItem)viewObject;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object viewObject) {
      MissionAdsGroupItem view = (MissionAdsGroupItem)viewObject;
      // adsGroup is written straight to the view's field without a setter, and models are set
      // last.
      view.adsGroup = this.adsGroup;
      view.setTimerFinishedListener(this.timerFinishedListener);
      view.setAdClickedListener(this.adClickedListener);
      view.setModels(this.models);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      MissionAdsGroupItem view = new MissionAdsGroupItem(parent.getContext());
      // Width fills the parent and height wraps the content; views come only from this method,
      // which is why getDefaultLayout and layout throw.
      ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(layoutParams);
      return view;
   }

   /**
    * Every model set up through this gets the same id, derived from a fixed string, so Epoxy sees
    * them as the same item from one update to the next.
    */
   public final MissionAdsGroupItemModel withDefaultId() {
      super.id("MissionWatchAdItemModel");
      return this;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof MissionAdsGroupItemModel)) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else {
         MissionAdsGroupItemModel that = (MissionAdsGroupItemModel)o;
         // Two null models lists count as equal, and a null list never equals a non-null one;
         // adsGroup follows the same rule.
         if (this.models != null) {
            if (!this.models.equals(that.models)) {
               return false;
            }
         } else if (that.models != null) {
            return false;
         }

         if (this.adsGroup != null) {
            if (!this.adsGroup.equals(that.adsGroup)) {
               return false;
            }
         } else if (that.adsGroup != null) {
            return false;
         }

         // Listeners take part only by nullness, so two models with different non-null listeners
         // still compare equal.
         boolean thisAdClickedListenerNull = (this.adClickedListener == null);
         boolean thatAdClickedListenerNull = (that.adClickedListener == null);
         if (thisAdClickedListenerNull != thatAdClickedListenerNull) {
            return false;
         } else {
            thisAdClickedListenerNull = (this.timerFinishedListener == null);
            thatAdClickedListenerNull = (that.timerFinishedListener == null);
            return thisAdClickedListenerNull == thatAdClickedListenerNull;
         }
      }
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Always takes every span, so the item fills a whole row in a grid.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final int hashCode() {
      // Uses int arithmetic that wraps on overflow; with a super hash of 0, both fields null and
      // both listeners set, the steps give 0, 0, 0, 31 and then 32.
      int result = super.hashCode() * 28629151;
      result = 31 * (result + (this.models != null ? this.models.hashCode() : 0));
      result = 31 * (result + (this.adsGroup != null ? this.adsGroup.hashCode() : 0));
      result = 31 * (result + (this.adClickedListener != null ? 1 : 0));
      result = result + (this.timerFinishedListener != null ? 1 : 0);
      return result;
   }

   @Override
   public final EpoxyModel hide() {
      // This and the other show, hide, id and spanSizeOverride overrides only forward to
      // EpoxyModel and return this for chaining.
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
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      // The cast throws ClassCastException if Epoxy passes a view of another type.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionAdsGroupItem)view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, (MissionAdsGroupItem)view);
   }

   @Override
   public final EpoxyModel reset() {
      // Clears the required bits too, so the model must have adsGroup and models marked again
      // before addTo will accept it.
      this.requiredFields.clear();
      this.models = null;
      this.adsGroup = null;
      this.adClickedListener = null;
      this.timerFinishedListener = null;
      super.reset();
      return this;
   }

   @Override
   public final EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback totalSpanCountLookup) {
      super.spanSizeOverride(totalSpanCountLookup);
      return this;
   }

   @Override
   public final String toString() {
      // The listeners are left out of the text.
      return "MissionAdsGroupItemModel_{models_List=" + this.models + ", adsGroup_AdsGroup=" + this.adsGroup + "}" + super.toString();
   }

   @Override
   public final void unbind(Object viewObject) {
      MissionAdsGroupItem view = (MissionAdsGroupItem)viewObject;
      // Only the listeners are detached from the recycled view; its adsGroup and models keep their
      // last values.
      super.unbind(view);
      view.setAdClickedListener((MissionControllerFunction) null);
      view.setTimerFinishedListener((MissionControllerSupplier) null);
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
   public final EpoxyModel id(CharSequence key, long secondaryId) {
      super.id(key, secondaryId);
      return this;
   }

   @Override
   public final void bind(Object viewObject, EpoxyModel previousModelObject) {
      MissionAdsGroupItem view = (MissionAdsGroupItem)viewObject;
      // With no previous model of this type the view gets a full bind in the same order as
      // bind(Object); otherwise each field is compared with the previous model.
      if (!(previousModelObject instanceof MissionAdsGroupItemModel)) {
         view.adsGroup = this.adsGroup;
         view.setTimerFinishedListener(this.timerFinishedListener);
         view.setAdClickedListener(this.adClickedListener);
         view.setModels(this.models);
      } else {
         MissionAdsGroupItemModel that = (MissionAdsGroupItemModel)previousModelObject;
         // If both are null nothing is written; if only one is null, or equals says they differ,
         // the view field takes this model's value, which may be null.
         if (this.adsGroup != null) {
            if (!this.adsGroup.equals(that.adsGroup)) {
               view.adsGroup = this.adsGroup;
            }
         } else if (that.adsGroup != null) {
            view.adsGroup = this.adsGroup;
         }

         // A listener is set again only when it changes between null and non-null, so one non-null
         // listener replaced by another is not pushed by this path.
         boolean thisTimerFinishedListenerNull = (this.timerFinishedListener == null);
         boolean thatTimerFinishedListenerNull = (that.timerFinishedListener == null);
         if (thisTimerFinishedListenerNull != thatTimerFinishedListenerNull) {
            view.setTimerFinishedListener(this.timerFinishedListener);
         }

         boolean thisAdClickedListenerNull = (this.adClickedListener == null);
         boolean thatAdClickedListenerNull = (that.adClickedListener == null);
         if (thisAdClickedListenerNull != thatAdClickedListenerNull) {
            view.setAdClickedListener(this.adClickedListener);
         }

         if (this.models != null) {
            if (!this.models.equals(that.models)) {
               view.setModels(this.models);
            }
         } else if (that.models != null) {
            view.setModels(this.models);
         }

      }
   }
}
