package yr

/** The ASN.1 algorithm identifier, under the short name the code uses. */
typealias a_2 = org.spongycastle.asn1.x509.AlgorithmIdentifier
