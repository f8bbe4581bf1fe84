/*
 * Holds the TabLayout it was built with and a pendingSelection flag that starts out false.
 */
package app.tabs;

import androidx.viewpager.widget.f_2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener implements f_2 {
   public final TabLayout tabLayout;
   public boolean pendingSelection;

   public TabPageChangeListener(TabLayout tabLayout) {
      this.tabLayout = tabLayout;
   }
}
