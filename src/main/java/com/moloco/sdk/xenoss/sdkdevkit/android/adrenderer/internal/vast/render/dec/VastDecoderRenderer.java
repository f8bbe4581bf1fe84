/*
 * Interface that joins CompanionRenderer and BaseRenderer into one type and declares no methods of
 * its own.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.BaseRenderer;

public interface VastDecoderRenderer extends CompanionRenderer, BaseRenderer {
}
