package content

/**
 * A chapter's text as the reader shows it, from the content field of the chapter answer. The
 * backend stand-in sends plain text, so it is taken as it comes (no decoding is written here).
 */
fun String.mapToContent(): String = this
