package kr

/** An ASN.1 object (a key in its ASN.1 form), under the short name the code uses. */
typealias i_2 = org.spongycastle.asn1.ASN1Object
