package net.lorrefen.freenovel.app.reader.new_refactor

import android.os.Bundle
import android.view.View
import app.home.epoxy.ActionClickListener
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2

/**
 * Binds the tooltip shown over a long-pressed paragraph: its comment entry closes the tooltip and
 * opens the comments of paragraph [position] with its [text], as a tap on a paragraph's comment
 * mark does; its report entry opens the report of an error in that [text] (ActionClickListener's
 * reader kind).
 */
class TooltipBindListener(
    private val fragment: ReaderFragmentNew,
    private val text: String,
    private val position: Int,
) : lt.o_2.OnBind {
    override fun a(layer: lt.o_2) {
        layer.n().b().findViewById<View>(R.id.pop_comment).setOnClickListener {
            layer.dismiss(true)
            val vm = fragment.viewModel()
            val dialog = CommentDialogFragment2()
            val bundle = Bundle()
            bundle.putInt("type", 5)
            bundle.putInt("book_id", fragment.bookId())
            bundle.putInt("chapter_id", vm.currentChapterId())
            bundle.putInt("chapter_code", vm.currentChapterOrNull()?.chapterCode ?: 0)
            bundle.putInt("index_of_paragraph", position)
            bundle.putBoolean("night_mode", fragment.readerConfig().settings.theme.isNight())
            bundle.putBoolean("isAuthor", vm.isAuthor())
            bundle.putString("paragraph_content", text.trim())
            bundle.putString("source_page", "paragraph_comment")
            dialog.arguments = bundle
            dialog.adapterHelper = ReaderCommentPostListener(fragment)
            dialog.show(fragment.childFragmentManager, "CommentsListDialog")
        }
        layer.n().b().findViewById<View>(R.id.pop_report).setOnClickListener(ActionClickListener(fragment, 4, text, layer))
    }
}
