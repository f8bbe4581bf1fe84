package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

import k1.b_2;

public class BelowAnchorBehavior extends b_2 {

    public float anchorBottom;

    public BelowAnchorBehavior() {

    }

    @Override
    public final boolean h(CoordinatorLayout parent, View child, View dependency) {
        anchorBottom = dependency.getBottom();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        child.setY(anchorBottom + lp.topMargin);
        return true;
    }

    @Override
    public final boolean l(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.r(layoutDirection, child);
        return true;
    }

    @Override
    public final boolean m(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec) {
        int height = child.getLayoutParams().height;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The child gets the height left over by its dependencies
            List<View> dependencies = parent.k(child);
            int usedHeight = 0;
            for (int i = 0; i < dependencies.size(); i++) {
                final View view = dependencies.get(i);
                usedHeight += view.getMeasuredHeight();
            }
            if (usedHeight > 0) {
                int heightSize = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                int measureHeight = View.MeasureSpec.makeMeasureSpec(heightSize - usedHeight,
                        height == ViewGroup.LayoutParams.MATCH_PARENT
                                ? View.MeasureSpec.EXACTLY
                                : View.MeasureSpec.AT_MOST);
                parent.s(parentWidthMeasureSpec, widthUsed,
                        measureHeight, child);
                return true;
            }
        }
        return false;
    }

    public BelowAnchorBehavior(Context context, AttributeSet attrs) {

    }

}
