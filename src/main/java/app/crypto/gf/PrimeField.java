/*
 * A prime field identified only by its characteristic. Its degree is always 1, and two instances
 * are equal exactly when their BigInteger characteristics are equal.
 */
package app.crypto.gf;

import java.math.BigInteger;

public final class PrimeField implements GaloisField {
	public final BigInteger characteristic;
	
	public PrimeField(BigInteger characteristic) {
		this.characteristic = characteristic;
	}
	
	@Override
	public BigInteger getCharacteristic() {
		return characteristic;
	}
	
	@Override
	public int getDegree() {
		// A prime field is its own prime subfield, so the degree is fixed and does not depend on
		// the characteristic.
		return 1;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		
		if (!(o instanceof PrimeField)) {
			return false;
		}
		
		PrimeField other = (PrimeField) o;
		return characteristic.equals(other.characteristic);
	}
	
	@Override
	public int hashCode() {
		return characteristic.hashCode();
	}
}
