/*
 * Places a CoordinatorLayout child directly under the view it depends on and sizes it to the
 * height that remains. Whenever the dependency changes, the child's Y becomes the dependency's
 * bottom plus the child's top margin. When the child asks for MATCH_PARENT or WRAP_CONTENT,
 * measuring subtracts the measured heights of all its dependencies from the parent's height.
 */
package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;


public class BelowAnchorBehavior extends CoordinatorLayout.Behavior<View> {

    public float anchorBottom;

    public BelowAnchorBehavior() {

    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        anchorBottom = dependency.getBottom();
        // The cast relies on the child's params being MarginLayoutParams, which
        // CoordinatorLayout.LayoutParams extends.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Example: a dependency bottom of 200 px and a topMargin of 16 give Y = 216.
        child.setY(anchorBottom + lp.topMargin);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // CoordinatorLayout performs its default layout, and returning true marks the layout as
        // handled.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int height = child.getLayoutParams().height;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The child gets the height left over by its dependencies
            List<View> dependencies = parent.getDependencies(child);
            int usedHeight = 0;
            for (int i = 0; i < dependencies.size(); i++) {
                final View view = dependencies.get(i);
                usedHeight += view.getMeasuredHeight();
            }
            // With no dependency height measured, this returns false so CoordinatorLayout measures
            // the child its own way.
            if (usedHeight > 0) {
                int heightSize = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // Example: a parent height of 1000 and dependencies measuring 200 give 800,
                // EXACTLY for MATCH_PARENT and AT_MOST for WRAP_CONTENT. heightUsed is passed as 0
                // because that height has already been subtracted.
                int measureHeight = View.MeasureSpec.makeMeasureSpec(heightSize - usedHeight,
                        height == ViewGroup.LayoutParams.MATCH_PARENT
                                ? View.MeasureSpec.EXACTLY
                                : View.MeasureSpec.AT_MOST);
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        measureHeight, 0);
                return true;
            }
        }
        return false;
    }

    public BelowAnchorBehavior(Context context, AttributeSet attrs) {

    }

}
