/*
 * Supplies AudioIndexFragment's lazy values by kind: the book id or book name argument (empty if
 * missing), an empty adapter, or else a ViewModelFactory2 built from lazyFirst parsed as Int.
 */
package net.lorrefen.freenovel.app.audio.ui

import app.discount.ViewModelFactory2

// kind picks which lazily created value of AudioIndexFragment is supplied
class AudioIndexInitializer(val fragment: AudioIndexFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.arguments?.getString("book_id") ?: ""
        1 -> fragment.arguments?.getString("book_name") ?: ""
        2 -> AudioIndexAdapter(fragment.requireContext(), arrayListOf())
        else -> ViewModelFactory2(fragment.lazyFirst.value.toInt(), 1)
    }
}
