/*
 * Abstract d_2 base whose constructor always passes zero to the superclass.
 */
package androidx.activity.compose;

public abstract class i_2 extends android.support.v4.media.d_2 {
    protected i_2() {
        super((int) 0);
    }
}
