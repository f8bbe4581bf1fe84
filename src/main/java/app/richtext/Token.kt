package app.richtext

// type: 0 = plain text, 1 = link start, 2 = color start
data class Token(val type: Int, val prefix: String, val value: String)
