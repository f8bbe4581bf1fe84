package app.info

/** The deferred-deep-link data the backend matched to this install (v1 ndl data answer's data). */
data class NdlInfo(
    val ndpid: String,
    val relationStatus: Int,
    val deepLink: String
)
