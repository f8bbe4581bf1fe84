package androidx.compose.runtime.internal

/** The short name the merged composables give Compose's ComposableLambda (the composable lambda a composable body builds). */
typealias g_2 = ComposableLambda
