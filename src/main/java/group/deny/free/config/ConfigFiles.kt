package group.deny.free.config

import java.io.File

/** The app's config files under the novel directory; writers lock on this class. */
object ConfigFiles {
    /** Marks a written config file as final: it is only read from then on. */
    fun markFile(file: File) {
        file.setReadOnly()
    }
}
