/*
 * Declares a byte source whose read, unsigned-read and skip calls may throw IOException, plus an
 * IOException carrying a fixed end-of-file message.
 */
package image

import java.io.IOException

// Stand-ins for Glide's package-private DefaultImageHeaderParser.Reader and its end-of-file error.
interface HeaderReader {
    @Throws(IOException::class)
    fun read(buffer: ByteArray, count: Int): Int

    @Throws(IOException::class)
    fun readUInt8(): Short

    @Throws(IOException::class)
    fun readUInt16(): Int

    @Throws(IOException::class)
    fun skip(total: Long): Long
}

class EndOfFileException : IOException("Unexpectedly reached end of a file")
