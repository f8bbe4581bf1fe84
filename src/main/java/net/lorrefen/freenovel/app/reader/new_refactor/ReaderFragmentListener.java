/*
 * Binds a ReaderFragmentNew to the FragmentCallback interface; it declares no methods and only
 * keeps the fragment reference.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import callbacks.FragmentCallback;

public final class ReaderFragmentListener implements FragmentCallback {
    public final ReaderFragmentNew fragment;

    public ReaderFragmentListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }
}
