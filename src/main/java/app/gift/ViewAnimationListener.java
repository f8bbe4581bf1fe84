/*
 * Listens to a view animation and, once it ends, posts a CallbackRunnable built from the
 * container, the binding and the view onto that view's message queue; start and repeat events are
 * ignored.
 */
package app.gift;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.ads.tasks.CallbackRunnable;
import app.binding.RewardsAnimBinding;

public final class ViewAnimationListener implements Animation.AnimationListener {

    public final LinearLayout container;

    public final RewardsAnimBinding callback;

    public final View view;

    public ViewAnimationListener(View view, LinearLayout container, RewardsAnimBinding receiver) {
        super();
        this.view = view;
        this.container = container;
        this.callback = receiver;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final LinearLayout container = this.container;
        final RewardsAnimBinding receiver = this.callback;
        final View view = this.view;
        // Posting defers the work until after the current animation callback returns, instead of
        // running it inside onAnimationEnd.
        view.post(new CallbackRunnable(container, 2, receiver, view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // no-op
    }
}
