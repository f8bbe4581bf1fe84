/*
 * Shows one genre group as a text tab that is drawn selected and bold when its own position equals
 * the selected position passed in, and reports taps with the group and that position.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.binding.PlainTextBinding
import app.model.NewGenreGroup

@ModelView(
    autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT
)
class GenreTopItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @ModelProp
    lateinit var group: NewGenreGroup

    @ModelProp
    @JvmField
    var realPos: Int = 0

    @ModelProp
    @JvmField
    var selectPos: Int = 0

    @CallbackProp
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    /**
     * Lazily inflated and attached to this layout on the first bind.
     */
    private val binding: PlainTextBinding by lazy {
        PlainTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @AfterPropsSet
    fun bind() {
        binding.text.text = group.title
        // Selected state and fake bold use the same comparison, e.g. with selectPos 2 only the
        // item whose realPos is 2 appears selected and bold.
        binding.text.isSelected = realPos == selectPos
        binding.text.paint.isFakeBoldText = realPos == selectPos
        // The callback receives realPos, which is this item's position, so the receiver can
        // tell which item was tapped from that value.
        setOnClickListener {
            listener?.invoke(group, realPos)
        }
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
