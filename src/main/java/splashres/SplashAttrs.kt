/*
 * Exposes the splash theme attribute ids from the app's R class as static fields, so Java code
 * reads them without the object instance.
 */
package splashres

import net.lorrefen.freenovel.R

/** The splash-screen theme attributes (res/values/attrs_leadA.xml), by name. */
object SplashAttrs {
    @JvmField
    val windowSplashScreenBackground = R.attr.windowSplashScreenBackground

    @JvmField
    val windowSplashScreenAnimatedIcon = R.attr.windowSplashScreenAnimatedIcon

    @JvmField
    val splashScreenIconSize = R.attr.splashScreenIconSize

    @JvmField
    val postSplashScreenTheme = R.attr.postSplashScreenTheme
}
