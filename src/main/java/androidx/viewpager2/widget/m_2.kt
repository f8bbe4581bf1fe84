package androidx.viewpager2.widget

import com.android.installreferrer.api.InstallReferrerStateListener
import group.deny.highlight.ThemeCheckListener

/**
 * A posted result: kind 5 hands an install-referrer setup result code to the listener a
 * ThemeCheckListener wraps (its target), on the thread that runs it.
 */
class m_2(val code: Int, val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> ((owner as ThemeCheckListener).target as InstallReferrerStateListener).onInstallReferrerSetupFinished(code)
        }
    }
}
