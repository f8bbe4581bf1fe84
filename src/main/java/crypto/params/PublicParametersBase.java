/*
 * Abstract KeyParameter base that always passes false up to KeyParameter.
 */
package crypto.params;

import keys.KeyParameter;

public abstract class PublicParametersBase extends KeyParameter {
    protected PublicParametersBase() {
        super(false);
    }
}
