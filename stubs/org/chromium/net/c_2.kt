package org.chromium.net

import java.nio.channels.FileChannel

/** Stand-in: the upload data provider's file-channel source (Cronet keeps its own private); h() opens the channel. */
fun interface c_2 {
    fun h(): FileChannel
}
