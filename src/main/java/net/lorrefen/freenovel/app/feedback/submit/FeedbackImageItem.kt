/*
 * Wraps one picked image Uri as an adapter item whose view type is always 0.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class FeedbackImageItem(val imgUri: Uri) : MultiItemEntity {
    override fun getItemType(): Int =0
}
