package rr

/** ASN.1 PrivateKeyInfo, under the short name the code uses. */
typealias d_2 = org.spongycastle.asn1.pkcs.PrivateKeyInfo
