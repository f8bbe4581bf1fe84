package app.richtext

/** Told the value of a link token that the user tapped in text built by RichTextParser. */
fun interface UrlClickCallback {
    fun onUrlClick(url: String)
}
