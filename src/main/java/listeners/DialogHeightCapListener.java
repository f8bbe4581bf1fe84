package listeners;

import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import actiondialog.WidthLimitedDialog;

/**
 * Caps a WidthLimitedDialog's window at 80% of the screen height on each global layout pass
 * (LayoutListener's kind 1, the one the app builds).
 */
public final class DialogHeightCapListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WidthLimitedDialog widthLimitedDialog;

    public DialogHeightCapListener(WidthLimitedDialog widthLimitedDialog) {
        this.widthLimitedDialog = widthLimitedDialog;
    }

    @Override
    public final void onGlobalLayout() {
        WidthLimitedDialog widthLimitedDialog = this.widthLimitedDialog;
        // Caps the dialog window at 80% of the screen height.
        int height = (int) (widthLimitedDialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.8d);
        // Storing the cap in mode makes later layout passes skip this block once the same
        // cap is applied, so setAttributes is not repeated on every pass.
        if (widthLimitedDialog.getRootView().getHeight() > height && widthLimitedDialog.getMode() != height) {
            widthLimitedDialog.setMode(height);
            Window window = widthLimitedDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // A screen under two pixels tall gives a cap of 0; the current height is
                // then left as it is, though attributes are still written back.
                if (height > 0) {
                    attributes.height = height;
                }
                window.setAttributes(attributes);
            }
        }
    }
}
