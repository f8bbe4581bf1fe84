/*
 * Carries one release's text, download link and version numbers as immutable data, without
 * validation.
 */
package app.model

data class AppVersionNew(
    val content: String,
    val downloadUrl: String,
    val forcedUpdate: Int,
    val siteName: String,
    val title: String,
    val updateVersion: Int,
    val version: String,
    val versionCode: Int
)
