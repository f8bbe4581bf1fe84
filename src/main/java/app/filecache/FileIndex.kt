/*
 * Recursively walks a directory and maps AppUtils.keyOf of each file's name to that file's
 * absolute path in the shared map. A later file with an equal key replaces the earlier entry.
 */
package app.filecache

import fe.AppUtils
import java.io.File

object FileIndex {
    @JvmField
    val fileIndex = HashMap<String, String>()

    @JvmStatic
    fun indexFiles(directory: File) {
        if (directory.exists()) {
            if (directory.isDirectory) {
                directory.listFiles()?.forEach { file ->
                    indexFiles(file)
                }
            } else if (directory.isFile) {
                fileIndex[AppUtils.keyOf(directory.name)] = directory.absolutePath
            }
        }
    }
}
