package app.crypto.asn1;

import kr.k;

public interface ObjectIdentifiers {
	
	/**
	 * Only the identifier returned last is kept; the ones before it are created and discarded.
	 */
	k algorithmOids = createAlgorithmOids();
	
	static k createAlgorithmOids() {
		new k("1.3.14.3.2.2");  // MD4/RSA
		new k("1.3.14.3.2.3");  // MD5/RSA
		new k("1.3.14.3.2.4");
		new k("1.3.14.3.2.6");
		new k("1.3.14.3.2.7");
		new k("1.3.14.3.2.8");
		new k("1.3.14.3.2.9");
		new k("1.3.14.3.2.17");
		return new k("1.3.14.3.2.26");  // SHA-1
	}
	
	/**
	 * Only the identifier returned last is kept; the ones before it are created and discarded.
	 */
	k signatureOids = createSignatureOids();
	
	static k createSignatureOids() {
		new k("1.3.14.3.2.27");  // DSA/SHA-1
		new k("1.3.14.3.2.29");  // RSA/SHA-1
		return new k("1.3.14.7.2.1.1");  // ElGamal
	}
}
