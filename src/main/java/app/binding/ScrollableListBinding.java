/*
 * Binds a layout whose only view is a nested-scrolling recycler view, so the root and the list are
 * the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class ScrollableListBinding implements ViewBinding {
  public final NestedScrollableRecyclerView rootView;

  public final elritix.io.component.widget.NestedScrollableRecyclerView recyclerView;

  public ScrollableListBinding(NestedScrollableRecyclerView rootView,
      elritix.io.component.widget.NestedScrollableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableListBinding bind(@NonNull View rootView) {
    // An explicit check gives a null root a NullPointerException naming the argument. There are no
    // child ids to look up, so this is the only failure besides the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    elritix.io.component.widget.NestedScrollableRecyclerView recyclerView = (elritix.io.component.widget.NestedScrollableRecyclerView) rootView;

    return new ScrollableListBinding(recyclerView, recyclerView);
  }
}
