package listeners

import android.view.View

/** An accessibility action on a view; true when it was handled. */
interface ViewAction {
    fun perform(view: View): Boolean
}
