package androidx.core.view

/** core's window insets (WindowInsetsCompat) under the short name the merged code uses. */
typealias w2_2 = WindowInsetsCompat
