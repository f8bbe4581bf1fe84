package links

/** Told when a link in a text is clicked. */
interface LinkClickListener {
    fun onLinkClick(url: String)
}
