/*
 * Immutable bundle of a ReaderFragmentNew, a tag string and an index, with no behaviour of its
 * own.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

public final class ReaderParams {
    public final ReaderFragmentNew fragment;
    public final String tag;
    public final int index;

    public ReaderParams(ReaderFragmentNew readerFragmentNew, String tag, int index) {
        this.fragment = readerFragmentNew;
        this.tag = tag;
        this.index = index;
    }
}
