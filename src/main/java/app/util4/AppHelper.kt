/*
 * Collects stateless helpers in AppHelper's companion object: they hide the soft keyboard, convert
 * and pack rectangles and floats, invert a 4x4 matrix, read a text file, parse a
 * semicolon-separated result string and check index ranges. The helpers share no state and do not
 * call each other, so no call order is required. The keyboard helpers catch and print exceptions.
 * The index checks throw on bad input.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import download.DownloadListener
import androidx.compose.ui.geometry.Rect as FloatRect
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import kotlin.math.max
import oms.mmc.util.LogUtil
import androidx.core.math.MathUtils
import androidx.compose.ui.unit.IntRect

/**
 * App helpers (keyboard, files, maps) that R8 kept in one class with library code; that code stands
 * in AppHelperLibraryParts.kt.
 */
class AppHelper(val kind: Int) {

    /**
     * Every helper lives in the companion, so callers use AppHelper.name(...) without building an
     * instance.
     */
    companion object {
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        /**
         * Computes the approximate cube root of [a].
         */
        fun approxCubeRoot(a: Float): Float {
            // Estimates the cube root from the floating point bits and then refines the result
            // with two Newton iterations
            var y = Float.fromBits(((a.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each step is a Newton step for y³ = a, rewritten as (2y + a/y²)/3. For example, a =
            // 8 and y = 2.1 gives about 2.0048.
            y = y - (y - a / (y * y)) * 0.33333334f
            return y - (y - a / (y * y)) * 0.33333334f
        }

        /**
         * Does nothing when the view is null, has no context or no input method service. Any
         * exception from the system call is printed, not rethrown.
         */
        fun hideKeyboard(view: AppCompatEditText?) {
            try {
                val inputMethodManager =
                    view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        ?: return
                inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Contexts that are not an Activity are ignored. When nothing has focus, a new View is
         * created so there is still a view whose window token can be passed.
         */
        fun hideActivityKeyboard(context: Context?) {
            if (context is Activity) {
                try {
                    val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            ?: return
                    val currentView = context.currentFocus ?: View(context)

                    inputMethodManager.hideSoftInputFromWindow(currentView.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Writes the inverse of m into inv, both read as 16 floats, and returns true. It returns
         * false when either array is shorter than 16 or the determinant is exactly zero, and then
         * inv is left untouched.
         */
        fun invertMatrix4(m: FloatArray, inv: FloatArray): Boolean {
            if (m.size < 16 || inv.size < 16) return false

            // a0..a5 are the 2x2 minors of elements 0–7 and b0..b5 those of elements 8–15. Pairing
            // them gives the determinant and every cofactor without a full expansion.
            val a0 = m[0] * m[5] - m[1] * m[4]
            val a1 = m[0] * m[6] - m[2] * m[4]
            val a2 = m[0] * m[7] - m[3] * m[4]
            val a3 = m[1] * m[6] - m[2] * m[5]
            val a4 = m[1] * m[7] - m[3] * m[5]
            val a5 = m[2] * m[7] - m[3] * m[6]
            val b0 = m[8] * m[13] - m[9] * m[12]
            val b1 = m[8] * m[14] - m[10] * m[12]
            val b2 = m[8] * m[15] - m[11] * m[12]
            val b3 = m[9] * m[14] - m[10] * m[13]
            val b4 = m[9] * m[15] - m[11] * m[13]
            val b5 = m[10] * m[15] - m[11] * m[14]
            val det = a0 * b5 - a1 * b4 + a2 * b3 + a3 * b2 - a4 * b1 + a5 * b0

            if (det == 0f) return false
            val invDet = 1.0f / det
            inv[0] = (m[5] * b5 - m[6] * b4 + m[7] * b3) * invDet
            inv[1] = (-m[1] * b5 + m[2] * b4 - m[3] * b3) * invDet
            inv[2] = (m[13] * a5 - m[14] * a4 + m[15] * a3) * invDet
            inv[3] = (-m[9] * a5 + m[10] * a4 - m[11] * a3) * invDet
            inv[4] = (-m[4] * b5 + m[6] * b2 - m[7] * b1) * invDet
            inv[5] = (m[0] * b5 - m[2] * b2 + m[3] * b1) * invDet
            inv[6] = (-m[12] * a5 + m[14] * a2 - m[15] * a1) * invDet
            inv[7] = (m[8] * a5 - m[10] * a2 + m[11] * a1) * invDet
            inv[8] = (m[4] * b4 - m[5] * b2 + m[7] * b0) * invDet
            inv[9] = (-m[0] * b4 + m[1] * b2 - m[3] * b0) * invDet
            inv[10] = (m[12] * a4 - m[13] * a2 + m[15] * a0) * invDet
            inv[11] = (-m[8] * a4 + m[9] * a2 - m[11] * a0) * invDet
            inv[12] = (-m[4] * b3 + m[5] * b1 - m[6] * b0) * invDet
            inv[13] = (m[0] * b3 - m[1] * b1 + m[2] * b0) * invDet
            inv[14] = (-m[12] * a3 + m[13] * a1 - m[14] * a0) * invDet
            inv[15] = (m[8] * a3 - m[9] * a1 + m[10] * a0) * invDet

            return det != 0f
        }

        /**
         * Builds a list lazily. With a null list it returns the item itself, not a list. An
         * existing ArrayList is changed in place and returned. Any other value is wrapped:
         * appendToList("x", "y") gives a new list [x, y].
         */
        fun appendToList(list: Any?, item: Any?): Any? {
            val array: ArrayList<Any?> = when {
                list == null -> return item
                list is ArrayList<*> -> @Suppress("UNCHECKED_CAST") (list as ArrayList<Any?>)
                else -> ArrayList<Any?>(4).apply { add(list) }
            }
            array.add(item)
            return array
        }

        /**
         * Copies the edges unchanged, with no check that left <= right or top <= bottom.
         */
        fun toAndroidRect(rect: IntRect) =
            Rect(rect.left, rect.top, rect.right, rect.bottom)

        fun toRectF(rect: FloatRect) =
            RectF(rect.left, rect.top, rect.right, rect.bottom)

        fun toFloatRect(rect: RectF) = FloatRect(
            rect.left, rect.top, rect.right, rect.bottom
        )

        /**
         * Maps codes 0–9 to their names. Any other code, negative ones included, gives "Invalid".
         */
        fun keyboardTypeName(keyboardType: Int): String = when (keyboardType) {
            0 -> "Unspecified"
            1 -> "Text"
            2 -> "Ascii"
            3 -> "Number"
            4 -> "Phone"
            5 -> "Uri"
            6 -> "Email"
            7 -> "Password"
            8 -> "NumberPassword"
            9 -> "Decimal"
            else -> "Invalid"
        }

        /**
         * val1 goes into the high 32 bits and val2 into the low 32 bits.
         */
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            // The mask is needed because a float with its sign bit set gives a negative Int, and
            // toLong sign-extends it. Without the mask, val2 = -1f would fill the high half with
            // ones and erase val1.
            return (v1 shl 32) or (v2 and 0xFFFFFFFF)
        }

        /**
         * packedValue holds (left, top) and packedSize holds (width, height) in the packFloats
         * layout. For example, left 10, top 20, width 5 and height 6 give a rect with right 15 and
         * bottom 26.
         */
        fun unpackRect(packedValue: Long, packedSize: Long): FloatRect {
            val left = Float.fromBits((packedValue shr 32).toInt())
            val top = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())
            val right = left + Float.fromBits((packedSize shr 32).toInt())
            val bottom = top + Float.fromBits((packedSize and 0xFFFFFFFF).toInt())
            return FloatRect(
                left, top, right,
                bottom
            )
        }

        /**
         * 读取文本文件
         *
         * @param defaultFilePath 路径
         * @param defaultFileName 文件名
         * @return 字符串
         */
        fun readFileText(defaultFilePath: String?, defaultFileName: String?): String? {
            // Lines are joined with no separator, so "a\nb" is read as "ab". A missing file
            // returns null.
            val sb = StringBuilder()
            var br: BufferedReader? = null
            try {
                val file = File(defaultFilePath, defaultFileName)
                if (!file.exists()) {
                    return null
                }
                // 读取文件
                br = BufferedReader(InputStreamReader((FileInputStream(file)), "UTF-8"))
                while (true) {
                    val text = br.readLine() ?: break
                    sb.append(text)
                }
            } catch (e: IOException) {
                try {
                    br?.close()
                } catch (ignored: Throwable) {
                }
                return sb.toString()
            } catch (e: Throwable) {
                try {
                    br?.close()
                } catch (ignored: Throwable) {
                }
                throw e
            }
            try {
                br?.close()
            } catch (ignored: Throwable) {
            }
            return sb.toString()
        }

        /**
         * Expects entries shaped key={value} joined by ';'. For "a={1};b={x}}", the result is
         * a→"1" and b→"x}". The value runs to the last '}', and a later duplicate key replaces the
         * earlier one.
         */
        fun parseResultMap(resultString: String): HashMap<String, String> {
            val resultStatusStartSymbol = "={"
            // dropLastWhile removes empty trailing pieces, so a trailing ';' does not produce an
            // empty entry.
            val resultString = resultString.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val ret = HashMap<String, String>()
            for (res in resultString) {
                val key = res.substring(
                    0,
                    res.indexOf(resultStatusStartSymbol)
                )
                ret[key] = res.substring(
                    res.indexOf(key + resultStatusStartSymbol) + (key + resultStatusStartSymbol).length,
                    res.lastIndexOf(
                        "}"
                    )
                )
            }
            return ret
        }

        /**
         * Valid element indices are 0 to size-1. For size 3, index 3 throws here.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Allows index == size, an insert or end position, so index 3 with size 3 passes here.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index !in 0 .. size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. For example, fromIndex 5, toIndex 2 and size 3 passes
         * the bounds check and then throws IllegalArgumentException, while fromIndex -1 throws
         * IndexOutOfBoundsException first.
         */
        fun checkRangeIndices(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

    }
}
