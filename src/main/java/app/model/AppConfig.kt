/*
 * Wraps a single CommonConfig value as an immutable data class.
 */
package app.model

data class AppConfig(
    val cfg: CommonConfig
)
