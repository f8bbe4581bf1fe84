/*
 * Swipe-to-refresh container that asks one chosen child view whether it can still scroll up before
 * allowing a pull to refresh, and uses the default check when no child is set; the spinner takes
 * the accent color.
 */
package net.lorrefen.freenovel.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.WeakHashMap;

import net.lorrefen.freenovel.R;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout
{
  public View scrollUpChild;
  public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    super.setColorSchemeResources(R.color.colorAccent);
  }

  @Override
  public final boolean canChildScrollUp()
  {
    if (scrollUpChild != null)
    {
      // A direction of -1 means upward, so true means the child is not at its top and the pull
      // scrolls the child instead of starting a refresh.
      return scrollUpChild.canScrollVertically(-1);
    }

    return super.canChildScrollUp();
  }

  public void setScrollUpChild(View view)
  {
    scrollUpChild = view;
  }
}
