/*
 * Backs the dialog's horizontal entry list. MenuDialogCallback fills the mutable items list and
 * then calls notifyDataSetChanged. Each row reads an image URL from the "icon" key and text from
 * the "title" key of its Bundle. The same click callback is handed to every row's view holder.
 */
package net.lorrefen.freenovel.app.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.R

class MenuItemAdapter(
    val onClick: MenuDialogCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Other classes mutate this list directly; the adapter is only refreshed when the caller
     * notifies it.
     */
    val items = ArrayList<Bundle>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as MenuItemViewHolder).let { h ->
            h.item = item
            item.getString("icon").let {
                Glide.with(h.icon)
                    .load(it)
                    .into(h.icon)
            }
            h.title.text = item.getString("title")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val optionsView = inflater.inflate(R.layout.external_web_menu_item, parent, false)
        return MenuItemViewHolder(optionsView, onClick)
    }

}
