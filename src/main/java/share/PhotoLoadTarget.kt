/*
 * Receives the bitmap that Glide downloads for a Facebook photo share and opens the share only
 * once the image has arrived. On success it closes the loading dialog and the share sheet, then
 * shows the Facebook ShareDialog with a one-photo content. On failure it only closes the loading
 * dialog, so the share sheet stays open for another choice.
 */
package share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

class PhotoLoadTarget(private val dialog: ShareDialogFragment) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        dialog.loadingDialog.value.dismiss()
    }

    override fun onResourceReady(
            bitmap: Bitmap,
            transition: Transition<in Bitmap?>?
    ) {
        dialog.loadingDialog.value.dismiss()
        // The share sheet is kept open during the download and closed only here, just before the
        // Facebook dialog appears.
        dialog.dismiss()

        val sharePhoto: SharePhoto = SharePhoto.Builder()
                .setBitmap(bitmap)
                .build()
        val content = SharePhotoContent.Builder()
                .addPhoto(sharePhoto)
                .build();
        ShareDialog(dialog).show(content, ShareDialog.Mode.AUTOMATIC)
    }

    /**
     * Nothing here holds the bitmap, so there is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // no-op
    }
}
