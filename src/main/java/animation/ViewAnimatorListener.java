/*
 * Implements one Animator.AnimatorListener whose behaviour is picked by the integer type given at
 * construction, with target and owner cast to match that type in each callback. Types 0 and 1
 * place the target view to the left or right by the owner fragment's slide distance and make it
 * visible when the animation starts, then clear the matching animator field on the owner when it
 * ends or is cancelled. Types 2 and 3 hide the view at the end, restore its translation and alpha,
 * and clear the owner's hide animator field. Any other type drives a repeating cycle on target and
 * owner cast to c_2 and b_2.
 */
package animation;

import android.animation.Animator;
import android.view.View;

import androidx.swiperefreshlayout.widget.b_2;
import androidx.swiperefreshlayout.widget.c_2;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    /**
     * Chooses the branch in every callback: 0 to 3 expect a BindingFragment owner and a View
     * target, and any other value expects a c_2 target and a b_2 owner, so a mismatched pair
     * throws ClassCastException in whichever callback casts it.
     */
    public final int type;

    public final Object target;
    public final Object owner;

    public ViewAnimatorListener(int type, Object target, Object owner) {
        this.type = type;
        this.target = target;
        this.owner = owner;
    }

    private final void ignoreShowLeftRepeat(Animator animator) {
    }

    private final void ignoreShowRightRepeat(Animator animator) {
    }

    private final void ignoreHidePrimaryRepeat(Animator animator) {
    }

    private final void ignoreHideSecondaryRepeat(Animator animator) {
    }

    private final void ignoreHidePrimaryStart(Animator animator) {
    }

    private final void ignoreHideSecondaryStart(Animator animator) {
    }

    private final void ignoreRingCancel(Animator animator) {
    }

    private final void ignoreRingEnd(Animator animator) {
    }

    /**
     * Takes fragment, view and type in that order for the view types 0 to 3, and fills the same
     * three fields as the general constructor.
     */
    public ViewAnimatorListener(BindingFragment bindingFragment, View view, int type) {
        this.type = type;
        this.owner = bindingFragment;
        this.target = view;
    }

    /**
     * Cancelling only drops the owner's reference to the animator and leaves the view wherever it
     * stopped; types above 3 ignore cancellation.
     */
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                ((BindingFragment) this.owner).showFromLeftAnimator = null;
                return;
            case 1:
                ((BindingFragment) this.owner).showFromRightAnimator = null;
                return;
            case 2:
                ((BindingFragment) this.owner).hidePrimaryAnimator = null;
                return;
            case 3:
                ((BindingFragment) this.owner).hideSecondaryAnimator = null;
                return;
            default:
                return;
        }
    }

    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                ((BindingFragment) this.owner).showFromLeftAnimator = null;
                return;
            case 1:
                ((BindingFragment) this.owner).showFromRightAnimator = null;
                return;
            case 2:
                View view = (View) this.target;
                // Hides the view with View.GONE, then resets translation to 0 and alpha to 1 so
                // the next show starts from neutral values instead of the faded, shifted end
                // state.
                view.setVisibility(8);
                view.setTranslationX(0.0f);
                view.setAlpha(1.0f);
                ((BindingFragment) this.owner).hidePrimaryAnimator = null;
                return;
            case 3:
                View view2 = (View) this.target;
                view2.setVisibility(8);
                view2.setTranslationX(0.0f);
                view2.setAlpha(1.0f);
                ((BindingFragment) this.owner).hideSecondaryAnimator = null;
                return;
            default:
                return;
        }
    }

    public void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            default:
                // Each repeat finishes one cycle: it calls a(1.0f, ring, true), copies e, f and g
                // into k, l and m, and moves ring to the next index of i, wrapping around, so with
                // i of length 3 and j at 2 the call receives 0.
                c_2 drawable = (c_2) this.target;
                b_2 ring = (b_2) this.owner;
                drawable.a(1.0f, ring, true);
                ring.k = ring.e;
                ring.l = ring.f;
                ring.m = ring.g;
                ring.a((ring.j + 1) % ring.i.length);
                // A set drawable.f is consumed here and the animator is cancelled and restarted
                // with a 1332 ms duration instead of counting the repeat; otherwise e grows by one
                // per repeat, and onAnimationStart resets it to 0.
                if (drawable.f) {
                    drawable.f = false;
                    animator.cancel();
                    animator.setDuration(1332);
                    animator.start();
                    if (ring.n) {
                        ring.n = false;
                        return;
                    }
                    return;
                }
                drawable.e += 1.0f;
                return;
        }
    }

    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                View view = (View) this.target;
                BindingFragment bindingFragment = (BindingFragment) this.owner;
                // Type 0 puts the view at minus the slide distance and type 1 at plus it, e.g.
                // -200 or 200 for a distance of 200, before making it visible.
                view.setTranslationX(-bindingFragment.getSlideDistance());
                view.setVisibility(0);
                return;
            case 1:
                View view2 = (View) this.target;
                BindingFragment bindingFragment2 = (BindingFragment) this.owner;
                view2.setTranslationX(bindingFragment2.getSlideDistance());
                view2.setVisibility(0);
                return;
            case 2:
            case 3:
                return;
            default:
                ((c_2) this.target).e = 0.0f;
                return;
        }
    }
}
