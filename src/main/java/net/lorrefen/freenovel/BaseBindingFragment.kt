package net.lorrefen.freenovel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A screen or dialog on a view binding: the binding lives from onCreateView to onDestroyView, and
 * the disposables handed to [addDisposables] are disposed with the view. Added to a container it
 * is a plain page; shown, it is a dialog.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : DialogFragment() {

    var mBinding: VB? = null
    val binding: VB get() = mBinding!!

    private val viewDisposables = CompositeDisposable()

    /** The binding of the page; the pages override this or [createViewBinding]. */
    protected open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        throw IllegalStateException("${javaClass.simpleName} makes no binding")

    protected open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        createBinding(inflater, container)

    /** Sets up the views and their clicks once the binding exists (either name). */
    protected open fun bindViews() {}

    protected open fun ensureViewAndClicks() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createViewBinding(inflater, container)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensureViewAndClicks()
        bindViews()
    }

    fun addDisposables(vararg disposables: Disposable) {
        viewDisposables.addAll(*disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
        mBinding = null
    }
}
