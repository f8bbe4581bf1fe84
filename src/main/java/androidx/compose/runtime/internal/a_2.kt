package androidx.compose.runtime.internal

import android.webkit.WebView
import androidx.compose.runtime.l_2
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2

/**
 * The recompose block a merged composable leaves in its restart scope: it composes the body again
 * with the arguments of the first call and its change bits (the force bit 1 set). Kind 4 (and any
 * other) is the Moloco web view body, com.facebook.appevents.cloudbridge.c_2.d.
 */
class a_2(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, ignored: Int) {
        com.facebook.appevents.cloudbridge.c_2.d(first as WebView, second as Modifier?, third as s_2?, composer, changed or 1)
    }
}
