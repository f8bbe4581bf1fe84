/*
 * Reads ahead in upstream's buffer without consuming it. pos counts the bytes already peeked, and
 * each read has upstream buffer more as needed, then copies from offset pos into the sink.
 */
package okio

class z(val upstream: BufferedSource) : Source {

    var closed = false
    val buffer = upstream.buffer
    var expectedSegment = buffer.head
    var expectedPos = expectedSegment?.pos ?: -1
    var pos = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        val expected = expectedSegment
        val upstreamHead = buffer.head
        // If upstream consumed bytes since the head was recorded, its head segment or head pos no
        // longer match, so the peek offsets would be wrong and reading fails.
        if (expected != null && (expected !== upstreamHead || expectedPos != upstreamHead!!.pos)) {
            throw IllegalStateException("Peek source is invalid because upstream source was used")
        }

        if (byteCount == 0L) return 0L

        // Asks upstream to buffer at least one byte past pos; a false result means end of stream
        // and gives -1.
        if (!upstream.request(pos + 1L)) return -1L

        if (expectedSegment == null && buffer.head != null) {
            val head = buffer.head!!
            expectedSegment = head
            expectedPos = head.pos
        }

        // With 10 bytes buffered, pos 4 and byteCount 8, 6 bytes are copied and pos becomes 10.
        val toCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun timeout(): Timeout = upstream.timeout()

    /**
     * Only marks this source closed; upstream stays open.
     */
    override fun close() {
        closed = true
    }
}
