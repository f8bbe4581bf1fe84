/*
 * Layout-change listener that forwards the view and all eight old and new bound coordinates,
 * together with its held channel, to the flow helper's c method.
 */
package androidx.activity;

import android.view.View;

public final class m0_2 implements View.OnLayoutChangeListener {
    public final kotlinx.coroutines.channels.r_2 a;

    public m0_2(kotlinx.coroutines.channels.r_2 channel) {
        this.a = channel;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        PipHintTrackerKt$trackPipAnimationHintView$flow$1.c(this.a, v, i, i2, i3, i4, i5, i6, i7, i8);
    }
}
