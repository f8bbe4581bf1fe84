package androidx.recyclerview.widget

/**
 * The app's spacing settings for app.decoration2.SpacingItemDecoration (not the library's API).
 * Callers pass 0 or nothing to the constructor.
 */
class ItemSpacing @JvmOverloads constructor(@Suppress("UNUSED_PARAMETER") kind: Int = 0) {
    @JvmField var left: Int = 0
    @JvmField var right: Int = 0
    @JvmField var top: Int = 0
    @JvmField var horizontalGap: Int = 0
    @JvmField var verticalGap: Int = 0
}
