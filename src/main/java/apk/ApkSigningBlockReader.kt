/*
 * Locates the APK signing block in a zip file and splits it into its id-value pairs.
 * findSigningBlock searches the file's tail for the end of central directory record, follows its
 * offset to the central directory, and checks the 24-byte footer just before it. It returns the
 * whole block along with its file offset. That block is the input findIdValues expects. All
 * multi-byte fields are read little-endian.
 */
package apk

import com.meituan.android.walle.SignatureNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * Reads the APK signing block: it sits right before the central directory, which the end of
 * central directory record (at most 64 KiB from the end) points at.
 */
object ApkSigningBlockReader {
    private const val EOCD_SIG = 0x06054b50
    private const val MAGIC_LO = 0x20676953204b5041L // "APK Sig "
    private const val MAGIC_HI = 0x3234206b636f6c42L // "Block 42"

    @JvmStatic
    @Throws(IOException::class, SignatureNotFoundException::class)
    fun findSigningBlock(channel: FileChannel): Pair<ByteBuffer, Long> {
        val size = channel.size()
        if (size < 22) throw SignatureNotFoundException("not a zip")
        // The record is 22 bytes plus a comment of at most 0xffff bytes, so only that much of the
        // file's end is read.
        val tailSize = minOf(size, 22L + 0xffff).toInt()
        val tail = read(channel, size - tailSize, tailSize)
        var eocd = -1
        // The scan runs backwards from the last place a record fits. A candidate counts only if
        // its comment length equals the bytes after it. With no zip comment, the first candidate
        // (i = tailSize - 22) matches with length 0.
        for (i in tailSize - 22 downTo 0) {
            if (tail.getInt(i) == EOCD_SIG && (tail.getShort(i + 20).toInt() and 0xffff) == tailSize - 22 - i) {
                eocd = i
                break
            }
        }
        if (eocd < 0) throw SignatureNotFoundException("no end of central directory")
        // The central directory offset is an unsigned 32-bit field, masked into a Long so offsets
        // above 2 GiB stay positive.
        val centralDirOffset = tail.getInt(eocd + 16).toLong() and 0xffffffffL
        if (centralDirOffset < 32) throw SignatureNotFoundException("no room for a signing block")
        // The footer is the block's trailing size field (8 bytes) followed by the 16-byte magic,
        // ending right where the central directory begins.
        val footer = read(channel, centralDirOffset - 24, 24)
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw SignatureNotFoundException("no signing block before the central directory")
        }
        val sizeInFooter = footer.getLong(0)
        // The footer size leaves out the block's leading 8-byte size field, so the block starts
        // that many bytes further back.
        val blockOffset = centralDirOffset - sizeInFooter - 8
        if (sizeInFooter < 24 || blockOffset < 0) throw SignatureNotFoundException("bad signing block size")
        val block = read(channel, blockOffset, (sizeInFooter + 8).toInt())
        // Both copies of the size must agree before the block is accepted.
        if (block.getLong(0) != sizeInFooter) throw SignatureNotFoundException("signing block sizes differ")
        return Pair(block, blockOffset)
    }

    /**
     * The id-value pairs of the block: each a uint64 length, a uint32 id and the value.
     */
    @JvmStatic
    @Throws(SignatureNotFoundException::class)
    fun findIdValues(block: ByteBuffer): Map<Int, ByteBuffer> {
        val pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        // Bytes 0-7 hold the leading size and the last 24 hold the footer. Only the bytes between
        // them are walked.
        pairs.limit(block.capacity() - 24)
        pairs.position(8)
        val result = LinkedHashMap<Int, ByteBuffer>()
        while (pairs.remaining() >= 8) {
            val length = pairs.getLong()
            // A pair's length includes its 4-byte id, so it must be at least 4 and fit in what is
            // left. For example, length 12 gives an id and an 8-byte value, and the next pair
            // starts 12 bytes on.
            if (length < 4 || length > pairs.remaining()) throw SignatureNotFoundException("bad pair length")
            val next = pairs.position() + length.toInt()
            val id = pairs.getInt()
            // The value is a slice that shares its bytes with the block, limited to length - 4.
            val value = pairs.slice()
            value.limit(length.toInt() - 4)
            // If an id repeats, the later pair replaces the earlier one, while the map keeps
            // first-insertion order.
            result[id] = value
            pairs.position(next)
        }
        return result
    }

    private fun read(channel: FileChannel, position: Long, size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
        channel.position(position)
        // A single read may return fewer bytes, so reading repeats until the buffer is full or the
        // channel hits end of file.
        while (buffer.hasRemaining() && channel.read(buffer) >= 0) {
        }
        // Flipping sets the limit to the bytes actually read and the position to 0 for the
        // callers' absolute gets.
        buffer.flip()
        return buffer
    }
}
