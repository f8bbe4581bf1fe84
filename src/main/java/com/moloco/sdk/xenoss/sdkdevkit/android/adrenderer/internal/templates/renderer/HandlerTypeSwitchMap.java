/*
 * Builds a table that maps each CreativeType ordinal to a small int (MRAID to 1, VIDEO to 2) so
 * code can branch on an int instead of the enum. Constants not listed stay 0. A NoSuchFieldError
 * for a missing constant is caught and ignored, so the table still builds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.TemplateEventHandler;

public abstract class HandlerTypeSwitchMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$TemplateEventHandler$CreativeType;

    static {
        // Sized to the enum's current constant count, so every ordinal has a slot even when it
        // gets no mapping.
        int[] mapping = new int[TemplateEventHandler.CreativeType.values().length];
        try {
            mapping[TemplateEventHandler.CreativeType.MRAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TemplateEventHandler.CreativeType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$TemplateEventHandler$CreativeType = mapping;
    }
}
