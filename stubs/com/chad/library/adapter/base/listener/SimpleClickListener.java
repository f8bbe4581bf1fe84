package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (see BaseQuickAdapter): added with
 * RecyclerView.addOnItemTouchListener, it turns taps and long presses on a BaseQuickAdapter's rows
 * into item clicks, or child clicks when the tap lands on a view the row registered with
 * BaseViewHolder.addOnClickListener.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    /**
     * Unlike the library, there is no child long-click event: a long press anywhere in a row, even
     * on a registered child, goes to onItemLongClick.
     */
    public abstract void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return dispatch(event, false);
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    dispatch(event, true);
                }
            });
            // No double taps: a quick second tap on a row is a tap of its own.
            detector.setOnDoubleTapListener(null);
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatch(MotionEvent e, boolean longPress) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(row);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return false;
        if (longPress) {
            onItemLongClick(adapter, row, position);
            return true;
        }
        Rect rect = new Rect();
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            // Unlike the library, which also requires the child to be enabled and shows pressed
            // states, a shown but disabled child still takes the click here, and nothing is drawn
            // pressed.
            if (child != null && child.isShown() && child.getGlobalVisibleRect(rect) && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                onItemChildClick(adapter, child, position);
                return true;
            }
        }
        onItemClick(adapter, row, position);
        return true;
    }
}
