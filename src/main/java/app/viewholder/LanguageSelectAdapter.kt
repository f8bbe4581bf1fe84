/*
 * Shows language names from a string array resource as rows and marks the row at selectedIndex as
 * selected. Each row's click goes to an IndexedClickListener that is given this adapter and the
 * row's holder.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageSelectItemBinding
import app.home.more.ViewStateRelay
import net.lorrefen.freenovel.R
import searchmodels.IndexedClickListener

internal class LanguageSelectAdapter(
    private val context: Context,
    val onSelect: ViewStateRelay,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val languages: Array<String> = context.resources.getStringArray(R.array.language_select_items)

    /**
     * Setting this does not redraw any rows; the caller must notify both the old and the new
     * positions, as the dialog does.
     */
    var selectedIndex = 0

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LanguageSelectItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dia_language_selected_item, parent, false)
        )
        val holder = BindingViewHolder(binding)
        // The listener is attached once per holder, not on each bind, and is given the holder
        // rather than a fixed position.
        holder.binding.root.setOnClickListener(IndexedClickListener(6, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The cast throws if a holder of another type reaches this method.
        holder as BindingViewHolder
        val binding = holder.binding
        // Exactly one row appears selected while selectedIndex is in range; a value out of range
        // leaves every row unselected.
        val isSelected = selectedIndex == index
        with(binding) {
            languageSelectItemText.text = languages[index]
            this.languageSelectItemCheck.isSelected = isSelected
            languageSelectItemText.isSelected = isSelected
            languageSelectItemLayout.isSelected = isSelected
        }
    }

}
