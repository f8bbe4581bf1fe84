/*
 * Describes a finite field built over a base field by a polynomial, where the polynomial is given
 * by its exponents. The characteristic is taken from the base field. The degree multiplies the
 * base degree by the highest exponent. Equality and hashing both use the base field together with
 * the polynomial.
 */
package app.crypto.gf;

import java.math.BigInteger;

public final class ExtensionField implements GaloisField {
	public final GaloisField baseField;
	public final PolynomialExponents polynomial;

	public ExtensionField(GaloisField baseField, PolynomialExponents polynomial) {
		this.baseField = baseField;
		this.polynomial = polynomial;
	}

	@Override
	public int getDegree() {
		int baseDegree = baseField.getDegree();
		int[] exp = polynomial.exponents;
		// The last exponent is taken as the highest, so the array must be in ascending order. For
		// example, a GF(2) base (degree 1) with {0, 1, 163} gives 163. An empty array throws here.
		return exp[exp.length - 1] * baseDegree;
	}

	@Override
	public BigInteger getCharacteristic() {
		return baseField.getCharacteristic();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof ExtensionField)) {
			return false;
		}

		ExtensionField other = (ExtensionField) o;
		return baseField.equals(other.baseField) && polynomial.equals(other.polynomial);
	}

	@Override
	public int hashCode() {
		// Rotating the polynomial hash before the XOR keeps two equal part-hashes from cancelling
		// to zero.
		return baseField.hashCode() ^ Integer.rotateLeft(polynomial.hashCode(), 16);
	}
}
