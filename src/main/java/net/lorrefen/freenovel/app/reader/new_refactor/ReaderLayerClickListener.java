package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import net.lorrefen.freenovel.BaseFragment;

/**
 * Asks for login before moving on from the given position, then closes the layer.
 */
public final class ReaderLayerClickListener implements View.OnClickListener {
    public final ReaderFragmentNew fragment;
    public final int position;
    public final String title;
    public final per.goweii.anylayer.c_2 layer;

    public ReaderLayerClickListener(ReaderFragmentNew readerFragmentNew, int position, String str, per.goweii.anylayer.c_2 anyLayer) {
        this.fragment = readerFragmentNew;
        this.position = position;
        this.title = str;
        this.layer = anyLayer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The login callback receives the next position, one past the clicked one.
        int nextPosition = position + 1;
        Integer requestCode = 100;
        BaseFragment baseFragment = fragment;
        String currentTitle = title;
        baseFragment.requestLogin(requestCode, "reader", new kotlin.text.l_2(baseFragment, nextPosition, currentTitle, 3));
        layer.a(true);
    }
}
