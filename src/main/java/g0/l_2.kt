package g0

/** The scope a Saver saves in, under the short name the merged code uses. */
typealias l_2 = androidx.compose.runtime.saveable.SaverScope
