/*
 * Shows one image in a photo view. onAttach reads the url from the arguments, and onViewCreated
 * loads it with Glide. A tap on the photo, or outside it, finishes the host activity; a long press
 * goes to PhotoLongClickListener.
 */
package app.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import app.binding.PhotoViewBinding

/**
 * Shows a single image, loaded from the url passed in its arguments.
 */
class PreviewFragment : BaseFragment<PhotoViewBinding>() {
    /**
     * If arguments is null this stays unassigned, and the Glide load in onViewCreated throws
     * UninitializedPropertyAccessException. If only the key is missing, it becomes "".
     */
    private lateinit var url: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            url = getString(KEY_URL, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is expected to exist by now, made through createBinding; !! throws if it
        // does not.
        binding!!.photoView.apply {
            scaleType = ImageView.ScaleType.CENTER
            setOnLongClickListener(PhotoLongClickListener())
            setOnOutsidePhotoTapListener {
                activity?.finish()
            }
            setOnClickListener {
                activity?.finish()
            }
        }

        //load image here
        Glide.with(requireContext()).load(url).j().into(binding!!.photoView)
    }

    /**
     * Inflates with attachToRoot false, so the container is used only for layout params.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoViewBinding {
        return PhotoViewBinding.bind(inflater.inflate(R.layout.preview_frag, container, false))
    }

    companion object {
        const val KEY_URL = "url"
    }
}
