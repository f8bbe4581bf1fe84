package io.ktor.client

/** ktor's HttpClient factory under the short name the merged code uses: [a] builds a client configured by [block]. */
object d_2 {
    @JvmStatic
    fun a(block: (HttpClientConfig<*>) -> Unit): HttpClient = HttpClient { block(this) }
}
