// Stand-in: the emoji text watcher of the EmojiCompat edit-text helper that the app bundles (package-private in
// androidx.emoji2): made for the edit text it watches; it changes no text.
package emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EmojiInputWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
