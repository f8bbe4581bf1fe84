package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import k1.b_2;

public class FloatAnchorBehavior extends b_2 {

    public FloatAnchorBehavior() {

    }

    @Override
    public final boolean h(CoordinatorLayout parent, View child, View dependency) {
        float x = dependency.getX();
        float y = dependency.getY();
        float xd = dependency.getTranslationX();
        float yd = dependency.getTranslationY();
        int len = (int) (y + dependency.getMeasuredHeight() - child.getMeasuredHeight() / 2 + yd);
        child.offsetTopAndBottom(len);
        return true;
    }

    public FloatAnchorBehavior(Context context, AttributeSet attrs) {

    }
}
