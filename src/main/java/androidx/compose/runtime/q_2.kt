package androidx.compose.runtime

/**
 * The composer calls the app's merged composables make, under the short names they use, on the
 * real [composer]: groups, change checks, remembered slots and composition locals.
 */
class q_2(@JvmField val composer: Composer) : l_2 {
    /** startRestartGroup */
    fun b0(key: Int): q_2 {
        composer.startRestartGroup(key)
        return this
    }

    /** endRestartGroup: the scope to recompose with, null when nothing was read. */
    fun t(): RestartScope? = composer.endRestartGroup()?.let { RestartScope(it) }

    /** startReplaceGroup */
    fun a0(key: Int) = composer.startReplaceGroup(key)

    /** endReplaceGroup */
    fun r(unused: Boolean) = composer.endReplaceGroup()

    /** changed(value) */
    fun f(value: Any?): Boolean = composer.changed(value)

    fun g(value: Boolean): Boolean = composer.changed(value)

    /** Whether this group can be skipped. */
    fun C(): Boolean = composer.skipping

    fun T() = composer.skipToGroupEnd()

    /** rememberedValue: Composer.Empty when nothing is stored. */
    fun N(): Any? = composer.rememberedValue()

    fun k0(value: Any?) = composer.updateRememberedValue(value)

    /** The current value of a composition local. */
    @OptIn(InternalComposeApi::class)
    fun j(local: CompositionLocal<*>): Any? = composer.consume(local)

    /** The restart scope: setting [d] (a (l_2, Int) -> Unit) gives the block that recomposes it. */
    class RestartScope(private val scope: ScopeUpdateScope) {
        var d: Any? = null
            set(value) {
                field = value
                @Suppress("UNCHECKED_CAST")
                val block = value as (l_2, Int) -> Unit
                scope.updateScope { composer, changed -> block(q_2(composer), changed) }
            }
    }
}
