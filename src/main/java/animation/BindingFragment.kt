package animation

import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.BaseBindingFragment

/**
 * The email pages' binding fragment: core's [BaseBindingFragment] with the subscriptions the pages
 * add to [disposables], cleared with the view.
 */
abstract class BindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
