/*
 * Shows a full-width dialog at the bottom of the screen that lists languages with the current app
 * locale preselected, plus a save button. setupViews builds the list, picks the starting row from
 * the locale and stores it in selectedIndex. onStart sizes and places the window.
 */
package app.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ItemSpacing
import app.binding.LanguageSelectBinding
import app.config.AppConfig
import app.decoration2.SpacingItemDecoration
import app.home.more.ViewStateRelay
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import java.util.Locale
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import searchmodels.DialogItemClickListener

@SensorsDataIgnoreTrackAppViewScreen
internal class LanguageSelectDialog : BaseDialogFragment<LanguageSelectBinding>() {

    var selectedIndex: Int = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LanguageSelectBinding {
        return LanguageSelectBinding.bind(
            inflater.inflate(R.layout.dialog_language_select, container, false)
        )
    }

    override fun onStart() {
        super.onStart()
        // The null checks skip this step when there is no dialog or no window; the transparent
        // background lets the layout's own background show.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun setupViews() {
        with(binding.languageSelectList) {
            // Without an item animator, the rows redrawn when the selection changes have no change
            // animation.
            itemAnimator = null
            // Only the gap between rows is set, at 8; the top and horizontal gaps stay zero.
            addItemDecoration(SpacingItemDecoration(ItemSpacing(0).apply {
                top = 0
                horizontalGap = 0
                verticalGap = 8
            }))

            layoutManager = LinearLayoutManager(requireContext())
            val languages = LanguageSelectAdapter(
                requireContext(),
                ViewStateRelay(this@LanguageSelectDialog, 3)
            )
            // Locale.US gives row 0, Indonesian (Indonesia) row 1 and Portuguese (Portugal) row 2.
            // Any other locale, including Brazilian Portuguese, falls back to row 0.
            val index = when (AppConfig.locale) {
                Locale.US -> 0
                Locale("pt", "PT") -> 2
                Locale("id", "ID") -> 1
                else -> 0
            }
            // A new adapter starts at 0, so these notifications fire only for rows 1 and 2; they
            // run before the adapter is attached below.
            val prevSelectedIndex = languages.selectedIndex
            if (prevSelectedIndex != index) {
                languages.selectedIndex = index
                languages.notifyItemChanged(index)
                languages.notifyItemChanged(prevSelectedIndex)
            }
            // The dialog keeps its own copy of the starting row, apart from the adapter's copy.
            selectedIndex = index
            // The scroll is requested before the adapter is set; LinearLayoutManager keeps the
            // pending position and applies it at the next layout.
            scrollToPosition(index)
            adapter = languages
        }

        binding.btnSave.setOnClickListener(DialogItemClickListener(this, 17))
    }
}
