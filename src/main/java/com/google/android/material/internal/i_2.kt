@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.material.internal

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import com.google.gson.internal.ObjectConstructor
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import androidx.compose.ui.geometry.Rect as FloatRect
import androidx.compose.ui.geometry.toStringAsFixed
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.config2.StringBuilders
import androidx.compose.ui.unit.Density as FloatPair
import androidx.compose.ui.unit.IntRect
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.reflect.KClass
import kotlin.reflect.cast
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * 通用工具类
 * - 按 [kind] 创建集合（Gson 对象构造器）
 * - 将 GIF 资源数据写入文件
 * - 日期、字符串、编码、协程等静态工具
 */
open class i_2(@JvmField val kind: Int) : ObjectConstructor<Any>, ResourceEncoder<Any> {
    //----------------------------------------------------------------------------------------------
    // --- 1. 接口实现 ---

    /** 把 GIF 的原始数据写入文件，失败时返回 false */
    override fun encode(data: Resource<Any>, file: File, options: Options): Boolean {
        // The cast assumes the resource holds a GifDrawable; any other type throws
        // ClassCastException, which the IOException handler below does not catch.
        val drawable = data.get() as GifDrawable
        return try {
            // Writes the drawable's raw source buffer, so the file holds the GIF bytes as loaded
            // rather than re-encoded frames.
            ByteBufferUtil.toFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            // Logging is gated on the tag's level, so a failed write stays silent unless WARN is
            // enabled for GifEncoder; the false result is the only signal the caller gets.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * SOURCE tells Glide that this encoder stores source data, which matches encode writing the
     * undecoded buffer.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.SOURCE

    /** 按 [kind] 创建对应的空集合 */
    override fun construct(): Any = when (kind) {
        // Kind 1 gives an insertion-ordered set and kind 2 a sorted concurrent map whose keys must
        // be mutually comparable. Every other value, including 0 and negatives, falls back to an
        // insertion-ordered LinkedHashMap.
        1 -> LinkedHashSet<Any>()
        2 -> ConcurrentSkipListMap<Any, Any>()
        else -> LinkedHashMap<Any, Any>()
    }

    //----------------------------------------------------------------------------------------------
    companion object{
        // --- 2. 字符串与编码处理 ---

        /**
         * 压缩字符串并进行 Base64 编码（前 4 字节为小端序的原文长度）
         */
        @JvmStatic
        fun A(str: String): String {
            // The output is four length bytes followed by the GZIP stream, all Base64-encoded. The
            // stored length is str.length, the UTF-16 char count, not the UTF-8 byte count. For a
            // single 'é' it stores 1 while two bytes are compressed.
            try {
                // Little-endian order puts the lowest byte first: a length of 300 (0x12C) is
                // stored as 2C 01 00 00.
                val lenBytes: ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length).array()
                // The size passed here is only an initial capacity; the stream grows as needed.
                val bos = ByteArrayOutputStream(str.length)
                val gos: OutputStream = GZIPOutputStream(bos)
                gos.write(str.toByteArray(charset("UTF-8")))
                // Closing the GZIP stream flushes the deflater and writes the GZIP trailer.
                // Reading bos before this would give a truncated stream.
                gos.close()
                bos.close()
                // Sized as the compressed length plus the 4-byte prefix. Each toByteArray call
                // returns a fresh copy of the same bytes.
                val compressed = ByteArray(bos.toByteArray().size + 4)
                System.arraycopy(lenBytes, 0, compressed, 0, 4)
                System.arraycopy(bos.toByteArray(), 0, compressed, 4, bos.toByteArray().size)
                // URL_SAFE swaps + and / for - and _. Without NO_WRAP, Android still inserts a
                // newline every 76 characters and keeps the = padding.
                return android.util.Base64.encodeToString(compressed, android.util.Base64.URL_SAFE)
            } catch (e: Exception) {
            }
            // Reached only after an exception; the error itself is discarded.
            return ""
        }

        /** 字符串的 SHA-1 十六进制摘要，空白或出错时返回 null */
        @JvmStatic
        fun y(input: String?): String? = try {
            // Input that i counts as blank (null, empty or whitespace only) yields null before any
            // hashing. Otherwise the UTF-8 bytes are hashed and each of the 20 digest bytes
            // becomes two lowercase hex digits, giving 40 characters; negative bytes format
            // unsigned, so -1 becomes ff.
            if (i(input)) null
            else MessageDigest.getInstance("SHA-1")
                .apply { update(input!!.toByteArray(charset("UTF-8"))) }
                .digest()
                .joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            // Any exception, including an unavailable algorithm, maps to null, the same as blank
            // input.
            null
        }

        /**
         * 从返回的字符串中提取 trade_token
         */
        @JvmStatic
        fun f(message: String?): String? {
            // Only null or empty returns early; a whitespace-only message goes on to the parse and
            // finds nothing.
            if (TextUtils.isEmpty(message)) return null
            var resultToken: String? = null
            // split takes a regex here, but ; has no special meaning, so it splits on each literal
            // semicolon.
            val packageKV = message!!.split(";".toRegex()).toTypedArray()
            for (singleKV in packageKV) {
                // Only a segment wrapped as result={...} is inspected, and its inner text is split
                // on & into items. For 'a=1;result={x=2&trade_token=abc}' the items are x=2 and
                // trade_token=abc, and the unquoted branch returns abc.
                if (singleKV.startsWith("result={") && singleKV.endsWith("}")) {
                    val resultKV = singleKV.substring("result={".length, singleKV.length - 1)
                        .split("&".toRegex()).toTypedArray()
                    for (item in resultKV) {
                        // A quoted value is handed to StringBuilders.trimEnd; an unquoted value is
                        // taken as everything after the equals sign.
                        if (item.startsWith("trade_token=\"") && item.endsWith("\"")) {
                            resultToken = StringBuilders.trimEnd(1, 13, item)
                            // break leaves only the inner loop, so a later result segment can
                            // overwrite the token; the last matching segment wins.
                            break
                        } else if (item.startsWith("trade_token=")) {
                            resultToken = item.substring("trade_token=".length)
                            break
                        }
                    }
                }
            }
            // Null when no result segment held a trade_token item.
            return resultToken
        }

        /**
         * 在Map中安全获取非空值
         */
        @JvmStatic
        fun h(
            map: Map<*, *>?,
            key: String?
        ): String =
            (map?.get(key) as String?) ?: ""

        /**
         * 判断字符串是否为空白（null、长度为 0 或全是空白字符）
         */
        @JvmStatic
        fun i(str: String?): Boolean {
            // null and zero length both count as blank.
            if (str == null) return true
            val len = str.length
            if (len == 0) return true
            for (i in 0 until len) {
                // Character.isWhitespace covers spaces, tabs and line breaks, but not the
                // non-breaking space U+00A0, so a string of only U+00A0 is not blank.
                if (!Character.isWhitespace(str[i])) {
                    return false
                }
            }
            return true
        }

        /**
         * 安全比较两个字符串是否相等，支持 null
         */
        @JvmStatic
        fun j(a: String?, b: String?): Boolean {
            // Two nulls are equal. Kotlin's == on String already compares content.
            return if (a == null) b == null else a == b
        }

        /**
         * 检查字符串中是否包含字母或非ASCII字符
         */
        @JvmStatic
        fun k(str: String): Boolean {
            for (i in 0 until str.length) {
                val c = str[i]
                // Any char with code 128 or higher counts, as does any letter; digits, punctuation
                // and spaces do not. So '12-3' gives false and '1a' gives true.
                if (c.code >= 128 || Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        /**
         * 判断字符串是否不是空白
         */
        @JvmStatic
        fun l(str: String?): Boolean = !i(str)

        /** 文本溢出方式的名称 */
        @JvmStatic
        fun K(value: Int): String = when (value) {
            // Matching is by value, so listing 5 before 3 has no effect; values outside 1 to 5
            // give Invalid.
            1 -> "Clip"
            2 -> "Ellipsis"
            5 -> "MiddleEllipsis"
            3 -> "Visible"
            4 -> "StartEllipsis"
            else -> "Invalid"
        }

        // --- 3. 时间日期处理 ---

        @JvmStatic
        fun I(str: String, pattern: String?): Calendar? {
            // Null when J cannot parse. The Calendar uses the default time zone, but the instant
            // is the one parsed.
            return J(str, pattern)?.let { date ->
                Calendar.getInstance().apply { time = date }
            }
        }

        @JvmStatic
        fun J(str: String, pattern: String?): Date? {
            // A new lenient SimpleDateFormat is built on every call. parse reads from the start
            // and may ignore trailing text.
            return try {
                SimpleDateFormat(pattern, Locale.getDefault()).parse(str)
            } catch (e: Exception) {
                // Parse failures and a null pattern, which makes the constructor throw, both end
                // up here as null.
                null
            }
        }

        /**
         * 清除 Calendar 的时间部分（时分秒毫秒）。
         */
        @JvmStatic
        fun o(calendar: Calendar) = with(calendar) {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /**
         * 按日期样式和时间样式（0-3）生成美式 SimpleDateFormat
         */
        @JvmStatic
        fun D(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            // Only styles 0 to 3 are accepted, and anything else throws. For example, D(2, 3)
            // builds the pattern 'MMM d, yyyy h:mm a'.
            val datePattern = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException(
                    "Unknown DateFormat style: $dateStyle"
                )
            }
            val timePattern = when (timeStyle) {
                // Time styles 0 and 1 share a pattern that includes the zone name; 2 drops the
                // zone and 3 also drops the seconds.
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException(
                    "Unknown DateFormat style: $timeStyle"
                )
            }
            // Locale.US fixes English month and day names and the AM/PM markers, whatever the
            // device locale.
            return SimpleDateFormat("$datePattern $timePattern", Locale.US)
        }

        /**
         * Goes through v, so v's default-locale and default-zone formatting applies.
         */
        @JvmStatic
        fun w(pattern: String?, date: Date): String = v(date.time, pattern)

        /**
         * Only the calendar's instant is used. Its own time zone is ignored, because v formats in
         * the default zone.
         */
        @JvmStatic
        fun x(calendar: Calendar, pattern: String?): String = v(calendar.timeInMillis, pattern)

        /**
         * 格式化时间戳
         */
        @JvmStatic
        fun v(millis: Long, pattern: String?): String {
            // Unlike in J, a null pattern throws NullPointerException here and nothing catches it.
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            return sdf.format(Date(millis))
        }

        @JvmStatic
        fun q(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // convert(1, source) gives the number of target units in one source unit. For seconds
            // to milliseconds that is 1000, so 1.5 becomes 1500.0. When the target is coarser, for
            // example milliseconds to seconds, the count is 0, so the code divides by the reverse
            // count instead: 1500.0 / 1000 gives 1.5.
            val sourceInTargets = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
            if (sourceInTargets > 0L) {
                return value * sourceInTargets
            }
            return value / sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
        }

        /**
         * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
         * on overflow. For example, 1999 milliseconds becomes 1 second.
         */
        @JvmStatic
        fun r(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

        /**
         * Same conversion and truncation as r.
         */
        @JvmStatic
        fun s(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

        // --- 4. 数据生成/转换工具 ---

        /** 把两个 Float 的原始位打包进一个 Long（高 32 位为第一个） */
        @JvmStatic
        fun b(first: Float, second: Float): Long =
            (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun d(first: Float, second: Float): Long {
            // First's bits fill the high 32 and second's bits the low 32. The mask stops a
            // negative second from sign-extending over the high half. For example, 1f and 2f pack
            // to 0x3F80000040000000.
            return (first.toRawBits().toLong() shl 32) or
                    (second.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun e(first: Float, second: Float): Long {
            // Same packing as d.
            return (first.toRawBits().toLong() shl 32) or
                    (second.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * 将打包在一个长整型中的两个浮点数各除以 2，再重新打包。
         */
        @JvmStatic
        fun B(packed: Long): Long {
            // The high half comes back by shifting and the low half by masking. For example, the
            // pack of 4f and 6f returns the pack of 2f and 3f.
            val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
        }

        /** 圆角半径的字符串表示（两个半径打包在一个 Long 中） */
        @JvmStatic
        fun L(packed: Long): String {
            // Unpacks the two halves as B does. Equal halves print the circular form, so 2f and 2f
            // give CornerRadius.circular(2.0). Since NaN never equals NaN, a NaN pair takes the
            // elliptical form.
            val x = Float.fromBits((packed shr 32).toInt())
            val y = Float.fromBits((packed and 0xffffffffL).toInt())
            if (x == y) {
                return "CornerRadius.circular(" + x.toStringAsFixed(1) + ")"
            }
            return "CornerRadius.elliptical(" + x.toStringAsFixed(1) + ", " + y.toStringAsFixed(1) + ")"
        }

        /** 把 Long 按无符号数转换为 Double */
        @JvmStatic
        fun M(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

        /**
         * Plain value equality of the two Longs.
         */
        @JvmStatic
        fun z(first: Long, second: Long): Boolean = first == second

        /**
         * 计算最后一个元素的索引
         */
        @JvmStatic
        fun C(
            start: Int,
            end: Int,
            step: Int
        ): Int =
            when {
                // For a positive step this returns the last value a progression from start reaches
                // without passing end. Start 1, end 10, step 4 gives 10 - (10 mod 4 - 1 mod 4) mod
                // 4 = 10 - 1 = 9, from 1, 5, 9. When start is not below end, end is returned
                // unchanged.
                step > 0 -> if (start < end) end - (end.mod(step) - start.mod(step)).mod(step) else end
                // A negative step mirrors this using -step. Start 10, end 1, step -4 gives (10 mod
                // 4 - 1 mod 4) mod 4 + 1 = 2, from 10, 6, 2.
                step < 0 -> if (start > end) (start.mod(-step) - end.mod(-step)).mod(-step) + end else end
                else -> throw IllegalArgumentException("Step is zero.")
            }

        @JvmStatic
        fun a(): FloatPair {
            // Density and font scale are both 1, so dp and sp values convert one to one to pixels.
            return FloatPair(1f, 1f)
        }

        @JvmStatic
        fun H(rect: FloatRect): IntRect {
            // Each edge is rounded on its own with Math.round, which rounds halves up: 0.5 becomes
            // 1 and -0.5 becomes 0.
            return IntRect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom),
            )
        }

        /**
         * No copy is made, so the iterator sees later writes to the array.
         */
        @JvmStatic
        fun <T> F(array: Array<T>): Iterator<T> = array.iterator()

        // --- 5. 类型与比较 ---

        /**
         * 值不是 [type] 的实例时抛出 ClassCastException。
         */
        @JvmStatic
        fun <T : Any> n(type: KClass<T>, value: Any?) {
            // The cast result is discarded, since only the check matters. A null value also
            // throws, because null is not an instance of any KClass.
            type.cast(value)
        }

        /**
         * 比较两个可为 null 的值，null 小于任何非 null 值。
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun p(a: Comparable<*>?, b: Comparable<*>?): Int = when {
            // The identity check makes two nulls equal. After that, null sorts first: p(null, 3)
            // is -1 and p(3, null) is 1. Two values of incompatible types throw ClassCastException
            // in compareTo.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any>).compareTo(b)
        }

        @JvmStatic
        fun u(clazz: Class<*>): ViewModel {
            // Reflection failures are rethrown as RuntimeException with the cause attached.
            return try {
                // No argument constructor
                val constructor = clazz.getDeclaredConstructor()
                // getDeclaredConstructor also finds non-public constructors, so this check limits
                // use to a public no-argument constructor.
                if (Modifier.isPublic(constructor.modifiers)) {
                    // If clazz is not a ViewModel, the cast throws ClassCastException, which none
                    // of the handlers below catch.
                    constructor.newInstance() as ViewModel
                } else {
                    throw RuntimeException("Cannot create an instance of $clazz")
                }
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $clazz", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $clazz", e)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $clazz", e)
            }
        }

        // --- 6. 协程工具 ---

        /** 返回拦截后的 continuation，不是 ContinuationImpl 时原样返回 */
        @JvmStatic
        fun E(continuation: Continuation<Any?>): Continuation<Any?> =
            (continuation as? ContinuationImpl)?.intercepted() ?: continuation

        /**
         * The coroutine is created but not started, and not passed through the context's
         * dispatcher. The caller must resume the returned continuation with Unit to run block.
         */
        @JvmStatic
        fun t(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>): Continuation<Unit> =
            block.createCoroutineUnintercepted(receiver, completion)

        /**
         * The iterator is lazy: block runs only up to the next yield on each hasNext or next call.
         */
        @JvmStatic
        fun <T> G(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

        /** 用 BaseContinuationImpl 包装 completion 后直接调用挂起函数 */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun O(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>): Any? {
            // The wrapper lets a suspended block resume through invokeSuspend, which rethrows a
            // failure or hands the value on to completion.
            val context = completion.context
            // RestrictedContinuationImpl requires an empty context, while any other context needs
            // ContinuationImpl, which carries the context and can be intercepted.
            val continuation: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
                object : RestrictedContinuationImpl(completion) {
                    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
                }
            } else {
                object : ContinuationImpl(completion, context) {
                    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
                }
            }
            // On the JVM a suspend lambda with a receiver is also a function of receiver and
            // continuation, so it is called directly. The return is the block's result, or
            // COROUTINE_SUSPENDED if it suspended.
            return (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, continuation)
        }

        /** 在 [newContext] 的线程上下文中不经调度地执行挂起函数 */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun N(
            newContext: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: suspend Any?.() -> Any?,
            continuation: Continuation<Any?>
        ): Any? {
            // Installs newContext's thread context elements before block runs. The finally
            // restores the old values even when block throws or suspends.
            val oldValue = updateThreadContext(newContext, countOrElement)
            return try {
                // Pairs the caller's continuation with newContext, so block reports newContext as
                // its context while resumption still goes to continuation.
                val frame = StackFrameContinuation<Any?>(continuation, newContext)
                (block as (Any?, Continuation<Any?>) -> Any?).invoke(value, frame)
            } finally {
                restoreThreadContext(newContext, oldValue)
            }
        }
    }
}
