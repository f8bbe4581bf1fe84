/*
 * Gives each subclass an ad delegate child fragment and registers the subclass as its
 * AdPageListener. A delegate already held by the child fragment manager under the tag
 * "AdDelegateFragment", as after recreation, is reused; otherwise a new delegate is built from
 * getAdSlots(). Loading-state callbacks are ignored here.
 */
package net.lorrefen.freenovel

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdPageListener

abstract class BaseAdFragment<VB : ViewBinding> : BaseFragment<VB>(), AdPageListener {
    lateinit var adDelegateFragment: AdDelegateFragment

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val restoredDelegate =
            childFragmentManager.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment
        adDelegateFragment = restoredDelegate ?: androidx.work.impl.model.f_2.newAdDelegateFragment(getAdSlots())
        adDelegateFragment.addCallback(this)

        // Only a newly created delegate is added, so a restored one is not attached twice;
        // allowStateLoss lets the commit run even after state has been saved.
        if (restoredDelegate == null) {
            childFragmentManager.commit(allowStateLoss = true) {
                add(adDelegateFragment, "AdDelegateFragment")
            }
        }
    }

    final override fun onLoadingState(loadingState: LoadingState) {
    }

    abstract fun getAdSlots(): ArrayList<String>
}
