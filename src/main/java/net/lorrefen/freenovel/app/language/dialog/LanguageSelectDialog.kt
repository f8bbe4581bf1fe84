/*
 * A dialog fragment that slides up from the bottom and lists the languages from a string array in
 * a two-column grid. When the view is set up, the entry matching the current locale is
 * preselected. Exact US English maps to row 0, exact Portugal Portuguese maps to row 1, and every
 * other locale falls back to row 0. A tap updates the adapter's single `selectedPosition`, redraws
 * the old and new rows, and passes the new index back through a callback into `selectedIndex`.
 */
package net.lorrefen.freenovel.app.language.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import databinding.LanguageItemBinding
import databinding.LanguageSelectBinding
import locale.LocaleManager
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import util.DimensionUtils
import widget.SpaceItemDecoration
import java.util.Locale

@SensorsDataIgnoreTrackAppViewScreen
class LanguageSelectDialog : BaseDialogFragment<LanguageSelectBinding>() {

    companion object {
        const val DEFAULT_SELECTION = 0 // 默认English
    }

    /**
     * Holds the latest choice: it starts at 0, `setupView` sets it to the current locale's row,
     * and each tap overwrites it through the adapter callback.
     */
    var selectedIndex = DEFAULT_SELECTION

    /**
     * The window exists once `super.onStart()` has run, so it can then be made full width with
     * wrapped height, pinned to the bottom, and given a transparent background so the layout's own
     * shape shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun setupView() {
        // With no animator, the `notifyItemChanged` calls on the old and new rows rebind at once
        // instead of cross-fading.
        binding.rvList.itemAnimator = null
        binding.rvList.addItemDecoration(
            SpaceItemDecoration(
                2,
                DimensionUtils.dpToPx(0),
                DimensionUtils.dpToPx(15)
            )
        )
        // The span count of 2 must match the first argument of the decoration above, or spacing
        // would be computed for the wrong number of columns.
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        val adapter = LanguageAdapter(requireContext(), onItemSelected = {
            selectedIndex = it
        })
        // Only exact matches count: pt-BR or en-GB both resolve to `Locale.US` here.
        val language: Locale = if (Locale.US == LocaleManager.currentLocale) {
            Locale.US
        } else if (Locale("pt", "PT") == LocaleManager.currentLocale) {
            Locale("pt", "PT")
        } else {
            Locale.US
        }
        // Relies on the string array listing English first and Portuguese second. For example,
        // pt-PT gives 0 + 1 = 1.
        val id = if (language == Locale.US) {
            DEFAULT_SELECTION
        } else if (language == Locale("pt", "PT")) {
            DEFAULT_SELECTION + 1
        } else
            DEFAULT_SELECTION
        // The adapter is new, so `selectedPosition` is still 0. For id 0 nothing changes; for id 1
        // both rows are marked for rebinding before the adapter is attached.
        val previousPosition = adapter.selectedPosition
        if (previousPosition != id) {
            adapter.selectedPosition = id
            adapter.notifyItemChanged(id)
            adapter.notifyItemChanged(previousPosition)
        }
        // Synced so that reading `selectedIndex` without any tap still gives the current locale's
        // row.
        selectedIndex = id
        binding.rvList.o0(id)
        binding.rvList.adapter = adapter
        // Closing only dismisses; nothing here applies the chosen language.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): LanguageSelectBinding {
        return LanguageSelectBinding.bind(
            inflater.inflate(
                R.layout.dialog_language_select,
                container,
                false
            )
        )
    }

    class LanguageViewHolder(val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Renders one row per entry of `R.array.language_select_items` and keeps a single-selection
     * index that both the dialog and the click handler write.
     */
    class LanguageAdapter(
        private val context: Context,
        private val onItemSelected: ((Int) -> Unit)
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val languageNames = context.resources.getStringArray(R.array.language_select_items)
        var selectedPosition: Int = 0

        override fun getItemCount(): Int = languageNames.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                LanguageItemBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.dia_language_selected_item,
                        parent,
                        false
                    )
                )
            val holder = LanguageViewHolder(binding)
            // The listener is set once per holder and reads `adapterPosition` at click time, so a
            // recycled holder reports the row it currently shows.
            binding.root.setOnClickListener {
                // The previous index is saved before it is overwritten so that both rows can be
                // notified and rebound. Only after that is the callback invoked.
                val previousPosition = selectedPosition
                selectedPosition = holder.adapterPosition
                notifyItemChanged(selectedPosition)
                notifyItemChanged(previousPosition)
                onItemSelected(selectedPosition)
            }

            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as LanguageViewHolder
            val languageName = languageNames[position]
            // The selected flag is applied to the row, the name and the tag together, so all three
            // switch state in the same bind.
            val isSelected = selectedPosition == position

            holder.binding.apply {
                tvName.text = languageName
                llItem.isSelected = isSelected
                tvName.isSelected = isSelected
                tvTag.isSelected = isSelected
            }
        }
    }
}
