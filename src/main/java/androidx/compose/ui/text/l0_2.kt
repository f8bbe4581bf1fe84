package androidx.compose.ui.text

/** How a text range is matched against an area: [mode] 0 when any overlap counts, else when the centre must lie inside. */
class l0_2(@JvmField val mode: Int)
