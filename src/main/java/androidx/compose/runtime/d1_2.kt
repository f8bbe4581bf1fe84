package androidx.compose.runtime

/** A saved state as the merged composables read it. */
typealias d1_2<T> = MutableState<T>
