package app.sse

data class ServerSentEvent(
    val data: String?,
    val event: String?,
    val id: String?,
    val retry: Long?,
    val comment: String?,
) {
    /**
     * Fields are written in the order event, data, id, retry, comment; the comment uses an empty
     * field name.
     */
    override fun toString(): String = buildString {
        event.appendLines("event", this)
        data.appendLines("data", this)
        id.appendLines("id", this)
        retry.appendLines("retry", this)
        comment.appendLines("", this)
    }
}

// Each line of a present value becomes its own "field: line" entry; an absent value writes nothing.
private fun Any?.appendLines(field: String, out: StringBuilder) {
    if (this == null) return
    for (line in toString().split("\r\n", "\n", "\r")) {
        out.append(field).append(": ").append(line).append("\r\n")
    }
}
