/*
 * Holds a single ReaderFragmentNew reference and has no behaviour of its own.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

public final class ReaderFragmentHolder {
    public final ReaderFragmentNew fragment;

    public ReaderFragmentHolder(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }
}
