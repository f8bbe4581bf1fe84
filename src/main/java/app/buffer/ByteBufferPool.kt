/*
 * Pools ByteBuffers in one of two modes fixed by the constructor. Mode 0 passes 2048 to ObjectPool
 * and makes heap buffers of 4098 bytes, while mode 1 takes both sizes from the caller and makes
 * direct buffers. On reset a buffer is cleared and set to big-endian, and checkBuffer requires its
 * capacity and heap or direct kind to match the mode.
 */
package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool : ObjectPool {
    val mode : Int
    val bufferSize : Int

    constructor() : super(2048) {
        mode = 0
        bufferSize = 4096 + 2
    }

    constructor(size : Int, bufferSize: Int) : super(size) {
        mode = 1
        this.bufferSize = bufferSize
    }

    override fun resetBuffer(o: Any?): Any {
        return when (mode) {
            0 -> (o as ByteBuffer).apply {
                clear()
                order(ByteOrder.BIG_ENDIAN)
            }
            else ->
                (o as ByteBuffer).apply {
                    clear()
                    order(ByteOrder.BIG_ENDIAN)
                }
        }
    }

    override fun createBuffer(): Any {
        return when (mode) {
            0 -> ByteBuffer.allocate(bufferSize)
            else -> ByteBuffer.allocateDirect(bufferSize)
        }
    }

    override fun checkBuffer(o: Any?) {
        when (mode) {
            0 -> (o as ByteBuffer).apply {
                // A buffer of another size or of the wrong kind fails check with
                // IllegalStateException.
                check(capacity() == bufferSize)
                check(!isDirect)
            }
            else ->
                (o as ByteBuffer).apply {
                    check(capacity() == bufferSize)
                    check(isDirect)
                }
        }
    }
}
