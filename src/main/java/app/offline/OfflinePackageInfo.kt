/*
 * Offline package record in which only pendingUpgrade (default true) and the nullable filePath can
 * change.
 */
package app.offline

data class OfflinePackageInfo(
    val updateTime: Int,
    val modelName: String,
    val url: String,
    val packageSize: Long,
    var pendingUpgrade: Boolean = true,
    var filePath: String?,
)
