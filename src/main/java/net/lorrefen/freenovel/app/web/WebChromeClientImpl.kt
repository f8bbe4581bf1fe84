/*
 * Forwards WebView callbacks to ExternalWebFragment. Loading progress goes to the progress bar,
 * and page titles go to the toolbar and the view model. File-chooser requests become a system
 * content picker started for result.
 */
package net.lorrefen.freenovel.app.web

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeClientImpl(
    private val fragment: ExternalWebFragment,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Callbacks can arrive after the fragment's view is gone, and touching binding then would
        // fail.
        if (fragment.isViewDestroyed()) return
        // The value 100 is never written, so the bar stays at its last partial value unless other
        // code resets or hides it.
        if (newProgress == 100) return
        fragment.binding.webProgress.progress = newProgress
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // Titles that match the web URL pattern are skipped, so a bare address never replaces the
        // toolbar title.
        if (fragment.activity != null && !Patterns.WEB_URL.matcher(title).matches()) {
            if (!fragment.isViewDestroyed()) fragment.binding.toolbar.title = title
            // postValue works from any thread, and it runs even when the view is destroyed, as
            // long as the activity exists.
            fragment.viewModel.errorState.postValue(title)
        }
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Kept on the fragment so the chosen file can be handed back to the page once the picker
        // returns under request code 1001.
        fragment.filePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra("data", true)
        intent.type = "*/*"
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        fragment.startActivityForResult(Intent.createChooser(intent, ""), 1001)
        // Returning true tells WebView the app owns this request and will answer through
        // filePathCallback.
        return true
    }
}
