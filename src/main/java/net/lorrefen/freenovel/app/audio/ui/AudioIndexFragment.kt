/*
 * Shows a book's audio chapter list in a swipe-refreshable list, backed by a VoicePlayerViewModel
 * built for the book id in the arguments. onViewCreated sets up the toolbar, the adapter and a
 * StateHelper tied to the view lifecycle. It then hands item clicks, the two pointer buttons and
 * each value from the view model's processor subject to helper listener and observer classes that
 * receive this fragment. Pull-to-refresh asks the view model to update cached voices, and the
 * playback session's metadata marks the playing chapter in the adapter. Rx subscriptions are
 * registered through addDisposable.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import app.discount.ArgumentViewModelFactory
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import app.audio.session.PlaybackSession
import app.binding.ChapterIndexBinding
import app.player.VoicePlayerViewModel
import app.support.StaticHelpers
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout
import net.lorrefen.freenovel.widgets.StateHelper

class AudioIndexFragment :
    BaseFragment<ChapterIndexBinding>() {

    /**
     * A missing or non-numeric book id becomes 0, and that 0 is still passed to the view model
     * factory.
     */
    private val bookId by lazy { requireArguments().getString(BookDetailActivity.BOOK_ID)?.toIntOrNull() ?: 0 }

    private val title by lazy { requireArguments().getString("book_name") }

    val adapter by lazy { AudioIndexAdapter(requireContext(), arrayListOf()) }

    var statusHelper: StateHelper?=null

    /**
     * Built on first access, and bookId uses requireArguments, which throws if the fragment has no
     * arguments by then.
     */
    val viewModel by viewModels<VoicePlayerViewModel> { ArgumentViewModelFactory(bookId, 1) }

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
        swipeLayout.scrollUpChild = binding.indexList
        binding.indexList.adapter = adapter
        val owner = viewLifecycleOwner
        // The helper observes the view lifecycle rather than the fragment's, so a new helper is
        // made for each created view.
        statusHelper = StateHelper(binding.indexListState).apply {
            lifecycleOwner = owner
            owner.lifecycle.addObserver(this)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {

            }
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // Each pull on the swipe layout only triggers updateCachedVoices, and the refresh event
        // itself is not used further.
        addDisposable(
            swipeLayout.refreshes()
                .doOnNext { viewModel.updateCachedVoices() }
                .subscribe()
        )
        // Positions at or past adapter.items.size are dropped, so ChapterItemClickListener only
        // sees indices backed by an item.
        binding.indexList.setOnItemClickListener { parent, itemView, position, id ->
            if (position>= adapter.items.size) return@setOnItemClickListener
            ChapterItemClickListener(this, 0).onItemClick(parent, itemView, position, id)
        }
        // Either pointer flips the list order (AudioIndexClickListener 2: to the bottom one, 3: back).
        binding.catalogPointerBottom.setOnClickListener(AudioIndexClickListener(this, 2))
        binding.catalogPointerTop.setOnClickListener(AudioIndexClickListener(this, 3))
        // hide() keeps the subject itself out of the chain, and each event is moved to the main
        // thread before AudioIndexObserver type 0 handles it.
        val voiceSubject = viewModel.mProcessorSubject
        addDisposable(
            voiceSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    AudioIndexObserver(this, 0).invoke(it)
                }
                .subscribe()
        )


        // If instance is null, no playing chapter is tracked. A missing or non-numeric media id
        // sets playingId to 0, and every metadata change redraws the whole list.
        PlaybackSession.instance?.metadataData?.observe(viewLifecycleOwner) {
            adapter.playingId = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull() ?: 0
            adapter.notifyDataSetChanged()
        }
    }

}
