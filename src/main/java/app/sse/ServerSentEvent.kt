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
