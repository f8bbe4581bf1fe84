/*
 * Applies a deferred UI change to the reader fragment, chosen by an action id, as a Runnable that
 * click handlers pass to view animations. Actions 2 and 5 hide the settings background and top
 * panel, and actions 4 and 6 show them. Action 3 hides the bottom panel, 1 clears keep-screen-on
 * and 0 refreshes the bookmark icon. Any other id hides the add-to-library button and shows a
 * toast. Every branch except 0 first checks the fragment's state, because the runnable can run
 * after an animation ends.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import app.binding.ReaderActivityBinding
import net.lorrefen.freenovel.R

class ReaderViewUpdater(
    val fragment: ReaderFragmentNew,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Runs with no lifecycle check.
                fragment.updateBookmarkIcon()
            }
            1 -> {
                // Checks only that the view exists, not detachment, before clearing keep-screen-on
                // on the page list.
                if (!fragment.isViewDestroyed()) {
                    (fragment.binding as ReaderActivityBinding).readerPageList.setKeepScreenOn(false)
                }
            }
            2 -> {
                if (!fragment.isDetached && !fragment.isViewDestroyed()) {
                    val binding = fragment.binding as ReaderActivityBinding
                    // 8 is View.GONE, so both views also stop taking layout space.
                    binding.readerSettingBackground.setVisibility(8)
                    binding.topPanel.setVisibility(8)
                }
            }
            3 -> {
                if (!fragment.isDetached && !fragment.isViewDestroyed()) {
                    (fragment.binding as ReaderActivityBinding).readerBottomPanel.setVisibility(8)
                }
            }
            4 -> {
                if (!fragment.isDetached && !fragment.isViewDestroyed()) {
                    val binding = fragment.binding as ReaderActivityBinding
                    // 0 is View.VISIBLE.
                    binding.readerSettingBackground.setVisibility(0)
                    binding.topPanel.setVisibility(0)
                }
            }
            5 -> {
                if (!fragment.isDetached && !fragment.isViewDestroyed()) {
                    val binding = fragment.binding as ReaderActivityBinding
                    binding.readerSettingBackground.setVisibility(8)
                    binding.topPanel.setVisibility(8)
                }
            }
            6 -> {
                if (!fragment.isDetached && !fragment.isViewDestroyed()) {
                    val binding = fragment.binding as ReaderActivityBinding
                    binding.readerSettingBackground.setVisibility(0)
                    binding.topPanel.setVisibility(0)
                }
            }
            else -> {
                if (!fragment.isDetached && !fragment.isViewDestroyed()) {
                    val binding = fragment.binding as ReaderActivityBinding
                    // Reached by action 7 from the add-to-library animation and by any other
                    // unlisted id.
                    binding.btnAddLibrary.setVisibility(8)
                    com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.book_added_to_library))
                }
            }
        }
    }
}
