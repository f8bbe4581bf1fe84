/*
 * Runs on each global layout of its target: kind 0 passes the target to d_2.a, and any other kind
 * treats it as a WidthLimitedDialog and caps the height of the dialog's window.
 */
package listeners;

import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import actiondialog.WidthLimitedDialog;
import com.vungle.ads.internal.ui.view.d_2;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which target type the callback is forwarded to.
    public final int kind;
    public final KeyEvent.Callback target;

    public LayoutListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onGlobalLayout() {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                d_2.a((d_2) callback);
                return;
            default:
                WidthLimitedDialog widthLimitedDialog = (WidthLimitedDialog) callback;
                // Caps the dialog window at 80% of the screen height.
                int height = (int) (widthLimitedDialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.8d);
                // Acts only when the root view is taller than the cap and the cap differs from the
                // one last stored with setMode, so later layouts at the same cap do nothing; on a
                // 2000-pixel-high screen the cap is 1600.
                if (widthLimitedDialog.getRootView().getHeight() > height && widthLimitedDialog.getMode() != height) {
                    widthLimitedDialog.setMode(height);
                    Window window = widthLimitedDialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // A zero cap keeps the current window height, though the attributes are
                        // still written back.
                        if (height > 0) {
                            attributes.height = height;
                        }
                        window.setAttributes(attributes);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
