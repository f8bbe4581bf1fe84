/*
 * Animator listener that shows or hides the panels of a ReaderSettingView, chosen by kind. Kind 0
 * hides the setting panel when its animation ends. Kind 1 shifts the setting panel down by its
 * height and shows it at start, then clears the shift at end. Any other kind does the same for the
 * sub panel, starting 400 dp down. Cancel and repeat do nothing for every kind, because Android
 * still calls onAnimationEnd after a cancel.
 */
package app.reader;

import android.animation.Animator;
import android.view.View;

import app.util.DimenUtils;
import net.lorrefen.freenovel.app.reader.ReaderSettingView;

public final class SettingAnimListener implements Animator.AnimatorListener {
    public final int kind;
    public final ReaderSettingView view;

    public SettingAnimListener(ReaderSettingView v, int ordinal) {
        this.kind = ordinal;
        this.view = v;
    }

    private final void onFadeIn(Animator animator) {}

    private final void onFadeOut(Animator animator) {}

    private final void onSlideIn(Animator animator) {}

    private final void onSlideOut(Animator animator) {}

    private final void onReset(Animator animator) {}

    private final void onPrepare(Animator animator) {}

    private final void onFinish(Animator animator) {}

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ReaderSettingView readerSettingView = this.view;
                View view = readerSettingView.settingPanel;
                // 8 is View.GONE, so the panel stops taking layout space only once the hide
                // animation finishes.
                view.setVisibility(8);
                break;
            case 1:
                ReaderSettingView readerSettingView2 = this.view;
                View view2 = readerSettingView2.settingPanel;
                // Resetting the offset at end leaves the panel in place even if the animation
                // stopped early, for example after a cancel.
                view2.setTranslationY(0.0f);
                break;
            default:
                ReaderSettingView readerSettingView3 = this.view;
                View view3 = readerSettingView3.subPanel;
                view3.setTranslationY(0.0f);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // Kind 0 changes nothing at start, so the panel stays visible while it animates and is
            // hidden only at the end.
            case 0:
                break;
            case 1:
                ReaderSettingView readerSettingView2 = this.view;
                View view2 = readerSettingView2.settingPanel;
                // Starts fully below its own height and slides up.
                view2.setTranslationY(view2.getHeight());
                // 0 is View.VISIBLE. The offset is set first, so the panel is never visible in its
                // final place before it slides.
                view2.setVisibility(0);
                break;
            default:
                ReaderSettingView readerSettingView3 = this.view;
                View view3 = readerSettingView3.subPanel;
                // The sub panel uses a fixed 400 dp offset, converted to pixels, rather than its
                // measured height.
                view3.setTranslationY(DimenUtils.dpToPx(400.0f));
                view3.setVisibility(0);
                break;
        }
    }
}
