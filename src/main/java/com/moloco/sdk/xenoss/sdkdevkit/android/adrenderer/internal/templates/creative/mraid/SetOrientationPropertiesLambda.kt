package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationProperties

/**
 * A Lambda function responsible for setting the orientation properties.
 *
 * @param hub The MRAID communication hub.
 * @param allowChange A boolean indicating whether changing the orientation is allowed.
 * @param properties The orientation properties specifying the forced orientation.
 */
internal class SetOrientationPropertiesLambda(
    private val hub: MraidCommunicationHubImpl,
    private val allowChange: Boolean,
    private val properties: ForceOrientation
) {

    /**
     * Invoke method to emit the updated orientation properties.
     */
    suspend operator fun invoke() {
        // orientationFlow is a StateFlow, so emit never suspends. An emission equal to the current
        // value is merged and does not notify collectors.
        hub.orientationFlow.emit(
            OrientationProperties(
                allowOrientationChange = allowChange,
                forceOrientation = properties
            )
        )
    }
}
