// Stand-in: the EmojiCompat editable factory singleton (package-private in androidx.emoji2): the instance, its lock
// and the layout change-watcher class it looks up once.
package emoji

import android.text.Editable

class EditableFactoryHolder : Editable.Factory() {
    companion object {
        @JvmField val lock = Any()
        @JvmField @Volatile var instance: EditableFactoryHolder? = null
        @JvmField var changeWatcherClass: Class<*>? = null
    }
}
