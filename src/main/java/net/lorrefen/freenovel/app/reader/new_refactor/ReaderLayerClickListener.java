package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import kotlin.Unit;

/**
 * The paragraph tooltip's comment entry: asks for login, then opens the post dialog of a comment
 * on that paragraph; the layer closes either way.
 */
public final class ReaderLayerClickListener implements View.OnClickListener {
    public final ReaderFragmentNew fragment;
    public final int position;
    public final String title;
    public final per.goweii.anylayer.c_2 layer;

    public ReaderLayerClickListener(ReaderFragmentNew readerFragmentNew, int position, String title, per.goweii.anylayer.c_2 anyLayer) {
        this.fragment = readerFragmentNew;
        this.position = position;
        this.title = title;
        this.layer = anyLayer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The login callback receives the next position, one past the clicked one.
        int nextPosition = position + 1;
        Integer requestCode = 100;
        ReaderFragmentNew readerFragment = fragment;
        String currentTitle = title;
        readerFragment.runWithLogin(requestCode, "reader", () -> {
            readerFragment.postParagraphComment(nextPosition, currentTitle);
            return Unit.INSTANCE;
        });
        layer.dismiss(true);
    }
}
