package indicator

/** Told the index an indicator moved to. */
interface OnIndexChangedListener {
    fun onIndexChanged(index: Int)
}
