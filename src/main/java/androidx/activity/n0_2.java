/*
 * Scroll-change listener that passes its held channel and view to the flow helper's f method on
 * each scroll, because the callback itself supplies no view.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class n0_2 implements ViewTreeObserver.OnScrollChangedListener {
    public final kotlinx.coroutines.channels.r_2 a;
    public final View b;

    public n0_2(kotlinx.coroutines.channels.r_2 channel, View view) {
        this.a = channel;
        this.b = view;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        PipHintTrackerKt$trackPipAnimationHintView$flow$1.f(this.a, this.b);
    }
}
