package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for BasePopup (razerdp.basepopup), which no registry this build reaches serves. Written
 * from this app's callers only: the content view, from onCreateContentView() or
 * setContentView(layout), is shown in a PopupWindow that closes on an outside tap or dismiss().
 */
public class BasePopupWindow {
    private final Context context;
    private View contentView;
    private PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    /** The content view when the subclass builds it itself; null when it uses setContentView. */
    public View onCreateContentView() {
        return null;
    }

    /** Called once the content view exists. */
    public void onViewCreated(View contentView) {
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public void setContentView(int layoutId) {
        setContentView(createPopupById(layoutId));
    }

    private void setContentView(View view) {
        contentView = view;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        onViewCreated(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    private PopupWindow popup() {
        if (popupWindow == null) setContentView(onCreateContentView());
        return popupWindow;
    }

    /** Shows the popup in the middle of the context's activity window. */
    public void showPopupWindow() {
        popup().showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Shows the popup below the anchor view. */
    public void showPopupWindow(View anchor) {
        popup().showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }
}
