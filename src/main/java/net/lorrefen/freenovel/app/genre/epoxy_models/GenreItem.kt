/*
 * Displays one genre as a tappable tile: Epoxy sets the genre, click callback and in-group
 * position, then bind tints the background, loads the cover image and title, and routes clicks to
 * the callback.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.R
import app.binding.GenreItemBinding
import app.model.NewGenreItem

@ModelView(
    autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT
)
class GenreItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @ModelProp
    lateinit var genre: NewGenreItem

    @CallbackProp
    var listener: ((NewGenreItem) -> Unit)? = null

    @ModelProp
    @JvmField
    var realPos: Int = 0

    /**
     * Inflated on first access and attached to this layout, so the first bind creates the views.
     */
    private val binding by lazy {
        GenreItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @AfterPropsSet
    fun bind() {
        // realPos % 3 cycles through the first three colours, e.g. position 4 uses colors[1]; the
        // array needs at least three entries.
        context.resources.getIntArray(R.array.color_genre).let { colors ->

            binding.bgGenreItem.setBackgroundTintList(
                ColorStateList.valueOf(colors[realPos % 3])
            )
        }
        Glide.with(binding.genreImg)
            .load(genre.group_img)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .centerCrop()
            .into(binding.genreImg)
        binding.genreTitle.text = genre.group_name
        // The click handler is set again on each bind, so it reports the genre currently bound.
        setOnClickListener {
            listener?.invoke(genre)
        }
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
