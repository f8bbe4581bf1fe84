/*
 * Countdown for an InnerAdViewHolder that fires once per second. Each tick writes the remaining
 * seconds into the holder's countdown text. On finish it switches that text to the next-page
 * string, passes true to the holder's close callback, and cancels the timer. Both steps do nothing
 * unless the holder still reports that it is counting down.
 */
package app.reader.ui;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.lorrefen.freenovel.R;

import app.binding.AdContainerBinding;

public final class PageCountdownTimer extends CountDownTimer {

    public final InnerAdViewHolder holder;
    public final int maxSeconds;

    public PageCountdownTimer(InnerAdViewHolder holder, int maxSeconds, long duration) {
        // The duration is in milliseconds and the tick interval is fixed at 1000 ms; maxSeconds
        // affects only the number shown.
        super(duration, 1000L);
        this.holder = holder;
        this.maxSeconds = maxSeconds;
    }

    @Override
    public final void onFinish() {
        InnerAdViewHolder innerAdViewHolder = this.holder;
        if (innerAdViewHolder.getCountingDown()) {
            AdContainerBinding binding = innerAdViewHolder.getBinding();
            binding.adCountDownContent.setText(binding.getRoot().getContext().getString(R.string.reader_ad_next_page));
            Function1 closeCallback = innerAdViewHolder.getCloseCallback();
            if (closeCallback != null) {
                closeCallback.invoke(Boolean.TRUE);
            }
            cancel();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        InnerAdViewHolder innerAdViewHolder = this.holder;
        if (innerAdViewHolder.getCountingDown()) {
            // For example, 4500 ms left gives 4500 / 1000 + 1 = 5. With 5999 ms left and
            // maxSeconds 5, the same step gives 6, which is capped to 5.
            AdContainerBinding binding = innerAdViewHolder.getBinding();
            // Shows the remaining whole seconds, never more than the configured maximum.
            binding.adCountDownContent.setText(binding.getRoot().getContext().getString(R.string.reader_ad_countdown_content, Long.valueOf(Math.min((long) this.maxSeconds, (millisUntilFinished / 1000) + 1))));
        }
    }
}
