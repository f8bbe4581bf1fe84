/*
 * Builds a no-argument action that opens CommentDialogFragment with a fixed 5, the book id, the
 * current chapter id and the given paragraph, shown via s on the child fragment manager; a
 * successful comment passes its chapter and paragraph to presenter.save.
 */
package net.lorrefen.freenovel.app.reader

import l.a.a.a.d.OnCommentSuccessListener
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment

class ShowCommentDialogAction(
    private val fragment: ReaderFragment,
    private val indexOfParagraph: Int
) : () -> Unit {

    override fun invoke() {
        val dialog = CommentDialogFragment.newInstance(5, fragment.bookId, fragment.pageModel.currentChapter().id, indexOfParagraph)
        val listener = object : OnCommentSuccessListener {
            override fun onCommentSuccess(chapterId: Int, paragraphIndex: Int) {
                fragment.presenter.save(chapterId, paragraphIndex)
            }
        }
        dialog.onCommentSuccessListener = listener
        dialog.s(fragment.childFragmentManager, "CommentDialogFragment")
    }
}
