/*
 * Hosts a pager of features chosen through the activity-scoped MainViewModel. When the view is
 * created, it subscribes to onSelectFeature to refill the adapter and then asks the view model to
 * update. When stopped, it stores the current page index. On each resume, it adds or dismisses a
 * tagged AudioDialog based on the audio repository.
 */
package net.lorrefen.freenovel.app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import com.google.android.play.core.appupdate.d_2

import databinding.FragmentDiscoverBinding

import io.reactivex.android.schedulers.AndroidSchedulers

import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.AudioDialog
import net.lorrefen.freenovel.app.main.MainViewModel

import provider.RepositoryProvider

class DiscoverFragment : BaseFragment<FragmentDiscoverBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDiscoverBinding {
        return FragmentDiscoverBinding.bind(inflater.inflate(R.layout.fragment_discover, container, false))
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its saved feature index.
     */
    private val mMainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    val featureAdapter: FeatureAdapter by lazy {
        FeatureAdapter(childFragmentManager, lifecycle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        val currentIndex = binding.viewPage.currentItem
        mMainViewModel.saveCurrentFeature(currentIndex)
    }

    override fun onResume() {
        super.onResume()
        val list = d_2.m(RepositoryProvider.audioRepository())
        // A positive first component adds the dialog, but only when no fragment tagged AudioDialog
        // exists yet, so repeated resumes never stack copies. Container id 0 adds it without
        // placing it in a view.
        if (list.first > 0) {
            parentFragmentManager.findFragmentByTag("AudioDialog")
                ?: run {
                    parentFragmentManager.commit {
                        add(0, AudioDialog(), "AudioDialog")
                    }
                }
        } else {
            (parentFragmentManager.findFragmentByTag("AudioDialog") as AudioDialog?)?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(
            mMainViewModel.onSelectFeature
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { features ->
                    featureAdapter.setFeatures(features)
                }
        )
        // Called only after the subscription above is in place.
        mMainViewModel.update()
    }

}
