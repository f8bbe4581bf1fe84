package callback

import app.model.ReadLog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew

/**
 * A confirm action of a reader dialog; [kind] 21 (the read-log dialog's submit) opens the logged
 * chapter at the logged position, as a bookmark tap does.
 */
class DialogCallback(private val kind: Int, private val fragment: ReaderFragmentNew, private val data: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> {
                val log = data as ReadLog
                fragment.viewModel().loadChapter(log.chapterId, log.position.toLong())
            }
        }
    }
}
