/*
 * Declares conversions from key data objects to java.security public and private keys; each may
 * throw IOException.
 */
package app.crypto;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import privatekeys.PrivateKeyData;

import publickeys.PublicKeyData;

public interface KeyDecoder {
    PublicKey decodePublicKey(PublicKeyData keyData) throws IOException;
    PrivateKey decodePrivateKey(PrivateKeyData keyData) throws IOException;
}
