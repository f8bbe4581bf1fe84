package androidx.compose.runtime

/** What the composer holds in a slot nothing was remembered in ([a] is Composer.Empty). */
object k {
    @JvmField
    val a: Any = Composer.Empty
}
