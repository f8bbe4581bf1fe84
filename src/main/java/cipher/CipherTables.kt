package cipher

/**
 * The tables of the chapter content's substitution cipher (DbOperation kind 19): the Base64
 * alphabet and its padding '=', 65 entries each. Both hold the same alphabet; the walk over
 * segments keyed by the chapter's seed makes the pairing a per-chapter permutation.
 */
object CipherTables {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="

    @JvmField
    val encoded: ByteArray = ALPHABET.toByteArray(Charsets.US_ASCII)

    @JvmField
    val decoded: ByteArray = ALPHABET.toByteArray(Charsets.US_ASCII)
}
