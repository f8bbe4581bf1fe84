package app.crypto.gf;

import java.math.BigInteger;

/**
 * A finite field.
 */
public interface GaloisField {
	
	/**
	 * For an extension field this is the base field's characteristic.
	 */
	BigInteger getCharacteristic();
	
	/**
	 * Degree of this field over its prime field.
	 *
	 * @return 1 for a prime field; for an extension field, the base field's degree times the highest polynomial exponent.
	 */
	int getDegree();
}
