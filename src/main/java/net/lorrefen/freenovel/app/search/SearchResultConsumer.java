package net.lorrefen.freenovel.app.search;

import app.func.ValueConsumer;

/**
 * Adapts a function to a consumer; every kind calls the same function, so kind has no effect.
 */
public final class SearchResultConsumer implements ValueConsumer {
    public final int kind;
    public final en.k function;

    public SearchResultConsumer(en.k function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        en.k function = this.function;
        switch (kind) {
            case 0:
                function.invoke(obj);
                return;
            case 1:
                function.invoke(obj);
                return;
            default:
                function.invoke(obj);
                return;
        }
    }
}
