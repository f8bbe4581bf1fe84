/*
 * Supplies values from ExternalWebFragment's arguments on demand. Kind 0 yields the source_book_id
 * string, and any other kind yields the from_feed_back flag.
 */
package net.lorrefen.freenovel.app.web;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

public final class ExternalWebArgumentProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final ExternalWebFragment fragment;

    public ExternalWebArgumentProvider(ExternalWebFragment externalWebFragment, int kind) {
        this.kind = kind;
        this.fragment = externalWebFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int requestNone = ExternalWebFragment.REQUEST_NONE;
                BaseBundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("source_book_id");
                    if (string != null) {
                        return string;
                    }
                }
                // With no arguments Bundle, or no source_book_id key in it, the result falls back
                // to the string "0" and is never null.
                return "0";
            }
            default: {
                int requestNone = ExternalWebFragment.REQUEST_NONE;
                BaseBundle arguments = fragment.getArguments();
                // A missing Bundle or a missing key both give false, and the boolean is boxed as
                // the Object result.
                return arguments != null ? arguments.getBoolean("from_feed_back") : false;
            }
        }
    }
}
