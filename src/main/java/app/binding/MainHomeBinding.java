/*
 * Binds a layout holding a history card, a fragment container and a BottomNavigationBar under a
 * CoordinatorLayout root. bind checks three IDs in order and hands the history view to
 * BookCardBinding.bind. The container must exist but is not stored. A missing ID makes its own
 * branch throw a NullPointerException naming it at once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class MainHomeBinding implements ViewBinding {
   public final CoordinatorLayout root;

   public final BookCardBinding historyLayout;

   public final BottomNavigationBar navigation;

   public MainHomeBinding(CoordinatorLayout root, BookCardBinding historyLayout, BottomNavigationBar navigation) {
      this.root = root;
      this.historyLayout = historyLayout;
      this.navigation = navigation;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static MainHomeBinding bind(@NonNull View rootView) {
      // The root cast happens before any lookup, so a root of another type throws
      // ClassCastException even when children are also missing.
      CoordinatorLayout root = (CoordinatorLayout)rootView;
      View find = ViewBindings.findChildViewById(rootView, R.id.layout_history);
      if (find == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.layout_history);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // BookCardBinding.bind runs before main_home_container is looked up, so anything it
         // throws comes ahead of the later checks.
         BookCardBinding historyLayout = BookCardBinding.bind(find);
         View container = ViewBindings.findChildViewById(rootView, R.id.main_home_container);
         // The fragment container only has to be present; no field keeps it.
         if ((FragmentContainerView)container == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.main_home_container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         } else {
            find = ViewBindings.findChildViewById(rootView, R.id.main_home_navigation);
            if (find == null) {
               String resourceName = rootView.getResources().getResourceName(R.id.main_home_navigation);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
               // The navigation view must be a BottomNavigationBar, or this cast throws
               // ClassCastException.
               return new MainHomeBinding(root, historyLayout, (BottomNavigationBar)find);
            }
         }
      }
   }
}
