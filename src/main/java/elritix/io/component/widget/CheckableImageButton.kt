/*
 * Gives an ImageButton a checked flag for the Checkable interface: setChecked, toggle and
 * isChecked only read or write one private field and call nothing else.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageButton

class CheckableImageButton(context: Context, attrs: AttributeSet?) :
  ImageButton(context, attrs), Checkable {
  private var isChecked = false
  override fun isChecked(): Boolean {
    return isChecked
  }

  override fun setChecked(checked: Boolean) {
    isChecked = checked
  }

  override fun toggle() {
    isChecked = !isChecked
  }
}
