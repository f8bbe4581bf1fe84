package io.ktor.client.plugins.api

/** A pushed message's notification, as FCMService shows it: [title], [body] and [clickAction]. */
class c_2 {
    @JvmField var title: String? = null
    @JvmField var body: String? = null
    @JvmField var clickAction: String? = null
}
