package ui.scroll

import android.content.Context
import android.widget.PopupWindow

/** The library's sort menu: a popup whose content view the caller sets. */
class SortPopupWindow(context: Context) {
    val popupWindow = PopupWindow(context)
}
