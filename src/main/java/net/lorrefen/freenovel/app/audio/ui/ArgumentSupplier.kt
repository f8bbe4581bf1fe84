/*
 * Returns one of four values for an AudioDialogFragment, chosen by type: a ReaderViewModel from
 * the fragment's own store, or the from_reader flag or its x and y floats from the fragment's
 * arguments.
 */
package net.lorrefen.freenovel.app.audio.ui

import androidx.lifecycle.ViewModelProvider
import app.reader.ReaderViewModel
import net.lorrefen.freenovel.app.settings.account.SharedViewModelFactory

internal class ArgumentSupplier(
    private val fragment: AudioDialogFragment,
    private val type: Int
) : () -> Any?{

        override fun invoke() = when(type) {
            0 -> ViewModelProvider(
                fragment.viewModelStore,
                SharedViewModelFactory(3),
                fragment.defaultViewModelCreationExtras
            )[ReaderViewModel::class]
            // Without arguments each read falls back to false or 0f, and every type other than 0,
            // 1 or 2 reads from_reader_y.
            1 -> fragment.arguments?.getBoolean("from_reader") ?: false
            2 -> fragment.arguments?.getFloat("from_reader_x") ?: 0f
            else -> fragment.arguments?.getFloat("from_reader_y") ?: 0f
        }
}
