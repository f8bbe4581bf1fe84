package callbacks

/** Told by AreaClickView which of its two areas was touched. */
interface AreaClickListener {
    fun onCancel()
    fun onConfirm()
}
