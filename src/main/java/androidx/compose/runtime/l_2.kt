package androidx.compose.runtime

/** The composer as the app's merged composables take it (Compose's own implementation is internal): q_2 is the one they cast it to. */
interface l_2
