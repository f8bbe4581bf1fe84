/*
 * Epoxy model that builds a MissionCheckInItem in code and passes it an open flag, a CheckInGroup
 * and three listeners. addTo registers the model and then throws unless required-field bit 1,
 * reported as sign, is set. Epoxy calls handlePreBind, a bind method and then handlePostBind,
 * which renders the view after the values are in place. equals and hashCode serve Epoxy's diffing,
 * and the two-argument bind compares against the previous model to write only the fields that
 * changed. unbind removes the three listeners from the recycled view.
 */
package app.mission;

import android.view.View;
import android.view.ViewGroup;

import app.welfare2.CheckInGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import net.lorrefen.freenovel.app.rewards.mission.MissionControllerFunction;
import net.lorrefen.freenovel.app.rewards.mission.MissionControllerSupplier;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionCheckInItem;

public final class MissionCheckInItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Holds five bits, all clear at first; addTo checks only bit 1, which its message names sign,
    * matching the checkInGroup that bind stores in view.sign.
    */
   public final BitSet requiredFields;
   /**
    * Compared by value in equals, hashCode and the diffing bind, and reset puts it back to false.
    */
   public boolean open;
   public CheckInGroup checkInGroup;
   /**
    * The three listeners count only as null or non-null when models are compared or hashed.
    */
   public MissionControllerFunction checkInListener;
   public MissionControllerFunction checkRuleListener;
   public MissionControllerSupplier checkCalendarListener;

   public MissionCheckInItemModel() {
      this.requiredFields = new BitSet(5);
      this.open = false;
      this.checkInListener = null;
      this.checkRuleListener = null;
      this.checkCalendarListener = null;
   }

   @Override
   public final void handlePostBind(Object viewObject, int position) {
      MissionCheckInItem view = (MissionCheckInItem)viewObject;
      // Runs after bind, so render works on the fully set view; the check throws if the model was
      // changed during the bind call.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      view.render();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      // The model is registered with the controller before the sign check, so the check fails
      // after registration.
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      if (!this.requiredFields.get(1)) {
         throw new IllegalStateException("A value is required for sign");
      }
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, Object viewObject, int position) {
      MissionCheckInItem view = (MissionCheckInItem)viewObject;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object viewObject) {
      MissionCheckInItem view = (MissionCheckInItem)viewObject;
      // The rule and calendar listeners and open are set before sign is assigned, and the check-in
      // listener is set last.
      view.setCheckRuleListener(this.checkRuleListener);
      view.setCheckCalendarListener(this.checkCalendarListener);
      view.setOpen(this.open);
      // Assigned directly to the view field with no setter call.
      view.sign = this.checkInGroup;
      view.setCheckInListener(this.checkInListener);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      MissionCheckInItem view = new MissionCheckInItem(parent.getContext());
      // Width matches the parent and height wraps the content; views come only from this method,
      // which is why getDefaultLayout and layout throw.
      ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(layoutParams);
      return view;
   }

   public final MissionCheckInItemModel withDefaultId() {
      // Every model set up through this gets the same fixed string id, so Epoxy keeps treating it
      // as the same item across updates.
      super.id("missionCheckIn");
      return this;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof MissionCheckInItemModel)) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else {
         MissionCheckInItemModel that = (MissionCheckInItemModel)o;
         // A difference in open ends the comparison at once; checkInGroup is then compared by
         // equals, with two nulls counting as equal.
         if (this.open != that.open) {
            return false;
         } else {
            if (this.checkInGroup != null) {
               if (!this.checkInGroup.equals(that.checkInGroup)) {
                  return false;
               }
            } else if (that.checkInGroup != null) {
               return false;
            }

            // Listeners match when both are null or both are non-null, whatever objects they are.
            boolean thisCheckInListenerNull = (this.checkInListener == null);
            boolean thatCheckInListenerNull = (that.checkInListener == null);
            if (thisCheckInListenerNull != thatCheckInListenerNull) {
               return false;
            } else {
               thisCheckInListenerNull = (this.checkRuleListener == null);
               thatCheckInListenerNull = (that.checkRuleListener == null);
               if (thisCheckInListenerNull != thatCheckInListenerNull) {
                  return false;
               } else {
                  thisCheckInListenerNull = (this.checkCalendarListener == null);
                  thatCheckInListenerNull = (that.checkCalendarListener == null);
                  return thisCheckInListenerNull == thatCheckInListenerNull;
               }
            }
         }
      }
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Always returns the full span count, so the item takes a whole row.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final int hashCode() {
      // Uses int arithmetic that wraps on overflow; with a super hash of 0, open true, a null
      // group and all three listeners set, the steps give 0, 31, 961, 29822, 924513 and then
      // 924514.
      int result = super.hashCode() * 28629151;
      result = 31 * (result + (this.open ? 1 : 0));
      result = 31 * (result + (this.checkInGroup != null ? this.checkInGroup.hashCode() : 0));
      result = 31 * (result + (this.checkInListener != null ? 1 : 0));
      result = 31 * (result + (this.checkRuleListener != null ? 1 : 0));
      result = result + (this.checkCalendarListener != null ? 1 : 0);
      return result;
   }

   @Override
   public final EpoxyModel hide() {
      // This and the other show, hide, id and spanSizeOverride overrides only forward to
      // EpoxyModel and return this so calls can be chained.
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
      // The cast throws ClassCastException if the view is not a MissionCheckInItem.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionCheckInItem)view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, (MissionCheckInItem)view);
   }

   @Override
   public final EpoxyModel reset() {
      // Clearing the bits means the sign bit has to be set again before addTo will accept the
      // model.
      this.requiredFields.clear();
      this.open = false;
      this.checkInGroup = null;
      this.checkInListener = null;
      this.checkRuleListener = null;
      this.checkCalendarListener = null;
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
      // Only open and the group are printed; the listeners are not.
      return "MissionCheckInItemModel_{open_Boolean=" + this.open + ", sign_CheckInGroup=" + this.checkInGroup + "}" + super.toString();
   }

   @Override
   public final void unbind(Object viewObject) {
      MissionCheckInItem view = (MissionCheckInItem)viewObject;
      // Detaches all three listeners so the recycled view holds none of them; open and sign keep
      // their last values.
      super.unbind(view);
      view.setCheckInListener((MissionControllerFunction) null);
      view.setCheckRuleListener((MissionControllerFunction) null);
      view.setCheckCalendarListener((MissionControllerSupplier) null);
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
      MissionCheckInItem view = (MissionCheckInItem)viewObject;
      // Without a previous model of this type the view gets a full bind in bind(Object)'s order;
      // otherwise each field is compared with the previous model and written only if it changed.
      if (!(previousModelObject instanceof MissionCheckInItemModel)) {
         view.setCheckRuleListener(this.checkRuleListener);
         view.setCheckCalendarListener(this.checkCalendarListener);
         view.setOpen(this.open);
         view.sign = this.checkInGroup;
         view.setCheckInListener(this.checkInListener);
      } else {
         MissionCheckInItemModel that = (MissionCheckInItemModel)previousModelObject;
         // A listener is pushed again only when it switches between null and non-null, so one
         // non-null listener replacing another is not set by this path.
         boolean thisCheckRuleListenerNull = (this.checkRuleListener == null);
         boolean thatCheckRuleListenerNull = (that.checkRuleListener == null);
         if (thisCheckRuleListenerNull != thatCheckRuleListenerNull) {
            view.setCheckRuleListener(this.checkRuleListener);
         }

         thisCheckRuleListenerNull = (this.checkCalendarListener == null);
         thatCheckRuleListenerNull = (that.checkCalendarListener == null);
         if (thisCheckRuleListenerNull != thatCheckRuleListenerNull) {
            view.setCheckCalendarListener(this.checkCalendarListener);
         }

         if (this.open != that.open) {
            view.setOpen(this.open);
         }

         // If both groups are null nothing is written; if only one is null, or equals says they
         // differ, view.sign takes this model's value, which may be null.
         if (this.checkInGroup != null) {
            if (!this.checkInGroup.equals(that.checkInGroup)) {
               view.sign = this.checkInGroup;
            }
         } else if (that.checkInGroup != null) {
            view.sign = this.checkInGroup;
         }

         thisCheckRuleListenerNull = (this.checkInListener == null);
         thatCheckRuleListenerNull = (that.checkInListener == null);
         if (thisCheckRuleListenerNull != thatCheckRuleListenerNull) {
            view.setCheckInListener(this.checkInListener);
         }

      }
   }
}
