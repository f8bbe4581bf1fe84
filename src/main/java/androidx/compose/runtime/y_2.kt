package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The effect calls of the app's merged composables (remember, rememberUpdatedState, DisposableEffect, LaunchedEffect), on q_2. */
object y_2 {
    /** A coroutine scope for the composition: its apply context (a child of its job) plus [context]. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun coroutineScope(context: CoroutineContext, composer: q_2): CoroutineScope =
        composer.composer.applyCoroutineContext.let { CoroutineScope(it + Job(it[Job]) + context) }

    /** rememberUpdatedState: a remembered state that always holds the latest [value]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberUpdatedState(value: Any?, composer: q_2): State<Any?> {
        var state = composer.N()
        if (state === Composer.Empty) {
            state = mutableStateOf(value)
            composer.k0(state)
        }
        (state as MutableState<Any?>).value = value
        return state
    }

    /** DisposableEffect(key): runs [effect] when [key] changes, disposing the previous result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: q_2) {
        val changed = composer.f(key)
        val stored = composer.N()
        if (changed || stored === Composer.Empty) {
            composer.k0(DisposableEffectObserver(effect as (DisposableEffectScope) -> DisposableEffectResult))
        }
    }

    /** LaunchedEffect(key): relaunches [block] when [key] changes. */
    @JvmStatic
    fun launchedEffect(composer: q_2, block: Function2<*, *, *>, key: Any?) = launch(composer, block, composer.f(key))

    /** LaunchedEffect(key1, key2). */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: q_2) =
        launch(composer, block, composer.f(key1) or composer.f(key2))

    @OptIn(InternalComposeApi::class)
    private fun launch(composer: q_2, block: Function2<*, *, *>, changed: Boolean) {
        val stored = composer.N()
        if (changed || stored === Composer.Empty) {
            composer.k0(w0_2(composer.composer.applyCoroutineContext, block))
        }
    }

    private class DisposableEffectObserver(
        private val effect: (DisposableEffectScope) -> DisposableEffectResult,
    ) : RememberObserver {
        private var result: DisposableEffectResult? = null

        override fun onRemembered() {
            result = effect(DisposableEffectScope())
        }

        override fun onForgotten() {
            result?.dispose()
            result = null
        }

        override fun onAbandoned() {}
    }
}
