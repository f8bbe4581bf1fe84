// Stand-in for the Moloco MRAID ad activity (an SDK internal): only the store installer that
// com.google.firebase.crashlytics.internal.common.v_2 (kind 6) resumes when a result comes back;
// no store page is ever opened, so resuming does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class MraidActivity {
    @JvmField
    val storeInstallerImpl = StoreInstaller()

    class StoreInstaller {
        fun a() {
        }
    }
}
