package barcode

/** Stand-in for ZXing's Data Matrix encoder state (package-private in the served core jar): the message, the position reached, the codewords written and the encoding to switch to (-1: none). */
class EncoderContext(val message: String) {
    var position = 0
    var newEncoding = -1
    val codewords = StringBuilder()

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    fun getCurrentChar(): Int = message[position].code
}
