/*
 * Holds photo share fields and fills them from a SharePhoto: applyPhoto merges photo.a into the
 * Bundle cast from b and copies the other four fields, and does nothing for a null photo.
 */
package app.parcel

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.i_2
import com.facebook.share.model.SharePhoto

class SharePhotoParams(mode : Int) : i_2(mode) {
    var caption : String? = null
    var bitmap : Bitmap? = null
    var uri : Uri? = null
    var userGenerated : Boolean = false

    fun applyPhoto(photo : SharePhoto?) {
        if (photo == null) return
        (b as Bundle).putAll(photo.a)
        bitmap = photo.b
        uri = photo.c
        userGenerated = photo.d
        caption = photo.e
    }
}
