package androidx.work.impl.model

import android.content.Context
import androidx.core.os.bundleOf
import group.mix.ad.fragment.AdDelegateFragment
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew

/**
 * The app's own merged helpers (not WorkManager's API): opening the reader, making the ad
 * delegate fragment, and SQL placeholders.
 */
class f_2 {
    companion object {
        /**
         * Opens the reader at [bookId]; [chapterId] 0 means where the reader left off, a null
         * [source] none. [defaults] is the callers' mask of the arguments left at their defaults.
         */
        @JvmStatic
        fun openReader(context: Context, bookId: Int, chapterId: Int, source: String?, defaults: Int) {
            ReaderActivityNew.start(context, bookId, chapterId, source ?: "")
        }

        /** An ad delegate fragment for the ad slots [slots] (page names). */
        @JvmStatic
        fun newAdDelegateFragment(slots: List<String>): AdDelegateFragment =
            AdDelegateFragment().apply { arguments = bundleOf("pages" to ArrayList(slots)) }

        /** Appends [count] bind placeholders, comma-separated, to [builder]. */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) builder.append(",")
            }
        }
    }
}
