package holder

/** A window's decor view as the insets controllers take it: core's SoftwareKeyboardControllerCompat, under the name the reader dialogs use. */
typealias DecorViewHolder = androidx.core.view.SoftwareKeyboardControllerCompat
