/*
 * Formats a byte count using only the largest nonzero unit and drops the remainder.
 */
package net.lorrefen.freenovel.app.settings

private object ImageCacheSizeFormatter : (Long) -> String {
    override fun invoke(it: Long): String {
        val gbCache = (it / (1024 * 1024 * 1024)).toInt()
        val mbCache = ((it % (1024 * 1024 * 1024)) / (1024 * 1024)).toInt()
        val kbCache = ((it % (1024 * 1024)) / 1024).toInt()
        // For example, 1,610,612,736 bytes gives 1GB rather than 1.5GB, and anything under 1024
        // bytes gives 0KB.
        return when {
            gbCache != 0 -> gbCache.toString() + "GB"
            mbCache != 0 -> mbCache.toString() + "MB"
            kbCache != 0 -> kbCache.toString() + "KB"
            else -> "0KB"
        }
    }
}
