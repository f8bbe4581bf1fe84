package com.evbetor.network.core

/**
 * Transport logging level for network requests.
 */
enum class NetworkLogLevel {
    /** Emit no transport logs. */
    NONE,

    /** Emit a basic request and response summary. */
    BASIC,

    /** Include header diagnostics. */
    HEADERS,

    /** Include request and response bodies. */
    BODY,
}
