package net.lorrefen.freenovel.app.bookdetail

import resource.LoadSuccess
import resource.Resource

/**
 * The stateless steps of the app's streams and the no-op defaults of its dialogs under one name;
 * [kind] selects which one this instance is.
 */
class ErrorConsumer(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // A loaded chapter catalog, page of books or feedback (list 16, detail 11) becomes a successful load.
        5, 11, 16, 17 -> Resource(LoadSuccess, value)
        // Retry requests pass only when set.
        8 -> value == true
        // The reply's counter updates pass on unchanged.
        12 -> true
        // The local book list leads to its first book only when it holds one.
        29 -> !(value as List<*>).isEmpty()
        // 4 and 13 ignore the value; 20 to 25 are the dialogs' callbacks before one is set.
        else -> Unit
    }
}
