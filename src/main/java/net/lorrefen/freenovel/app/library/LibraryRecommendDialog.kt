/*
 * A centred dialog fragment that inflates a recommended-book-list layout over a transparent,
 * full-width window. It declares a quick adapter for `BookInfo` rows whose item ids come from the
 * book ids.
 */
package net.lorrefen.freenovel.app.library

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.binding.RecommendBookListBinding
import model.BookInfo
import net.lorrefen.freenovel.R

class LibraryRecommendDialog : DialogFragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private lateinit var mAdapter: BookListAdapter

    private val mViewModel: LibraryRecommendViewModel by lazy { throw NullPointerException() }

    /**
     * Builds a plain `Dialog` with the app's loading-dialog theme and sets its cancel flags
     * directly on that dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).also {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated against the container without attaching; the fragment adds the returned root
        // itself.
        var binding: RecommendBookListBinding = RecommendBookListBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        throw NullPointerException()
    }

    /**
     * Applied once the dialog window exists: full width, wrapped height, transparent background,
     * centred on screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        throw NullPointerException()
    }

    private fun ensureDataSubscribe() {
        val bookIds: (List<Int>) -> Unit = {
            mAdapter.notifyDataSetChanged()
        }
    }

    class BookListAdapter : BaseQuickAdapter<BookInfo, BaseViewHolder>(0) {

        init {
            throw NullPointerException()
        }

        override fun convert(helper: BaseViewHolder, item: BookInfo?) {
            throw NullPointerException()
        }

        /**
         * Returns the book's id widened to `Long`, so a row's id follows its book rather than its
         * position. Past the end of the list `getItem` gives null, and `!!` then throws.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }

    }
}
