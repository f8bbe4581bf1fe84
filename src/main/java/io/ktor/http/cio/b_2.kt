package io.ktor.http.cio

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import resource.LoadSuccess
import resource.Resource

/**
 * The app's one-value mapper, picked by [kind]: 24/25 (BookDetailViewModel's book list and
 * comments) wrap a loaded value as a success; 26 (CommentEditDialogFragment) passes a text change
 * only when the text is over the 500-character limit, which the next handler cuts back.
 */
class b_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        26 -> ((value as TextViewAfterTextChangeEvent).editable()?.length ?: 0) > 500
        24, 25 -> Resource(LoadSuccess, value)
        // Other callers' kinds (3, 11, 13, 17, 23) are theirs to add here.
        else -> throw IllegalArgumentException("mapper kind $kind")
    }
}
