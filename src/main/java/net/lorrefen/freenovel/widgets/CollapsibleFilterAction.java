/*
 * Runs one of four zero-argument actions against a CollapsibleFilterView, chosen by the kind fixed
 * at construction. Kinds 0 and 1 return strings from the view context's resources. Kind 2 returns
 * a LayoutInflater for that context. Any other kind finishes collapsing the view and returns Unit.
 */
package net.lorrefen.freenovel.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import net.lorrefen.freenovel.R;

public final class CollapsibleFilterAction implements Function0 {
   /**
    * Branch selector read on every invoke; any value outside 0 to 2 takes the collapse branch.
    */
   public final int kind;
   public final CollapsibleFilterView view;

   public CollapsibleFilterAction(CollapsibleFilterView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      CollapsibleFilterView view = this.view;
      Object result;
      switch (this.kind) {
         case 0:
            result = view.getContext().getString(R.string.search_filter_all);
            break;
         case 1:
            result = view.getContext().getString(R.string.search_filter_default);
            break;
         case 2:
            result = LayoutInflater.from(view.getContext());
            break;
         default: {
            // Collapse: hide the filter panel and fade the collapsed bar back in
            View filterPanel = view.getExpandedLayout();
            filterPanel.setVisibility(View.GONE);
            View collapsedBar = view.getCollapsedLayout();
            collapsedBar.setVisibility(View.VISIBLE);
            // Alpha is reset to 0 before animating, so the bar fades in from invisible over 200 ms
            // instead of starting at whatever alpha it had.
            collapsedBar.setAlpha(0.0F);
            collapsedBar.animate().alpha(1.0F).setDuration(200L).start();
            // The flags change before the listener is told false, so a listener that reads the
            // view already sees it collapsed and not animating.
            view.setCollapsed(true);
            view.setAnimating(false);
            view.getArrowView().setRotation(0.0F);
            Function1 onExpandChanged = view.getExpandStateChangeListener();
            if (onExpandChanged != null) {
               onExpandChanged.invoke(Boolean.FALSE);
            }
            // The hidden panel's height goes back to WRAP_CONTENT, so a later expand measures it
            // from its content rather than from any height set on it before.
            ViewGroup.LayoutParams layoutParams = filterPanel.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            filterPanel.setLayoutParams(layoutParams);
            result = Unit.INSTANCE;
         }
      }

      return result;
   }
}
