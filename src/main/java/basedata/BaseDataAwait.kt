/*
 * Produces a fixed-length text fingerprint of a byte array.
 */
package basedata

import codec.HexUtil
import java.io.IOException
import java.security.MessageDigest

/**
 * Fingerprint kept next to stored person and record data (the data_fp column): the MD5 of the
 * bytes as lower-case hex.
 */
@Throws(IOException::class)
fun fingerprint(data: ByteArray): String {
    val digest = MessageDigest.getInstance("MD5").digest(data)
    // MD5 digests are 16 bytes, so the result is always 32 characters.
    return HexUtil.toHex(digest.size, digest)
}
