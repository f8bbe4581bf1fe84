/*
 * Abstract KeyParameter base whose constructor always passes false to the superclass.
 */
package crypto.params;

import keys.KeyParameter;

public abstract class PublicKeyBase extends KeyParameter {
    protected PublicKeyBase() {
        super(false);
    }
}
