package yr

/** ASN.1 SubjectPublicKeyInfo, under the short name the code uses. */
typealias g_2 = org.spongycastle.asn1.x509.SubjectPublicKeyInfo
