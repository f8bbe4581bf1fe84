/*
 * Wraps an int array of polynomial exponents. Construction, equality and hashing are each
 * delegated to static helpers applied to that array. ExtensionField reads the array's last entry
 * as the highest exponent.
 */
package app.crypto.gf;

public final class PolynomialExponents {
	public final int[] exponents;
	
	public PolynomialExponents(int[] exponents) {
		this.exponents = com.bumptech.glide.d_2.copyOf(exponents);
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		
		if (!(o instanceof PolynomialExponents)) {
			return false;
		}
		
		PolynomialExponents other = (PolynomialExponents) o;
		return com.bumptech.glide.d_2.contentEquals(this.exponents, other.exponents);
	}
	
	@Override
	public int hashCode() {
		return com.bumptech.glide.d_2.contentHashCode(exponents);
	}
}
