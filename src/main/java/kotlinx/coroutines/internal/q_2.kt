/*
 * Static helpers reached through the companion, marked JvmStatic for Java callers. g and p write
 * the same debug log under one tag, and o and l read stored ids from MMKV, giving "" when none is
 * stored. e copies the bytes of the IV string into an array of the cipher's block size: a 10-byte
 * string with a 16-byte block gets six zero bytes appended, and a 20-byte string is cut to 16.
 */
package kotlinx.coroutines.internal

import android.content.Context
import android.util.Log
import javax.crypto.Cipher
import oms.mmc.util.MmkvStore

/**
 * The app's logger and id helper (R8 placed it in this package): log lines, the visitor and ltv
 * ids that the id requests stored, and the IV bytes for a cipher.
 */
class q_2 {
    companion object {
        /**
         * Shared by g and p, so both write under one logcat tag.
         */
        private const val TAG = "AppLogger"

        @JvmStatic
        fun g(message: String) {
            Log.d(TAG, message)
        }

        @JvmStatic
        fun p(message: String) {
            Log.d(TAG, message)
        }

        /** The visitor id (stored by VisitorIdCallback); "" until one was fetched. */
        @JvmStatic
        fun o(context: Context?): String = MmkvStore.get("visitor_id_sp_key") as String? ?: ""

        /** The ltv id (stored by LtvIdCallback), sent as product_id; "" until one was fetched. */
        @JvmStatic
        fun l(context: Context?): String = MmkvStore.get("ltv_id_sp_key") as String? ?: ""

        /** The IV for [cipher]: the bytes of [iv], cut or padded to the cipher's block size. */
        @JvmStatic
        fun e(cipher: Cipher, iv: String): ByteArray = iv.toByteArray().copyOf(cipher.blockSize)
    }
}
