package ui

import android.app.Activity

/** Window colours of the reader's bottom dialogs. */
object ParagraphCommentItem {
    /** Paints the activity's navigation bar [color], so it matches a dialog shown above it. */
    @JvmStatic
    fun applyBarColor(activity: Activity, color: Int) {
        activity.window.navigationBarColor = color
    }
}
