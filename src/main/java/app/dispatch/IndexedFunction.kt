package app.dispatch

import io.ktor.client.HttpClientConfig

/** A configuration step chosen by [kind]; kind 28 is the metrics HTTP client's, which keeps ktor's defaults. */
class IndexedFunction(@JvmField val kind: Int) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
    }
}
