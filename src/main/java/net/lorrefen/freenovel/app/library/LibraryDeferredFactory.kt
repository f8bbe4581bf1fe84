/*
 * Builds the library fragment's deferred objects on demand, reading fragment state at the time of
 * the call, with `action` choosing which object is built. The result is typed Any, so the caller
 * must cast it. The branches build, in order, the delete confirm dialog, the focusable sort popup,
 * a SwitchViewModel from the activity's store, and the highlight settings for the filter guide on
 * the title bar. Any other action records the guide flag in the cache store and yields Unit.
 */
package net.lorrefen.freenovel.app.library

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.binding.ShelfLibraryBinding
import func.dpToPx
import group.deny.highlight.shape.HighlightShape
import app.highlight.HighlightParams
import app.highlight.ShapeType
import net.lorrefen.freenovel.R
import ui.scroll.SortPopupWindow
import app.account.ViewModelFactory

/**
 * Creates the library screen's lazily built objects; [action] selects which one.
 */
class LibraryDeferredFactory(
    private val fragment: LibraryFragment,
    private val action: Int
) : () -> Any {

    override operator fun invoke(): Any {
        return fragment.run {
            return@run when(action) {
                0 -> {
                    val hint = getString(R.string.library_delete_dialog_hint)
                    LibraryDeleteDialog().apply {
                        arguments = Bundle().apply {
                            // The delete hint is passed to the dialog as an argument under the key
                            // "tips_des".
                            putString("tips_des", hint)
                        }
                    }
                }
                1 -> {
                    val context = requireContext()
                    SortPopupWindow(context).apply {
                        popupWindow.isFocusable = true
                        popupWindow.update()
                        // The layout is inflated with no parent, so its root layout params are not
                        // applied.
                        popupWindow.contentView = LayoutInflater.from(context).inflate(R.layout.lib_sort_pop_layout, null)
                        popupWindow.update()
                        popupWindow.animationStyle = R.style.PopupAnimationStyle
                        popupWindow.update()
                    }
                }
                2 -> {
                    val activity = requireActivity()
                    // Because the activity's store is used, the same SwitchViewModel instance is
                    // returned to every caller in that activity, as long as the store holds it.
                    ViewModelProvider(
                        activity.viewModelStore,
                        ViewModelFactory(19),
                        activity.defaultViewModelCreationExtras
                    )[SwitchViewModel::class]
                }
                3 -> {
                    HighlightParams().apply {
                        // The cast needs the fragment's binding to be a ShelfLibraryBinding, and
                        // the guide highlights the title bar.
                        targetView = (binding as ShelfLibraryBinding).layoutTitle
                        index = R.layout.layout_library_filter_guide
                        shape = HighlightShape(
                            8f.dpToPx(),
                            8f.dpToPx(),
                            0f
                        )
                        radius = 5f.dpToPx()
                        shapeTypes.apply {
                            // The list is cleared first so that only the none and rounded shape
                            // types remain.
                            clear()
                            addAll(
                                listOf(ShapeType.none, ShapeType.rounded)
                            )
                        }
                    }
                }

                else -> {
                    // update guide text status.
                    viewModel.appConfigRepository.store.cacheStore.putBoolean(
                        "show_library_filter_guide", true
                    )
                    // Unit is returned so that this branch still yields a value of type Any.
                    Unit
                }
            }
        }
    }
}
