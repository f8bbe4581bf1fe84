// Stand-in for the Moloco countdown-button composable body (the SDK is not served): built by
// com.facebook.appevents.cloudbridge.c_2.c as a composable lambda; it draws nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class j(
    val alignment: Any?,
    val padding: Any?,
    val buttonType: Any?,
    val afterCountdownButtonPart: Any?,
    val primaryValue: Long,
    val secondaryValue: Long,
    val tertiaryValue: Long,
    val uiModel: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}
