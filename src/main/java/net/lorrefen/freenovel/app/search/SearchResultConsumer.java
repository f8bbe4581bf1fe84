/*
 * Adapts a Kotlin one-argument function to a ValueConsumer, passing each accepted value straight
 * to it.
 */
package net.lorrefen.freenovel.app.search;

import app.func.ValueConsumer;

public final class SearchResultConsumer implements ValueConsumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public SearchResultConsumer(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        kotlin.jvm.functions.Function1 function = this.function;
        // Every kind takes the same path: the function is invoked with the value and its return is
        // dropped, so kind only tells instances apart.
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
