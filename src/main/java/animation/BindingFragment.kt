package animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.app.settings.email.SlideAnimatorListener

/**
 * The email pages' binding fragment: core's [BaseBindingFragment] with the subscriptions the pages
 * add to [disposables], cleared with the view, and the slides between the pages' steps (the same
 * 400 ms slides as EmailBaseFragment's).
 */
abstract class BindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    val disposables = CompositeDisposable()

    private val screenWidth by lazy { requireContext().resources.displayMetrics.widthPixels.toFloat() }

    /** Back to an earlier step: [layout] slides in from the left. */
    fun showLayout(layout: View) = slide(layout, -screenWidth, 0f, 0.5f, 1f, 0)

    /** On to the next step: [layout] slides in from the right. */
    fun enterLayout(layout: View) = slide(layout, screenWidth, 0f, 1f, 1f, 1)

    /** The step left for the next one slides out to the left. */
    fun exitLayout(layout: View) = slide(layout, 0f, -screenWidth, 1f, 0.2f, 2)

    /** The step left for an earlier one slides out to the right. */
    fun hideLayout(layout: View) = slide(layout, 0f, screenWidth, 1f, 0.4f, 3)

    private fun slide(layout: View, fromX: Float, toX: Float, fromAlpha: Float, toAlpha: Float, kind: Int) {
        ObjectAnimator.ofPropertyValuesHolder(
            layout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, toX),
            PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha)
        ).apply {
            duration = 400
            addListener(if (kind < 2) SlideAnimatorListener(this@BindingFragment, layout, kind) else SlideAnimatorListener(layout, this@BindingFragment, kind))
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
