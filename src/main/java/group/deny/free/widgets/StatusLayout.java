/*
 * Switches a FrameLayout between its own children and one view per non-content state. stateView
 * inflates each state's view on first request, adds it as a GONE child and caches it in
 * stateViews, so each view is created once. showState, which setState and setStatus both forward
 * to, records the state and then sets every child's visibility from that cache.
 */
package group.deny.free.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;

import net.lorrefen.freenovel.R;

/**
 * Shows either its own children (CONTENT) or one state view (loading, empty, error), inflated on
 * first use and kept as a child.
 */
public class StatusLayout extends FrameLayout {
    public enum State { LOADING, EMPTY, ERROR, CONTENT, EMPTY_RECOMMEND }

    private final EnumMap<State, View> stateViews = new EnumMap<>(State.class);
    private State state = State.CONTENT;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public State getState() {
        return state;
    }

    public View getEmptyView() {
        return stateView(State.EMPTY);
    }

    public View getStateView(State state, int id) {
        return stateView(state).findViewById(id);
    }

    /** Shows the view of state and hides the others; animate fades the shown view in. */
    public void showState(State state, boolean animate) {
        this.state = state;
        View shown = state == State.CONTENT ? null : stateView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For CONTENT, shown is null, so a child is visible when it is not a cached state
            // view. For example, children A and B plus a cached error view E leave A and B visible
            // and E gone. For any other state, only that state's view stays visible.
            boolean visible = shown == null ? !stateViews.containsValue(child) : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
            if (visible && animate) {
                child.setAlpha(0f);
                child.animate().alpha(1f);
            }
        }
    }

    public void setState(State state, boolean animate) {
        showState(state, animate);
    }

    public void setStatus(State state, boolean animate) {
        showState(state, animate);
    }

    private View stateView(State state) {
        if (state == State.CONTENT) {
            // CONTENT has no view of its own, so getStateView with CONTENT searches the whole
            // layout for the id.
            return this;
        }
        View view = stateViews.get(state);
        if (view == null) {
            int layout;
            switch (StatusLayoutStateMap.$SwitchMap$group$deny$free$widgets$StatusLayout$State[state.ordinal()]) {
                case 1:
                    layout = R.layout.state_loading;
                    break;
                case 3:
                    layout = R.layout.state_error;
                    break;
                default: // EMPTY and EMPTY_RECOMMEND
                    layout = R.layout.state_empty;
                    break;
            }
            view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            // The view is GONE when added, so a view inflated through getEmptyView or getStateView
            // stays hidden until showState selects its state.
            view.setVisibility(GONE);
            addView(view);
            stateViews.put(state, view);
        }
        return view;
    }
}
