package androidx.recyclerview.widget

/**
 * The app's spacing settings for app.decoration2.SpacingItemDecoration (not the library's API):
 * [a] left, [b] right, [c] top, [d] horizontal gap, [e] vertical gap. Callers pass 0 or nothing to
 * the constructor.
 */
class y2_2 @JvmOverloads constructor(@Suppress("UNUSED_PARAMETER") kind: Int = 0) {
    @JvmField var a: Int = 0
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0
}
