package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

/**
 * State holder for orientation settings.
 *
 * @property orientation The current orientation of the ad.
 * @property allowOrientationChange A flag indicating whether the orientation can be changed.
 */
internal data class OrientationSettings(
    val orientation: Orientation,
    val allowOrientationChange: Boolean,
)
