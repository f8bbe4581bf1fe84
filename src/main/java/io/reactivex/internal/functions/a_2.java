package io.reactivex.internal.functions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** The empty callback: as an Action or a Consumer it does nothing. */
public final class a_2 implements Action, Consumer<Object> {

    @Override
    public void run() {
    }

    @Override
    public void accept(Object value) {
    }
}
