/*
 * Renders search hint data into SearchHintFragment, and index chooses the payload: 0 is a history
 * word list, 1 is a hot word list and any other value is a SearchHotBook. Both list branches first
 * copy the words into the fragment's own list and empty their container, so each call rebuilds the
 * rows from scratch instead of appending to them. Hot words also post one random word as a HOTWORD
 * SearchHintEvent on the default EventBus, and the book branch hands its data to hotBookAdapter in
 * a five-row horizontal grid.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HotWordItemBinding
import org.greenrobot.eventbus.EventBus
import app.model.SearchHotBook
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.CommentActionListener
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackItemClickListener

class SearchHintBinder(private val fragment: SearchHintFragment, private val index: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (index) {
            0 -> {
                // The caller must pass a List<String> for indices 0 and 1; a list of another
                // element type passes this cast and fails only when a word is read.
                val words = o as List<String>
                val historyWords = fragment.pendingHistoryWords
                historyWords.clear()
                historyWords.addAll(words)
                fragment._binding!!.searchHistoryContainer.removeAllViews()
                // 未展开时移除“更多”按钮
                if (!fragment._binding!!.searchHistoryContainer.showAll) {
                    val container = fragment._binding!!.searchHistoryContainer
                    container.showAll = false
                    val moreTagView = container.moreTagView
                    if (moreTagView != null) {
                        container.removeView(moreTagView)
                        container.moreTagView = null
                    }
                }
                // An empty list hides the whole history section, and because the container was
                // already cleared above, no stale rows remain.
                if (words.isEmpty()) {
                    fragment._binding!!.searchHintHistory.visibility = View.GONE
                } else {
                    fragment._binding!!.searchHintHistory.visibility = View.VISIBLE
                    for (i in 0 until words.size) {
                        // Rows are inflated against searchHintHistory for their layout params but
                        // are not attached there; they are added to searchHistoryContainer
                        // instead.
                        val view = fragment.layoutInflater.inflate(
                            R.layout.item_history_search,
                            fragment._binding!!.searchHintHistory,
                            false
                        )
                        val wordView = view.findViewById<TextView>(R.id.item_history_word)
                        val clearView = view.findViewById<View>(R.id.item_history_clear)
                        // Words longer than 20 characters keep their first 20 and gain "...", so a
                        // 25-character word shows as 23 characters, while one of exactly 20 is
                        // shown whole.
                        val bookName: CharSequence = if (words[i].length > 20) {
                            words[i].replaceRange(20 until words[i].length, "...")
                        } else {
                            words[i]
                        }
                        wordView.text = bookName
                        // Both listeners get the row position i together with the whole words
                        // list, so i indexes that same list.
                        view.setOnClickListener(CommentActionListener(i, 5, words))
                        clearView.setOnClickListener(SubmitFeedBackItemClickListener(fragment, words, i))
                        fragment._binding!!.searchHistoryContainer.addView(view)
                    }
                }
            }
            1 -> {
                val words = o as List<String>
                val hotWords = fragment.hotWords
                hotWords.clear()
                hotWords.addAll(words)
                fragment._binding!!.searchHotContainer.removeAllViews()
                if (words.isEmpty()) {
                    fragment._binding!!.searchHotContainer.visibility = View.GONE
                    fragment._binding!!.searchHotTitle.visibility = View.GONE
                } else {
                    fragment._binding!!.searchHotTitle.visibility = View.VISIBLE
                    fragment._binding!!.searchHotContainer.visibility = View.VISIBLE
                    words.mapIndexed { index, word ->
                        var bookName = word
                        val itemBinding = HotWordItemBinding.bind(
                            fragment.layoutInflater.inflate(R.layout.item_hot_search, null, false)
                        )
                        // This is the same 20-character cut as in the history rows, here using the
                        // start and end index form of replaceRange.
                        if (bookName.length > 20) {
                            bookName = bookName.replaceRange(20, bookName.length, "...")
                        }
                        // 前两个热词显示标记
                        itemBinding.hotIcon.visibility = if (index <= 1) View.VISIBLE else View.GONE
                        itemBinding.hotWord.text = bookName
                        fragment._binding!!.searchHotContainer.addView(itemBinding.root)
                    }
                }
                // hotWords now equals words, and the check is needed because random() throws
                // NoSuchElementException on an empty list.
                if (hotWords.isNotEmpty()) {
                    EventBus.getDefault()
                        .post(SearchActivity.SearchHintEvent.HOTWORD.setHotKeyword(hotWords.random()))
                }
            }
            else -> {
                val hotBook = o as SearchHotBook
                // Only the group's visibility depends on the book count; the title and the adapter
                // data are still set when books is empty.
                fragment._binding!!.searchHotBookGroup.visibility =
                    if (hotBook.books.isNotEmpty()) View.VISIBLE else View.GONE
                fragment._binding!!.searchHotBookTitle.text = hotBook.title
                val recyclerView = fragment._binding!!.searchHotBookList
                // With HORIZONTAL orientation the span count of 5 is the number of rows, so 12
                // books fill 3 sideways-scrolling columns of 5, 5 and 2; a new layout manager is
                // set on every call.
                recyclerView.layoutManager = GridLayoutManager(fragment.context, 5, RecyclerView.HORIZONTAL, false)
                fragment.hotBookAdapter.setData(hotBook)
            }
        }
    }
}
