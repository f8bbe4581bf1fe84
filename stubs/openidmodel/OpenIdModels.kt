// Stand-in: the LINE SDK's OpenID discovery document and JSON web key set (the SDK is not served).
package openidmodel

class DiscoveryDocument(@JvmField val jwksUri: String)

class PublicKeySet(@JvmField val keys: List<PublicKeyEntry>)

class PublicKeyEntry(
    @JvmField val keyId: String,
    @JvmField val curve: String,
    @JvmField val x: String,
    @JvmField val y: String
)
