package searchmodels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.LanguageSelectAdapter

/**
 * A click on a list row, chosen by kind. Kind 6: a language row of [target] (the language adapter)
 * at [item]'s (its holder's) position becomes the selected one; the old and the new row are
 * redrawn and the adapter's onSelect gets the new index.
 */
class IndexedClickListener(val kind: Int, val target: Any?, val item: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> {
                val adapter = target as LanguageSelectAdapter
                val previous = adapter.selectedIndex
                adapter.selectedIndex = (item as RecyclerView.ViewHolder).adapterPosition
                adapter.notifyItemChanged(adapter.selectedIndex)
                adapter.notifyItemChanged(previous)
                adapter.onSelect.invoke(adapter.selectedIndex)
            }
            else -> throw IllegalArgumentException("no click of kind $kind")
        }
    }
}
