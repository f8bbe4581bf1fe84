package androidx.compose.ui

/** The modifier the merged composables take. */
typealias r_2 = Modifier
