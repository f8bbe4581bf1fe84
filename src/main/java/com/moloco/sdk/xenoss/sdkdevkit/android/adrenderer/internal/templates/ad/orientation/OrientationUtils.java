/*
 * An empty final class with no fields, constructors or methods.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

public final class OrientationUtils {
}
