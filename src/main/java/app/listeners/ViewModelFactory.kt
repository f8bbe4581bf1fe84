/*
 * Builds a view model chosen by kind: kind 1 gives GenreBooksViewModel, kind 0 gives
 * TagBookViewModel with the shared BookRepository2, and any other kind gives k from
 * SharedPreferences and the activity. The two public constructors fill the private one. The
 * SharedPreferences one fixes kind 2, while the tag one passes its caller's kind through.
 */
package app.listeners

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.genre.books.GenreBooksViewModel
import provider.RepositoryProvider
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import com.linecorp.linesdk.openchat.ui.k

class ViewModelFactory private constructor(private val kind: Int, private val argument: Any?, private val extraArgument: Any?) : ViewModelProvider.Factory {

    constructor(sharedPreferences: SharedPreferences, activity: CreateOpenChatActivity) : this(2, sharedPreferences, activity)

    /**
     * The kind must be 0 or 1 here; any other kind reaches the else branch, where casting the tag
     * string to SharedPreferences throws ClassCastException.
     */
    constructor(tag: String, extra: String?, kind: Int) : this(kind, tag, extra)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (this.kind) {
            // The requested class must be GenreBooksViewModel or a supertype of it, otherwise
            // IllegalArgumentException is thrown.
            1 -> return if (modelClass.isAssignableFrom(GenreBooksViewModel::class.java)) {
                GenreBooksViewModel(this.argument as String, this.extraArgument as String?) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            0 -> return if (modelClass.isAssignableFrom(TagBookViewModel::class.java)) {
                TagBookViewModel(RepositoryProvider.bookRepository2(), this.argument as String, this.extraArgument as String?) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            else -> {
                return if (modelClass.isAssignableFrom(k::class.java)) {
                    k((this.argument as SharedPreferences), (this.extraArgument as CreateOpenChatActivity).c.value) as T
                } else {
                    // This branch throws IllegalStateException, unlike the
                    // IllegalArgumentException of the other two branches.
                    throw IllegalStateException("Unknown ViewModel class")
                }
            }
        }
    }
}
