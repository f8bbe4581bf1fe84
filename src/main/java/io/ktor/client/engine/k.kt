package io.ktor.client.engine

/** Request headers whose values are sent one per line rather than joined: the date headers. */
object k {
    @JvmField
    val DATE_HEADERS: Set<String> = setOf("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since")
}
