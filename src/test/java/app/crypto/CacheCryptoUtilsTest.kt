/*
 * Robolectric tests for CacheCryptoUtils covering string encryption with a random IV, a SHA-256
 * hex digest, a short date format, and reading a channel value from a hand-built APK signing block
 * written to a temporary file.
 */
package app.crypto

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DateFormat
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheCryptoUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val key = "00112233445566778899aabbccddeeff"

    @Test
    fun aesCbcTextRoundTripWithARandomIv() {
        val first = CacheCryptoUtils.encryptString("私密文件 secret", key)
        val second = CacheCryptoUtils.encryptString("私密文件 secret", key)
        // The two encryptions of the same text differ, yet both decrypt back, so each call uses a
        // fresh IV.
        assertNotEquals(first, second)
        assertEquals("私密文件 secret", CacheCryptoUtils.decryptString(first, key))
        assertEquals("私密文件 secret", CacheCryptoUtils.decryptString(second, key))
        // A four-character key yields an empty result rather than an exception.
        assertEquals("", CacheCryptoUtils.encryptString("x", "0011"))
        val bytes = CacheCryptoUtils.encryptWithRandomIv("abc".toByteArray(), ByteArray(16))
        // 3 input bytes pad to one 16-byte block, plus a 16-byte IV, for 32 in all.
        assertEquals(16 + 16, bytes.size)
    }

    @Test
    fun sha256HexAndDateFormat() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CacheCryptoUtils.sha256Hex("abc"))
        assertEquals("M/d/yy h:mm a", (CacheCryptoUtils.createDateFormat(DateFormat.SHORT, DateFormat.SHORT) as SimpleDateFormat).toPattern())
    }

    @Test
    fun channelIsReadFromTheApkSigningBlock() {
        val value = "huawei".toByteArray()
        val pairs = ByteBuffer.allocate(12 + value.size).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(4L + value.size).putInt(0x71777777).put(value)
        // The size counts everything after the leading size field: 18 pair bytes, the 8-byte
        // trailing size and two 8-byte closing constants, so 18 + 24 = 42.
        val size = pairs.capacity() + 24L
        // 100 bytes of padding, a 50-byte block (42 plus its 8-byte leading size) and a 22-byte
        // end record: 172 bytes.
        val apk = ByteBuffer.allocate(100 + (size + 8).toInt() + 22).order(ByteOrder.LITTLE_ENDIAN)
        apk.position(100)
        apk.putLong(size).put(pairs.array()).putLong(size)
            .putLong(0x20676953204b5041L).putLong(0x3234206b636f6c42L)
        // Position 150, just past the block. The end record's offset field is set to this value,
        // so the block sits directly before it.
        val centralDir = apk.position()
        apk.putInt(0x06054b50).putInt(0).putShort(0).putShort(0).putInt(0).putInt(centralDir).putShort(0)
        val file = File(folder.root, "app.apk").apply { writeBytes(apk.array()) }
        assertEquals("huawei", CacheCryptoUtils.readChannel(file))
        // 200 zero bytes hold no end record, so no channel is found.
        assertNull(CacheCryptoUtils.readChannel(File(folder.root, "app.apk").apply { writeBytes(ByteArray(200)) }))
    }
}
