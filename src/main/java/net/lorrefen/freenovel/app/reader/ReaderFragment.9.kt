package net.lorrefen.freenovel.app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.novel.ui.BaseFragment
import app.novel.ui.common.ActionHandler
import app.novel.ui.databinding.ReaderFragBinding
import app.novel.ui.feature.reader.ReaderBookModel
import app.novel.ui.feature.reader.ReaderBookViewModel
import app.novel.ui.feature.reader.ReaderPageModel
import group.deny.reader.config.OptionConfig
import kotlin.properties.Delegates
import net.lorrefen.freenovel.app.reader.audio.ReaderAudioViewModel

class ReaderFragment : BaseFragment(), OptionConfig.ChangeListener, ActionHandler {
    companion object {
        /**
         * These keys must match the ones read by bookId and chapterId.
         */
        fun newInstance(bookId: Int, chapterId: Int): ReaderFragment =
            ReaderFragment().apply { arguments = bundleOf("book_id" to bookId, "chapter_id" to chapterId) }
    }

    val pageModel: ReaderPageModel by viewModels()

    val bookModel: ReaderBookModel by viewModels()

    val bookViewModel: ReaderBookViewModel by viewModels()

    val readerSettings: d2.a.e.c.a by lazy { d2.a.e.c.a() }

    /**
     * Throws if the fragment has no arguments; a missing key yields 0, so create the fragment
     * through newInstance.
     */
    val bookId: Int by lazy { requireArguments().getInt("book_id") }
    val chapterId: Int by lazy { requireArguments().getInt("chapter_id") }

    /**
     * Reading this before it has been assigned throws IllegalStateException, so set it before any
     * code that reads it.
     */
    var mVipState: Boolean by Delegates.notNull()
    var adController: z1.g.b.e.a.z.k? = null
    val audioViewModel: ReaderAudioViewModel by viewModels()

    // Exposed as a plain field; a getter would clash with Fragment.isResumed()
    @JvmField
    var isResumed: Boolean = false

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passing false leaves attaching the view to the fragment framework.
        return ReaderFragBinding.inflate(inflater, container, false)
    }

    override fun handleAction() {
    }
}
