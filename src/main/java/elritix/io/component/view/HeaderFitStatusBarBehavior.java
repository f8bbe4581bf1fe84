/*
 * Adds the status bar height to a header child of a CoordinatorLayout when the theme has a
 * translucent status bar. The attribute constructor reads windowTranslucentStatus once and stores
 * the height. Measuring adds that height to the child's natural height, and layout gives
 * LinearLayout children bottom gravity so their content sits at the lower edge.
 */
package elritix.io.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.SdkUtils;

public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior<V> {

    public int statusBarHeight;

    public HeaderFitStatusBarBehavior() {
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, V child,
            int layoutDirection) {
        V view = (V) child;
        if (view instanceof LinearLayout) {
            ((LinearLayout)view).setGravity(Gravity.BOTTOM);
        }
        // Returning false leaves the actual positioning to CoordinatorLayout's default layout.
        return false;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        V view = (V) child;
        int statusBarHeight = this.statusBarHeight;
        // Zero means the status bar is not translucent, or the no-argument constructor was used,
        // so default measuring applies.
        if (statusBarHeight == 0) {
            return false;
        }

        // Mode 0 is UNSPECIFIED, so the first pass finds the child's natural height. The second
        // pass fixes the height at that plus the status bar, e.g. 56 + 24 = 80 px.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec), 0);
        view.measure(parentWidthMeasureSpec, heightSpec);
        heightSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight() + statusBarHeight, View.MeasureSpec.EXACTLY);
        view.measure(parentWidthMeasureSpec, heightSpec);
        return true;
    }

    public HeaderFitStatusBarBehavior(final Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(new int[]{
                android.R.attr.windowTranslucentStatus
        });
        // Defaults to false when the theme does not set the attribute.
        boolean translucentStatusBar = a.getBoolean(0, false);
        if (translucentStatusBar) {
            statusBarHeight = SdkUtils.getStatusBarHeight();
        }
        a.recycle();
    }
}
