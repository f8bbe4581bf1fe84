package io.ktor.client.plugins.api

/** A pushed message's notification, as FCMService shows it: [a] title, [b] body, [c] click action. */
class c_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
}
