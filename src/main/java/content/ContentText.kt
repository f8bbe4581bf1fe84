package content

/**
 * A chapter's text as the reader shows it, from the content field of the chapter answer once
 * DbOperation kind 19 has undone its substitution: that leaves the Base64 of the text's UTF-8 bytes.
 */
fun String.mapToContent(): String = String(android.util.Base64.decode(this, android.util.Base64.DEFAULT), Charsets.UTF_8)
