/*
 * A FrameLayout that holds a ChildView and, when the container is detached from the window,
 * removes that child from whatever ViewGroup parents it at that moment.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ChildView;

public final class WebViewContainer extends FrameLayout {
    public final ChildView child;

    public WebViewContainer(Context context, ChildView child) {
        super(context);
        this.child = child;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View child = this.child;
        ViewParent parent = child.getParent();
        ViewGroup viewGroup;
        // When the parent is missing or is not a ViewGroup, nothing is removed. Detaching the
        // child matters because Android's addView throws if the view still has a parent, which
        // would block reattaching it elsewhere.
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            viewGroup.removeView(child);
        }
    }
}
