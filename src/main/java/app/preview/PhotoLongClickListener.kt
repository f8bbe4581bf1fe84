package app.preview

import android.view.View

/**
 * Long press on the preview photo: taken here, so that letting go after it is not also the click
 * that closes the preview.
 */
class PhotoLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
