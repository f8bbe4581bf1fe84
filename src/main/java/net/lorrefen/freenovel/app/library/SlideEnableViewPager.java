/*
 * ViewPager whose swiping can be switched off; while scrollEnabled is false it neither intercepts
 * nor handles touches, so children still receive them.
 */
package net.lorrefen.freenovel.app.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SlideEnableViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public SlideEnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when disabled, super is never called, so the pager tracks no drag.
        return this.scrollEnabled&&super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.scrollEnabled&&super.onTouchEvent(ev);
    }

    /**
     * Read on every touch event, so a change applies to the next event.
     */
    public void setScanScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
