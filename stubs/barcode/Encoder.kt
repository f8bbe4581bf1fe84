package barcode

/** Stand-in for ZXing's Data Matrix encoding step (package-private in the served core jar): encodes from the context's position on. */
interface Encoder {
    fun encode(context: EncoderContext)
}
