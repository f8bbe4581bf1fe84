/*
 * Abstract base that extends a_2 and implements x1_2, passes null to the parent constructor, and
 * shares one static pool built with 21.
 */
package app.base;

import kotlinx.coroutines.x1_2;

import app.ads.BookAudioNavigator;

public abstract class CoroutineBase extends kotlin.coroutines.a_2 implements x1_2 {

    public static final BookAudioNavigator pool = new BookAudioNavigator(21);

    protected CoroutineBase() {
        super(null);
    }
}
