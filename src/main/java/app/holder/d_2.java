/*
 * Bundles several unrelated helpers into one abstract base whose two Object slots, first and
 * second, are filled by whichever constructor ran and read back with unchecked casts. The g0_2
 * instance registers a receiver with the subclass's d() filter on the k field of its g0_2: q
 * re-registers it and c removes it. The Context instance caches menu-item wrappers in g, and the
 * int 2 instance hands out one reused pair array from h. The content-and-parameters instance looks
 * up parameters in n and formats them in toString.
 */
package app.holder;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.k0_2;
import androidx.appcompat.app.g0_2;
import androidx.collection.h1_2;

import headers.HeaderTokens;
import http.headers.HeaderValueParam;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kt.text.o_2;
import kotlin.text.v_2;

import listener.Listener;
import menu.WrappableMenuItem;
import app.navigation.ComposeBackCallback;

/**
 * Field kind records which constructor built the instance, and first and second hold different
 * types for each kind. The methods cast first and second without checking, so each method works
 * only on instances built by its matching constructor.
 */
public abstract class d_2 {
    /**
     * Set to 1, 3, 4, 5 or 6 by the typed constructors, or to the caller's value by the int
     * constructors; toString reads it to decide whether to format.
     */
    public final int kind;
    public Object first;
    public Object second;

    public d_2(g0_2 delegate) {
        this.kind = 1;
        this.second = delegate;
    }

    public d_2(androidx.activity.compose.a_2 backHandler) {
        this.kind = 5;
        this.first = new k0_2(this);
        this.second = new ComposeBackCallback(this, backHandler);
    }

    /**
     * Type 2 preallocates the two-slot array that h reuses. Every other type puts a c_2 in first
     * instead.
     */
    public d_2(int type) {
        this.kind = type;
        switch (type) {
            case 2:
                this.second = new int[2];
                return;
            default:
                this.first = new c_2(this);
                return;
        }
    }

    /**
     * The flag is ignored, and first and second stay null.
     */
    public d_2(int type, boolean flag) {
        this.kind = type;
    }

    public d_2(String content, List<HeaderValueParam> parameters) {
        this.kind = 4;
        this.first = content;
        this.second = parameters;
    }

    public d_2(String text, Bundle data) {
        this.kind = 3;
        this.first = text;
        this.second = data;
    }

    public d_2(Context context) {
        this.kind = 6;
        this.first = context;
    }

    /**
     * Once first is null, further calls do nothing.
     */
    public void c() {
        // Needs an instance from the g0_2 constructor, because second is cast to g0_2 below.
        com.facebook.internal.e_2 receiver = (com.facebook.internal.e_2) this.first;
        if (receiver != null) {
            try {
                ((g0_2) this.second).k.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // The receiver was not registered.
            }
            // Clearing first lets q create a fresh receiver and turns a repeated c call into a
            // no-op.
            this.first = null;
        }
    }

    public void q() {
        // Unregistering first means repeated q calls never leave an earlier receiver from this
        // instance registered.
        c();
        IntentFilter filter = d();
        // With an empty filter nothing is registered and first stays null, so a later c does
        // nothing.
        if (filter.countActions() == 0) return;
        if (this.first == null) {
            // c has just cleared first, so every registering call creates a new receiver.
            this.first = new com.facebook.internal.e_2(this, 1);
        }
        ((g0_2) this.second).k.registerReceiver((com.facebook.internal.e_2) this.first, filter);
    }

    /**
     * Each support item's wrapper is kept in second, so repeated calls return the same wrapper. Other
     * items are returned unchanged.
     */
    public MenuItem g(MenuItem menuItem) {
        if (menuItem instanceof WrappableMenuItem) {
            WrappableMenuItem supportItem = (WrappableMenuItem) menuItem;
            // The cache in second is created on first use, keyed by the support item.
            if (this.second == null) {
                this.second = new h1_2(0);
            }
            MenuItem wrapped = (MenuItem) ((h1_2) this.second).get(supportItem);
            if (wrapped == null) {
                wrapped = new androidx.appcompat.view.menu.a_2((Context) this.first, supportItem);
                ((h1_2) this.second).put(supportItem, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    /**
     * Needs the int 2 instance, whose second holds the array. Example: h(3, 5) gives {3, 5}; h(4,
     * 4) or h(-1, 2) gives null.
     */
    public int[] h(int first, int second) {
        if (first < 0 || second < 0 || first == second) {
            return null;
        }
        // Every successful call returns the same array, so the next h call overwrites what an
        // earlier caller got.
        int[] pair = (int[]) this.second;
        pair[0] = first;
        pair[1] = second;
        return pair;
    }

    public String n(String name) {
        // Needs the content-and-parameters instance. Returns the value of the first parameter,
        // scanning from index 0, whose name passes v_2.W against name; with no match or a negative
        // lastIndex the result is null.
        List<HeaderValueParam> params = (List<HeaderValueParam>) this.second;
        int lastIndex = com.bumptech.glide.c_2.lastIndex(params);
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                HeaderValueParam param = params.get(index);
                if (v_2.W(param.name, name)) {
                    return param.value;
                }
                if (index == lastIndex) {
                    break;
                }
                ++index;
            }
        }
        return null;
    }

    public String i() {
        String text = (String) this.first;
        if (text == null) {
            // A null text never returns: if Intrinsics.p does not throw, throw null raises a
            // NullPointerException.
            Intrinsics.p("text");
            throw null;
        }
        return text;
    }

    @Override
    public String toString() {
        // Only instances built with content and parameters (kind == 4) are formatted here.
        if (this.kind != 4) {
            return super.toString();
        }
        String text = (String) this.first;
        List<HeaderValueParam> params = (List<HeaderValueParam>) this.second;
        if (!params.isEmpty()) {
            int length = text.length();
            int extra = 0;
            for (HeaderValueParam param : params) {
                int nameLength = param.name.length();
                // The extra 3 covers "; " and "="; content text/plain with parameter q=1 gives 10
                // + 1 + 1 + 3 = 15, the exact length of text/plain; q=1. Quoting can exceed the
                // estimate, and the builder then grows.
                extra += param.value.length() + nameLength + 3;
            }
            StringBuilder sb = new StringBuilder(length + extra);
            sb.append(text);
            int lastIndex = com.bumptech.glide.c_2.lastIndex(params);
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    HeaderValueParam param = params.get(index);
                    sb.append("; ");
                    sb.append(param.name);
                    sb.append("=");
                    String value = param.value;
                    // Values that are already properly quoted or contain no separator
                    // characters are appended as they are; all others are quoted and escaped.
                    appendValue: {
                        quote: {
                            // An empty value skips every check and falls through to quoting, so it
                            // is written as two double quotes.
                            if (value.length() != 0) {
                                asIs: {
                                    scanChars: {
                                        if (value.length() >= 2) {
                                            if (value.length() == 0) {
                                                throw new NoSuchElementException("Char sequence is empty.");
                                            }
                                            // Only a value of two or more characters starting with
                                            // a double quote, and for which o_2.u0 also yields
                                            // one, is checked as a quoted string; others go to the
                                            // separator scan.
                                            if (value.charAt(0) == '"' && o_2.u0(value) == '"') {
                                                // Each quote o_2.q0 finds is tested: at the o_2.m0
                                                // position the value is kept as is; after an even
                                                // run of backslashes it is bare, and the value goes
                                                // to the separator scan; after an odd run it is
                                                // escaped and the search resumes past it.
                                                int quoteIndex = 1;
                                                do {
                                                    quoteIndex = o_2.q0(value, '"', quoteIndex, 4);
                                                    if (quoteIndex == o_2.m0(value)) {
                                                        break;
                                                    }
                                                    int backslashes = 0;
                                                    // In a\"b the single backslash escapes the quote,
                                                    // while in a\\"b the two backslashes pair off and
                                                    // leave the quote bare.
                                                    for (int pos = quoteIndex - 1; value.charAt(pos) == '\\'; pos--) {
                                                        backslashes++;
                                                    }
                                                    if (backslashes % 2 == 0) {
                                                        break scanChars;
                                                    }
                                                    quoteIndex++;
                                                } while (quoteIndex < value.length());
                                                // Reached when the search passes the end or stops at
                                                // the o_2.m0 position; the value is appended
                                                // unchanged.
                                                break asIs;
                                            }
                                        }
                                    }
                                    int valueLength = value.length();
                                    for (int pos = 0; pos < valueLength; pos++) {
                                        char ch = value.charAt(pos);
                                        // A value containing none of HeaderTokens.separators is
                                        // appended unchanged.
                                        if (HeaderTokens.separators.contains(ch)) {
                                            break quote;
                                        }
                                    }
                                }
                                sb.append(value);
                                break appendValue;
                            }
                        }
                        // Wraps the value in double quotes and escapes tab, newline, carriage
                        // return, double quote and backslash, so a"b is written as "a\"b".
                        StringBuilder sb2 = new StringBuilder("\"");
                        int valueLength = value.length();
                        for (int pos = 0; pos < valueLength; pos++) {
                            char ch = value.charAt(pos);
                            if (ch == '\t') {
                                sb2.append("\\t");
                            } else if (ch == '\n') {
                                sb2.append("\\n");
                            } else if (ch == '\r') {
                                sb2.append("\\r");
                            } else if (ch == '"') {
                                sb2.append("\\\"");
                            } else if (ch == '\\') {
                                sb2.append("\\\\");
                            } else {
                                sb2.append(ch);
                            }
                        }
                        sb.append(sb2.append("\"").toString());
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    ++index;
                }
            }
            text = sb.toString();
        }
        return text;
    }

    /**
     * Supplies the filter q registers with; a filter with no actions makes q register nothing.
     */
    public abstract IntentFilter d();

    public abstract int[] e(int index);

    public abstract int f();

    public abstract void j();

    public abstract void k();

    public abstract void l();

    public abstract void m();

    public abstract int[] o(int index);

    public abstract void p(Listener listener);
}
