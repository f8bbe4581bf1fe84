/*
 * Describes the load-more row of an Epoxy list; its only state is the night flag, which it pushes
 * onto a LoadMoreViewItem built in code. Binding sets the flag, while a rebind against an earlier
 * model of this type sets it only when the value differs. After each bind, handlePostBind has the
 * view update its theme. equals and hashCode add night to the base model state, and the base debug
 * check against changes after addTo compares that hash.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItem;

public final class LoadMoreViewItemModel extends EpoxyModel implements GeneratedModel {
   public boolean night = false;

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // There are no required values, so nothing is checked after adding.
      this.addWithDebugValidation(controller);
   }

   @Override
   public void bind(Object view) {
      ((LoadMoreViewItem) view).setNight(this.night);
   }

   @Override
   public void bind(Object view, EpoxyModel previouslyBoundModel) {
      LoadMoreViewItem item = (LoadMoreViewItem) view;
      // Without a comparable earlier model the flag is always pushed; otherwise setNight is called
      // only for a changed value.
      if (!(previouslyBoundModel instanceof LoadMoreViewItemModel)) {
         item.setNight(this.night);
      } else {
         boolean currentNight = this.night;
         if (currentNight != ((LoadMoreViewItemModel) previouslyBoundModel).night) {
            item.setNight(currentNight);
         }

      }
   }

   @Override
   public View buildView(ViewGroup parent) {
      // Full parent width and content height.
      LoadMoreViewItem view = new LoadMoreViewItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LoadMoreViewItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         LoadMoreViewItemModel that = (LoadMoreViewItemModel) other;
         // Compares night only after the base state has matched.
         return this.night == that.night;
      }
   }

   @Override
   public int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // The full row width, unless a span size override callback is set.
      return totalSpanCount;
   }

   @Override
   public int getViewType() {
      return 0;
   }

   @Override
   public int hashCode() {
      int superHash = super.hashCode();
      byte nightBit;
      // Worked example: a base hash of 5 with night true gives 5 * 28629151 + 1 = 143145756; int
      // overflow wraps.
      if (this.night) {
         nightBit = 1;
      } else {
         nightBit = 0;
      }

      return superHash * 28629151 + nightBit;
   }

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

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      // Visibility events pass straight to the base class with no row-specific handling.
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (LoadMoreViewItem) view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, (LoadMoreViewItem) view);
   }

   @Override
   public void handlePostBind(Object view, int position) {
      LoadMoreViewItem item = (LoadMoreViewItem) view;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // updateTheme runs after validation and after bind has pushed the night value.
      item.updateTheme();
   }

   @Override
   public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int position) {
      LoadMoreViewItem item = (LoadMoreViewItem) view;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
            position);
   }

   @Override
   public EpoxyModel reset() {
      // Restores the default of false before the base reset.
      this.night = false;
      super.reset();
      return this;
   }

   /** Night colours for the load-more row. */
   public LoadMoreViewItemModel night(boolean night) {
      // onMutation comes first, so when debug validation is on, changing a model that was already
      // added fails before the value is written.
      onMutation();
      this.night = night;
      return this;
   }

   public LoadMoreViewItemModel setLoadMoreId() {
      // Every model built this way shares this fixed id, so diffing matches them as the same item.
      super.id("loadMoreViewItem");
      return this;
   }

   public LoadMoreViewItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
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
      // Prints the night value followed by the base description.
      String superString = super.toString();
      boolean currentNight = this.night;
      StringBuilder builder = new StringBuilder("LoadMoreViewItemModel_{night_Boolean=");
      builder.append(currentNight);
      builder.append("}");
      builder.append(superString);
      return builder.toString();
   }

   @Override
   public void unbind(Object view) {
      // Nothing is cleared, because this model puts no listeners on the view.
      super.unbind((LoadMoreViewItem) view);
   }
}
