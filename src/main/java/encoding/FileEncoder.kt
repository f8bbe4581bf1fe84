package encoding

import java.io.File

/** Writes data to a file; true when it was written. */
interface FileEncoder {
    fun encode(data: Any?, file: File?, options: EncoderOptions?): Boolean
}

/** Options an encoder is given. */
class EncoderOptions
