package net.lorrefen.freenovel.app.audio.ui

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import refresh.SwipeRefreshObservable
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import app.audio.session.PlaybackSession
import app.binding.ChapterIndexBinding
import app.player.VoicePlayerViewModel
import app.support.StaticHelpers
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout
import net.lorrefen.freenovel.widgets.StateHelper

/**
 * Chapter list for an audio book, driven by VoicePlayerViewModel and the playback session's
 * current media id.
 */
class AudioIndexFragment :
    BaseFragment<ChapterIndexBinding>() {

    private val bookId by lazy { requireArguments().getInt(BookDetailActivity.BOOK_ID) }

    private val title by lazy { requireArguments().getString(BookDetailActivity.BOOK_TITLE) }

    val adapter by lazy { AudioIndexAdapter(requireContext(), arrayListOf()) }

    private var statusHelper: StateHelper?=null

    /**
     * The view model is keyed by bookId, so the factory reads the lazy argument on first access.
     */
    private val viewModel by viewModels<VoicePlayerViewModel> { VoicePlayerViewModel.Factory(bookId) }

    override fun createBinding(inflater: LayoutInflater, parentView: ViewGroup?): ChapterIndexBinding =
        ChapterIndexBinding.bind(
            inflater.inflate(
                R.layout.audio_book_index_list_frag,
                parentView,
                false
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = title
        binding.contentTitle.visibility = View.GONE
        binding.catalogPointerBottom.visibility = View.VISIBLE
        binding.chaptersTotalDes.visibility = View.VISIBLE
        val swipeLayout: ScrollChildSwipeRefreshLayout = binding.indexListRefresh
        // The refresh layout checks this list for scroll-up, so pull-to-refresh only fires when
        // the list is at its top.
        swipeLayout.scrollUpChild = binding.indexList
        binding.indexList.adapter = adapter
        val owner = viewLifecycleOwner
        statusHelper = StateHelper(binding.indexListState).apply {
            lifecycleOwner = owner
            // The helper observes the view lifecycle, not the fragment's, so it is released when
            // the view is destroyed.
            owner.lifecycle.addObserver(this)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {

            }
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        addDisposable(
            SwipeRefreshObservable(swipeLayout, 2)
                .doOnNext { viewModel.loadNext(true) }
                .subscribe()
        )
        binding.indexList.setOnItemClickListener { _, _, position, _ ->
            if (position>= adapter.items.size) return@setOnItemClickListener
            viewModel.onItemClicked(position, adapter.items[position].id)
        }
        binding.catalogPointerBottom.setOnClickListener { viewModel.pointThisChapter() }
        binding.catalogPointerTop.setOnClickListener { viewModel.pointThisChapter() }
        val voiceSubject = viewModel.voiceSubject
        addDisposable(
            StaticHelpers.changes(voiceSubject, voiceSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    adapter.updateVoiceStates(it?.bookCatalogs ?: emptyList())
                    // Scrolling only happens when progressState is non-empty; chapIdPointer is
                    // then assumed non-null and a null would throw.
                    if (!it?.progressState.isNullOrEmpty()) {
                        binding.indexList.scrollToPosition(it!!.chapIdPointer!!, fromSelf = true, isTop = false)
                    }
                }
                .subscribe()
        )


        // When no session exists the playing-chapter highlight is never updated.
        PlaybackSession.instance?.metadataData?.observe(viewLifecycleOwner) {
            adapter.playingId = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull() ?: 0
            adapter.notifyDataSetChanged()
        }
    }

}
