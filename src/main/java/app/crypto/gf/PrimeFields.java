/*
 * Holds shared prime fields for characteristics 2 and 3. It also builds extension fields over the
 * characteristic-2 field from validated exponent arrays.
 */
package app.crypto.gf;

import java.math.BigInteger;

public abstract class PrimeFields {

    public static final PrimeField field2 = new PrimeField(BigInteger.valueOf(2));
    public static final PrimeField field3 = new PrimeField(BigInteger.valueOf(3));

    public static ExtensionField fromExponents(int[] exponents) {
        // The first entry must be 0. An empty array fails here with an index exception before any
        // message is built.
        if (exponents[0] != 0) {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        }

        for (int i = 1; i < exponents.length; i++) {
            // A strictly increasing order is required, so equal neighbours such as {0, 2, 2} are
            // rejected. {0, 3, 7} passes and yields a field of degree 7.
            if (exponents[i] <= exponents[i - 1]) {
                throw new IllegalArgumentException("Polynomial exponents must be montonically increasing");
            }
        }

        return new ExtensionField(field2, new PolynomialExponents(exponents));
    }
}
