package net.lorrefen.freenovel.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

/**
 * Switches a StatusLayout between loading, empty, error and content, and fills its empty and error
 * views. Once ON_DESTROY arrives the layout and the retry listener are dropped and every call does
 * nothing.
 */
public final class StatusHelper implements LifecycleEventObserver {
    public StatusLayout statusLayout;
    private LifecycleOwner lifecycleOwner;
    /** Called by the error view's retry button; callers null it to let go of what it holds. */
    public View.OnClickListener retryListener;

    public StatusHelper(StatusLayout statusLayout) {
        this.statusLayout = statusLayout;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public View.OnClickListener getListener() {
        return retryListener;
    }

    public void setListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public View.OnClickListener getCallback() {
        return retryListener;
    }

    public void setCallback(View.OnClickListener callback) {
        retryListener = callback;
    }

    public void showLoading() {
        show(StatusLayout.State.LOADING);
    }

    public void showEmpty() {
        show(StatusLayout.State.EMPTY);
    }

    public void showContent() {
        show(StatusLayout.State.CONTENT);
    }

    public void showError() {
        show(StatusLayout.State.ERROR);
    }

    public void showError(String message) {
        setErrorMessage(message);
        showError();
    }

    /** Shows the layout's current state again. */
    public void show() {
        if (statusLayout != null) {
            show(statusLayout.getState());
        }
    }

    private void show(StatusLayout.State state) {
        if (statusLayout != null) {
            statusLayout.showState(state, false);
        }
    }

    /** Fills the empty view without switching to it. */
    public void setEmptyState(int imageRes, String desc) {
        if (statusLayout != null) {
            ((TextView) statusLayout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc)).setText(desc);
            ((ImageView) statusLayout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_image)).setImageResource(imageRes);
        }
    }

    public void setEmptyView(int imageRes, String desc) {
        setEmptyState(imageRes, desc);
    }

    public void setEmptyStatus(int imageRes, String desc) {
        setEmptyState(imageRes, desc);
    }

    /** Fills the error view and keeps listener for its retry button, without switching to it. */
    public void setErrorState(String desc, View.OnClickListener listener) {
        retryListener = listener;
        if (statusLayout != null) {
            setErrorMessage(desc);
            statusLayout.getStateView(StatusLayout.State.ERROR, R.id.state_error_retry).setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
        }
    }

    public void setErrorView(String desc, View.OnClickListener listener) {
        setErrorState(desc, listener);
    }

    public void setErrorStatus(String desc, View.OnClickListener listener) {
        setErrorState(desc, listener);
    }

    public void setErrorMessage(String desc) {
        if (statusLayout != null) {
            ((TextView) statusLayout.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc)).setText(desc);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().removeObserver(this);
            }
            statusLayout = null;
            retryListener = null;
        }
    }
}
