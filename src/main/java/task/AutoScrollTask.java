package task;

import elritix.io.component.widget.BannerView;

/** The banner's auto scroll (kind 2): moves to the next page and comes back after the interval. */
public final class AutoScrollTask implements Runnable {
    private final Object target;
    private final int kind;

    public AutoScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        BannerView banner = (BannerView) target;
        banner.recyclerView.smoothScrollToPosition(++banner.currentPosition);
        banner.handler.postDelayed(this, banner.intervalMillis);
    }
}
