/*
 * Static helpers gathered in one companion object, plus two overridable instance hooks, cover
 * several areas: number packing and clamping, paging-bundle comparison, Compose density
 * conversion, mapping a KClass to its Java class, SQLite schema checks, kotlinx.serialization
 * lookup, URI query parsing and running a block inside a coroutine scope. The serializer helpers
 * form a chain: typeArgumentSerializers builds one serializer per type argument in order, and
 * createSerializer reads that list by position, while findSerializer and requireSerializer serve
 * classes with no type arguments. The file-level suppression and opt-in let the code call internal
 * members of kotlinx.serialization, Compose and kotlinx.coroutines directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.util2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.widget.ImageView

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.intersect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import app.media.loadCircle
import com.lzy.okgo.db.TableEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import app.serial.findSerializer as lookupSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.serializerNotRegistered
import com.lzy.okgo.utils.OkLogger
import com.velviria.app.binding.R

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import kotlin.Pair
import kotlin.Triple
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

open class AppUtils {

    companion object {

        @JvmField
        var text: String = ""

        // The low 32 bits are always zero.
        @JvmStatic
        fun toPackedLong(value: Int): Long {
            // Places value in the upper 32 bits; e.g. 3 gives 0x3_0000_0000, and -1 gives
            // 0xFFFFFFFF00000000 because the sign extends through the high half.
            return (value.toLong() shl 32) or (0L and 4294967295L)
        }

        // Adjusts value relative to start and end; the direction depends on reversed.
        @JvmStatic
        fun  wrapIndex(value: Int, start: Int, end: Int, reversed: Boolean): Int {
            // An empty or inverted range (start >= end) ignores value: reversed gives 0, otherwise
            // end - start, which is zero or negative.
            if (start >= end) {
                if (reversed) {
                    return 0
                }
                return end - start
            }
            // With start=2 and end=10 (span 8), going forward, value 5 is at or past start and
            // returns 3, while value 1 is below both start and the span and comes back unchanged;
            // reversed, value 5 is under the span and returns unchanged.
            if (if (!reversed) {
                    start <= value
                } else {
                    end - start > value
                }
            ) {
                if (!reversed) {
                    return value - start
                }
            } else {
                // Handles values that failed the first test: forward, a value below start but at
                // least the span returns 0; reversed, a value at least the span but below start
                // returns the span, e.g. start=12, end=20, value=9 gives 8.
                if (if (reversed) {
                        start > value
                    } else {
                        end - start <= value
                    }
                ) {
                    return if (reversed) {
                        end - start
                    } else {
                        0
                    }
                }
                // A reversed value at least both the span and start is shifted by start, e.g.
                // start=2, end=10, value=9 gives 7; a forward value below both start and the span
                // falls through unchanged.
                if (reversed) {
                    return value - start
                }
            }
            return value
        }

        /**
         * Checks if the request is for the same page.
         */
        @JvmStatic
        fun  isSamePageRequest(bundle: Bundle?, otherBundle: Bundle?): Boolean {
            // Identical references, including two nulls, match here, so the !! in the next branch
            // never sees a null otherBundle.
            if (bundle === otherBundle) {
                return true
            }
            // A missing bundle counts as the same page only if the other one carries neither
            // paging key; getInt's default of -1 stands for an absent key, so keys stored as -1
            // also match null.
            return if (bundle == null) {
                otherBundle!!.getInt("android.media.browse.extra.PAGE", -1) == -1 && otherBundle.getInt(
                    "android.media.browse.extra.PAGE_SIZE",
                    -1
                ) == -1
            } else if (otherBundle == null) {
                bundle.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle.getInt(
                    "android.media.browse.extra.PAGE_SIZE",
                    -1
                ) == -1
            } else {
                // With both bundles present, PAGE and PAGE_SIZE must each be equal, and a key
                // absent on both sides counts as an equal -1.
                bundle.getInt("android.media.browse.extra.PAGE", -1) == otherBundle.getInt(
                    "android.media.browse.extra.PAGE",
                    -1
                ) && bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == otherBundle.getInt(
                    "android.media.browse.extra.PAGE_SIZE",
                    -1
                )
            }
        }

        @JvmStatic
         fun clampFloat(value: Float, min: Float, max: Float): Float {
            // min is checked first, so with min > max the result is min for smaller values, e.g.
            // clampFloat(5f, 10f, 3f) returns 10f; a NaN value fails both comparisons and comes
            // back unchanged.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }


        @JvmStatic
         fun clampInt(value: Int, min: Int, max: Int): Int {
            // Same order as clampFloat: clampInt(7, 0, 3) returns 3 and clampInt(-2, 0, 3) returns
            // 0.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun toPixelSize(value: Float, composer: Composer): Long {
            // consume reads LocalDensity from the running composition, so this must be called
            // while composing; the value is treated as dp, converted to sp under that Density, and
            // the TextUnit's packed Long, holding unit and value together, is returned.
            var converter: Density = composer.consume(LocalDensity)
            return with(converter) { value.dp.toSp() }.packedValue
        }

        @JvmStatic
         fun stackTraceToString(stackTrace: Array<StackTraceElement>): String {
            // Each element becomes one line "    at <element>" ending in a newline, so an empty
            // array gives an empty string.
            val result = StringBuilder()
            for (element in stackTrace) {
                result.append("    at ").append(element.toString()).append("\n")
            }
            return result.toString()
        }

        /**
         * The Java class is read through the stdlib's ClassBasedDeclarationContainer; a KClass not
         * implementing it makes the cast throw ClassCastException.
         */
        @JvmStatic
        val KClass<*>.javaClass: Class<*>
            get() = (this as ClassBasedDeclarationContainer).jClass

        @JvmStatic
        val KClass<*>.javaClassWrapper: Class<*>
            get() {
                // Primitive classes are swapped for their boxed types by name, e.g. the primitive
                // int class yields java.lang.Integer and void yields java.lang.Void; other classes
                // come back unchanged.
                val javaClass = (this as ClassBasedDeclarationContainer).jClass
                return if (javaClass.isPrimitive) {
                    when (javaClass.name) {
                        "double" -> Double::class.javaObjectType
                        "int" -> Int::class.javaObjectType
                        "byte" -> Byte::class.javaObjectType
                        "char" -> Char::class.javaObjectType
                        "long" -> Long::class.javaObjectType
                        "void" -> Void::class.java
                        "boolean" -> Boolean::class.javaObjectType
                        "float" -> Float::class.javaObjectType
                        "short" -> Short::class.javaObjectType
                        else -> javaClass
                    }
                } else {
                    javaClass
                }
            }

        @JvmStatic
        fun requireBundle(bundle: Bundle, key: String): Bundle {
            // Bundle.getBundle returns null both for a missing key and for a value of another
            // type, so either case throws IllegalArgumentException naming the key.
            return bundle.getBundle(key)
                ?: throw IllegalArgumentException("No valid saved state was found for the key '" +
                    key +
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
        }

        @JvmStatic
        val AnnotatedString.hasLinkSpan: Boolean
            get() {
                val text = this.text
                val length = text.length
                val spanStyles = this.annotations

                // A null style list gives false. Otherwise this returns on the first range whose a
                // is a LinkAnnotation and which intersects over the whole text.
                if (spanStyles != null) {
                    val size = spanStyles.size
                    for (i in 0 until size) {
                        val range = spanStyles[i]
                        // In a 10-character text, a LinkAnnotation on 3 until 6 overlaps 0 until
                        // 10 and returns true; annotations of other types are skipped.
                        if (range.item is LinkAnnotation && intersect(
                                0,
                                length,
                                range.start,
                                range.end
                            )
                        ) {
                            return true
                        }
                    }
                }

                return false
            }


        @JvmStatic
         fun Spanned.hasSpanOfType(type: Class<*>): Boolean {
            val length = this.length
            // nextSpanTransition returns the first offset after its start where a span of the type
            // begins or ends, or the limit if none; starting at -1 lets a span at offset 0 count,
            // so any such span starting or ending before length gives true.
            return nextSpanTransition(-1, length, type) != length
        }

        @JvmStatic
         fun isNullOrEmpty(s: String?): Boolean {
            return s == null || s.isEmpty()
        }

        // Returns true when the table is absent or its columns differ from the expected list.
        @JvmStatic
        fun isTableSchemaMismatch(database: SQLiteDatabase?, pair: TableEntity): Boolean {
            val tableName = pair.tableName
            val columns = pair.list
            // A null database falls through to the final return and reports a mismatch, as does a
            // closed one.
            if (database != null) {
                if (!database.isOpen()) {
                    return true
                }
                var count = 0
                var cursor = null as Cursor?
                try {
                    // The table type and name are bound as arguments against sqlite_master; a
                    // query error is logged through OkLogger and treated as count 0, so it too
                    // reports a mismatch, and the finally closes the cursor on every path.
                    val cursorQuery = database.rawQuery(
                        "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", arrayOf(
                            "table", tableName
                        )
                    )
                    cursor = cursorQuery
                    if (cursorQuery.moveToFirst()) {
                        count = cursorQuery.getInt(0)
                    } else {
                        count = 0
                    }
                } catch (e: Exception) {
                    OkLogger.printStackTrace(e)
                    count = 0
                } finally {
                    cursor?.close()
                }
                return if (count <= 0) {
                    true
                } else {
                    // select * yields column names even for an empty table; a null cursor is taken
                    // as a match and returns false.
                    val tableCursor = database.rawQuery("select * from $tableName", null)
                        ?: return false
                    try {
                        // Column order is not compared: once the counts agree, each cursor column
                        // only has to appear somewhere in the expected list. E.g. expected [id,
                        // name] against a table (name, id) gives false, and against (id, title)
                        // gives true when title is not found.
                        if (columns.size != tableCursor.columnCount) {
                            true

                        }

                        else {
                            val size = columns.size
                            for (i in 0 until size) {
                                val columnName = tableCursor.getColumnName(i)
                                val listSize = columns.size
                                var foundIndex = -1
                                var index = 0
                                while (true) {
                                    if (index >= listSize) {
                                        break
                                    }
                                    if (columns[index].columnName == columnName) {
                                        foundIndex = index
                                        break
                                    }
                                    index++
                                }


                                // This early return leaves from inside the try, so the finally
                                // below still closes the cursor.
                                if (foundIndex == -1) {
                                    return true
                                }
                            }
                            false

                        }
                    } finally {
                        tableCursor.close()
                    }
                }
            }

            return true
        }

        // Picks a serializer for standard collection types, otherwise falls back to the built-in lookup.
        @JvmStatic
        fun KClass<*>.createSerializer(
            fullSerializers: java.util.ArrayList<KSerializer<*>>,
            getElementClass: () -> KClass<*>
        ): KSerializer<*>? {
            // fullSerializers must hold serializers in type-argument order (index 0 for element or
            // key, 1 for value, 2 for Triple's third) with as many entries as the branch reads, or
            // get throws IndexOutOfBoundsException; e.g. Map<String, Int> with [String, Int]
            // serializers yields LinkedHashMapSerializer.
            val createImmutableSerializer: KSerializer<*>? = when {
                // On the JVM, List::class and MutableList::class compare equal, as do the other
                // read-only and mutable pairs, so one test covers both; Collection is also handled
                // as an ArrayList.
                this == Collection::class ||
                        this == List::class ||
                        this == MutableList::class ||
                        this == ArrayList::class -> {
                    ArrayListSerializer(fullSerializers[0])
                }

                // HashSet and HashMap get their own serializers, while Set, MutableSet, Map and
                // MutableMap use the linked variants, which keep insertion order.
                this == HashSet::class -> {
                    HashSetSerializer(fullSerializers[0])
                }

                this == Set::class ||
                        this == MutableSet::class ||
                        this == LinkedHashSet::class -> {
                    LinkedHashSetSerializer(fullSerializers[0])
                }

                this == HashMap::class -> {
                    HashMapSerializer(fullSerializers[0], fullSerializers[1])
                }

                this == Map::class ||
                        this == MutableMap::class ||
                        this == LinkedHashMap::class -> {
                    LinkedHashMapSerializer(fullSerializers[0], fullSerializers[1])
                }

                this == Map.Entry::class -> {
                    MapEntrySerializer(fullSerializers[0], fullSerializers[1])
                }
                this == Pair::class -> {
                    PairSerializer(fullSerializers[0], fullSerializers[1])
                }

                 this == Triple::class -> {
                    TripleSerializer(fullSerializers[0], fullSerializers[1], fullSerializers[2])
                }

                // getElementClass is invoked only for arrays, so callers can defer working out the
                // element class; the array serializer needs that class to create typed arrays.
                javaClass.isArray -> {
                    val elementClass = getElementClass() as KClass<Any>
                    ReferenceArraySerializer(elementClass, fullSerializers[0] as KSerializer<Any>)
                }

                else -> null
            }

            // Any other class goes to constructSerializerForGivenTypeArgs, which tries to build
            // the class's generated serializer from the same serializers, spread in order; this
            // can still return null.
            return    createImmutableSerializer
                ?: (this as KClass<Any>).constructSerializerForGivenTypeArgs(*(fullSerializers.toTypedArray() as Array<KSerializer<Any?>>))
        }

        @JvmStatic
        fun KClass<*>.requireSerializer(): KSerializer<*> {
            // serializerNotRegistered throws SerializationException, so this never returns null: a
            // class with neither a generated nor a built-in serializer fails here.
            return findSerializer() ?: serializerNotRegistered()
        }

        @JvmStatic
        fun SerializersModule.serializerForType(type: KType): KSerializer<*>? {
            // Delegates to the imported lookup with false as its second argument;
            // typeArgumentSerializers uses this in its nullable path.
            return this.lookupSerializer(type, false)
        }

        @JvmStatic
        fun KClass<*>.findSerializer(): KSerializer<*>? {
            // compiledSerializerImpl finds the serializer generated for a @Serializable class, and
            // builtinSerializerOrNull covers built-in classes such as String or Int; any other
            // class gives null.
            return (this as KClass<Any>).compiledSerializerImpl()
                ?: builtinSerializerOrNull()
        }


        @JvmStatic
         fun SerializersModule.typeArgumentSerializers(typeArguments: List<KType>, allowPrimitive: Boolean): java.util.ArrayList<KSerializer<*>>? {

            // With the flag set a missing serializer is an error, otherwise null is returned
            return if (allowPrimitive) {
                // Each lookup passes true, and a type still left without a serializer throws
                // through serializerNotRegistered on its class; results keep the order of
                // typeArguments, which createSerializer reads by index.
                typeArguments.map {
                    this.lookupSerializer(it, true)
                            ?: it.kclass().serializerNotRegistered()
                } as java.util.ArrayList<KSerializer<*>>
            } else {
                val result: java.util.ArrayList<KSerializer<*>> = java.util.ArrayList()
                for (it in typeArguments) {
                    // The first type argument without a serializer abandons the whole list and
                    // returns null.
                    val serializer = this.serializerForType(it) ?: return null
                    result.add(serializer)
                }
                result
            }
        }

        @JvmStatic
        fun parseQueryParams(uri: Uri): Map<String, String> {
            // A URI without a query yields an immutable empty map.
            val query = uri.encodedQuery ?: return Collections.emptyMap()
            val map = mutableMapOf<String, String>()
            var start = 0
            do {
                // E.g. "a=1&b&=x&c=d%20e" yields a→"1", b→"" because it has no '=', skips "=x" for
                // its empty name, and gives c→"d e"; a repeated name keeps its last value.
                var next = query.indexOf('&', start)
                if (next == -1) next = query.length
                var separator = query.indexOf('=', start)
                // An '=' found past the next '&' belongs to a later pair, so the current pair is
                // treated as having no value.
                if (separator > next || separator == -1) separator = next
                val name = query.substring(start, separator)
                if (!TextUtils.isEmpty(name)) {
                    val value = if (separator == next) "" else query.substring(separator + 1, next)
                    map[Uri.decode(name)] = Uri.decode(value)
                }
                // Stepping past the '&' ends the loop at the end of the query, so a trailing '&'
                // adds no entry; the do-while still runs once for an empty query, whose empty name
                // is skipped.
                start = next + 1
            } while (start < query.length)

            return Collections.unmodifiableMap(map)
        }

        // Runs block at once; returns COROUTINE_SUSPENDED if it suspended or the scope is still completing.
        @JvmStatic
        internal fun runInScope(scope: ScopeCoroutine<Any?>, receiver: Any?, block: suspend Any?.() -> Any?): Any? {
            // An exception from block is wrapped in CompletedExceptionally and handed to
            // scope.makeCompletingOnce instead of propagating; its cause is rethrown here.
            val result = runCatching {
                // A compiled suspend lambda is called directly through its two-argument invoke
                // with scope as the continuation, and any other suspend function goes through
                // startCoroutineUninterceptedOrReturn; both start on the caller's thread with no
                // dispatcher in between.
                if (block !is BaseContinuationImpl) {
                    block.startCoroutineUninterceptedOrReturn(receiver, scope)
                } else {
                    (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, scope)
                }
            }.getOrElse { CompletedExceptionally(it, false) }
            // A suspension returns before scope.makeCompletingOnce is reached.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result
            // COMPLETING_WAITING_CHILDREN means child jobs are still active, so the caller is told
            // the call suspended and the scope completes later; otherwise unboxState strips the
            // scope's internal wrapper from a normal result.
            return when (val state = scope.makeCompletingOnce(result)) {
                COMPLETING_WAITING_CHILDREN -> CoroutineSingletons.COROUTINE_SUSPENDED
                is CompletedExceptionally -> throw state.cause
                else -> state.unboxState()
            }
        }
    }

     open fun loadCircleImage(imageView: ImageView, url: String?, placeholder: Drawable?) {

        // A null placeholder is replaced by the base_default_image_circle drawable from the app
        // resources; url is passed to loadCircle as is, including null.
        if (placeholder == null)
            imageView.loadCircle(url, imageView.context.getDrawable(R.drawable.base_default_image_circle))
        else
            imageView.loadCircle(url, placeholder)
    }

    // Always throws.
    open fun handleScroll(state: ScrollState, deltaX: Float, deltaY: Float) {
        throw NullPointerException()
    }
}
