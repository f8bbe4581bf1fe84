/*
 * Contract for a view that a refresh layout drives: it is set up with a height and a maximum drag
 * height, hears state changes, release, animation start and finish, and exposes its View, a
 * spinner style and its colors.
 */
package app.refresh;

import android.view.View;

import app.access.Role;
import cache.CacheManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshComponent {

    void onInitialized(CacheManager kernel, int height, int maxDragHeight);

    void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    int onFinish(LayoutProvider refreshLayout, boolean success);

    void onReleased(LayoutProvider refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(SmartRefreshLayout refreshLayout, int height, int maxDragHeight);

    Role getSpinnerStyle();

    View getView();

    /**
     * Varargs, so callers may pass any number of colors, including none.
     */
    void setPrimaryColors(int ... colors);
}
