/*
 * Text view subclass declaring an enum that names four corners with the integer codes 1 to 4.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TriangleFlagView constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(
    context,
    attrs
) {

    enum class DIR(val dir: Int) {
        TOP_LEFT(1), TOP_RIGHT(2), BOTTOM_LEFT(3), BOTTOM_RIGHT(4)
    }
}
