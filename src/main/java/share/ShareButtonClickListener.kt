package share

import android.content.Intent
import android.net.Uri
import android.view.View
import net.lorrefen.freenovel.R
import com.bumptech.glide.Glide
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ShareButtonClickListener(private val dialog: ShareDialogFragment, val toShare: Int) : View.OnClickListener {

    /**
     * Prefers a non-empty link; with no link but an image URL, shares the image as a photo; with
     * neither, shares only the title quote.
     */
    private fun shareToFb() = dialog.run {
        val link by link
        val imageUrl by imageUrl
        val title by title

        if (link.isNullOrEmpty()) {
            if (imageUrl.isNullOrEmpty()) {
                dismiss()
                // Here link is null or empty, so the content URL is parsed from an empty string.
                val content = ShareLinkContent.Builder()
                        .setQuote(title)
                        .setContentUrl(Uri.parse(link ?: ""))
                        .build()
                ShareDialog(this).show(content)
            } else {
                val url = imageUrl
                checkNotNull(url)
                // Stays shown until PhotoLoadTarget reports success or failure.
                loadingDialog.value.show()
                // The fragment stays open during the load, because PhotoLoadTarget needs it to
                // dismiss and to host the share dialog.
                val requestBuilder = Glide.with(requireContext())
                        .asBitmap()
                        .load(url)
                requestBuilder.into(PhotoLoadTarget(this))
            }

        } else {
            dismiss()
            val content = ShareLinkContent.Builder()
                    .setQuote(title)
                    .setContentUrl(Uri.parse(link))
                    .build()
            ShareDialog(this).show(content)
        }

    }

    /**
     * Builds plain text: title, then description if present, then the link, or the image URL when
     * the link is null or empty.
     */
    private fun shareToOthers() = dialog.run {
        dismiss()
        val context = requireContext()
        val msgTitle by title
        val description by description
        val imageUrl by imageUrl
        val link by link

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, msgTitle)
            val shareContent = StringBuilder(msgTitle).apply {
                if (description != null) {
                    append("\n")
                    append(description)
                }

                if (!link.isNullOrEmpty()) {
                    append("\n")
                    append(link)
                } else if (imageUrl != null) {
                    append("\n")
                    append(imageUrl)
                }
            }
            val text = shareContent.toString()
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // The chooser lets the user pick any app that accepts ACTION_SEND text.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.h5_share)))
    }

    /**
     * Any code other than SHARE_FB or SHARE_OTHER_APP, including SHARE_CANCEL, just closes the
     * dialog.
     */
    override fun onClick(v: View) {
        when (toShare) {
            SHARE_FB -> shareToFb()
            SHARE_OTHER_APP -> shareToOthers()
            else -> dialog.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
