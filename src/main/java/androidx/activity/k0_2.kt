package androidx.activity

import androidx.fragment.app.Fragment
import net.lorrefen.freenovel.app.library.LibraryActionHandler
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.web.ExternalWebFragment

/**
 * The screens' back-press callback; [kind] picks the screen: 4 the library (leaves edit mode),
 * 5 the web page (goes back in the page's history).
 */
class k0_2(private val target: Fragment, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            4 -> {
                val fragment = target as LibraryFragment
                if (fragment.subjects.isExpanded) {
                    LibraryActionHandler(fragment, 10).invoke(true)
                    return
                }
            }
            else -> {
                val webView = (target as ExternalWebFragment).binding.webView
                if (webView.canGoBack()) {
                    webView.goBack()
                    return
                }
            }
        }
        // Not handled here: the activity goes back as it would without this callback.
        f(false)
        target.requireActivity().onBackPressedDispatcher.onBackPressed()
        f(true)
    }

    /** Enables or disables the callback. */
    fun f(enabled: Boolean) {
        isEnabled = enabled
    }
}
