package app.composite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.lazy.staggeredgrid.i_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.tooling.d_2
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.layout.i0_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.f_2
import androidx.compose.ui.node.m0_2
import androidx.compose.ui.node.n_2
import androidx.compose.ui.platform.AndroidComposeView_androidKt
import androidx.compose.ui.platform.f0_2
import androidx.work.impl.WorkDatabase_Impl
import app.cache.CacheIndex
import app.codec.Decoder
import app.codec.StructureDecoder
import app.descriptor.Descriptor
import app.dispatch.DispatchHolder
import app.math.MathUtils
import app.nav.state.IndexedDescriptor
import app.nav.state.ParameterizedCache
import app.nav.state.SerializerClassValue
import app.nav.state.SoftHolder
import app.nav.state.TypeKey
import app.permission.PermissionTarget
import app.security.RequestCallback
import app.serial.Deserializer
import app.serial.Serializer
import app.svg.PathCommands
import app.text.ImageRequestListener
import app.text.TextLayoutNavigator
import com.alipay.android.phone.mrpc.core.aa_2
import com.alipay.android.phone.mrpc.core.h_2
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.velviria.core.action.downloader.bizs.DownloadDbHelper
import com.velviria.core.action.downloader.bizs.ThreadInfo
import compose.saveable.SaverScope
import compose.saveable.TextParagraphInfo
import contacts.dao.InsertionAdapters
import oms.mmc.permissionshelper.PermissionListener
import java.lang.ref.SoftReference
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * One class serves many unrelated roles, selected by the constructor used. Each constructor sets
 * kind and stores its role's data in target and holder, and each method casts these to the types
 * its role expects. Calling a method with the wrong constructor's object fails with a
 * ClassCastException.
 */
class CompositeCodec : MathUtils, TwoWayConverter<Any?, AnimationVector>, f0_2, StructureDecoder, Decoder,
    TextParagraphInfo, ImageRequestListener {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var holder: Any? = null

    constructor(context: Context, apiUrl: String) {
        kind = 0
        val config = aa_2().apply { a(apiUrl) }
        val rpcFactory = h_2(context)
        target = rpcFactory.a(BugTrackMessageService::class.java, config) as BugTrackMessageService
        holder = rpcFactory.a(DataReportService::class.java, config) as DataReportService
    }

    constructor(target: Any?, kind: Int, holder: Any?) {
        this.kind = kind
        this.target = target
        this.holder = holder
    }

    /**
     * Commas become spaces so buildPath only has to split coordinates on spaces; "M10,20" becomes
     * "M10 20".
     */
    constructor(pathData: String) {
        kind = 12
        target = if (pathData.contains(",")) {
            pathData.replace(",", " ")
        } else pathData
    }

    constructor(source: Bundle, typeMap: LinkedHashMap<*, *>) {
        kind = 8
        holder = kotlinx.serialization.modules.c_2.a
        val argSource = androidx.compose.material.ripple.h_2(4).also {
            it.b = source
            it.a = typeMap
        }
        target = androidx.navigation.serialization.a_2(argSource)
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 15
        target = database
        holder = InsertionAdapters(database, 2)
    }

    /**
     * Kind 9 leaves target and holder null for the caller to fill, as getInstance does.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                target = CacheIndex()
                holder = androidx.collection.q_2<Any?, Any?>(16)
            }
            9 -> {
            }
            else -> {
                target = androidx.compose.runtime.collection.b_2(0, arrayOfNulls<LayoutNode>(16))
            }
        }
    }

    constructor(node: LayoutNode, layout: i0_2) {
        kind = 4
        target = node
        holder = androidx.compose.runtime.o_2.i(layout)
    }

    /**
     * Kind 17 keeps a ConcurrentHashMap and every other kind keeps a SerializerClassValue,
     * matching the two branches of getOrCreateSerializer, which treats 16 as the ClassValue case.
     */
    constructor(factory: Function2<KClass<*>, List<KType>, Any?>, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                target = factory
                holder = ConcurrentHashMap<Any?, Any?>()
            }
            else -> {
                target = factory
                holder = SerializerClassValue<Any?>()
            }
        }
    }

    constructor(permissionTarget: PermissionTarget, listener: PermissionListener) {
        kind = 13
        holder = permissionTarget
        target = listener
    }

    constructor(tmpMatrix: FloatArray) {
        kind = 6
        target = tmpMatrix
        holder = IntArray(2)
    }

    companion object {
        @JvmField
        var defaultInstance: CompositeCodec? = null

        @JvmField
        var lastReport: DataReportResult? = null

        @JvmField
        var cachedInstance: CompositeCodec? = null

        @JvmStatic
        fun dispatchPendingLayouts(layoutNode: LayoutNode) {
            // A zero Q skips the whole subtree, and then P is not cleared here.
            if (layoutNode.Q > 0) {
                if (layoutNode.H.d == LayoutNode.LayoutState.Idle && !layoutNode.C() && !layoutNode.D() && !layoutNode.R && layoutNode.n()) {
                    var node: androidx.compose.ui.h_2.c_2? = layoutNode.G.f
                    // 0x100 is the same flag as the 256 passed to f_2.d; nothing in the chain is
                    // visited unless node.d has it.
                    if (node!!.d and 0x100 != 0) {
                        while (node != null) {
                            if (node.c and 0x100 != 0) {
                                var current: androidx.compose.ui.h_2.c_2? = node
                                var stack: androidx.compose.runtime.collection.b_2<androidx.compose.ui.h_2.c_2>? = null
                                while (current != null) {
                                    if (current is n_2) {
                                        current.G(f_2.d(current, 256))
                                    } else if (current.c and 0x100 != 0 && current is androidx.compose.ui.node.h_2) {
                                        // A second matching child pushes both the current node and
                                        // the child onto the stack, so siblings are visited depth
                                        // first without recursion; the stack is allocated only
                                        // then.
                                        var count = 0
                                        var child: androidx.compose.ui.h_2.c_2? = current.p
                                        while (child != null) {
                                            if (child.c and 0x100 != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = androidx.compose.runtime.collection.b_2(
                                                            0,
                                                            arrayOfNulls<androidx.compose.ui.h_2.c_2>(16)
                                                        )
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.f
                                        }
                                        // A single matching child is visited directly instead of being stacked
                                        if (count == 1) continue
                                    }
                                    current = f_2.b(stack)
                                }
                            }
                            // The walk ends at the first node whose d lacks the flag, even if
                            // later nodes follow.
                            if (node.d and 0x100 == 0) break
                            node = node.f
                        }
                    }
                }
                // P is cleared before the children are visited, so a child's dispatch sees this
                // node as already handled.
                layoutNode.P = false

                val nodes = layoutNode.O()
                val items = nodes.a
                val size = nodes.c
                for (i in 0 until size) {
                    dispatchPendingLayouts(items[i] as LayoutNode)
                }
            }
        }

        @JvmStatic
        fun getInstance(context: Context): CompositeCodec {
            // Created on the first call with kind 9, then the same object is returned; the check
            // and store are not synchronized.
            if (cachedInstance == null) {
                val instance = CompositeCodec(9)
                instance.target = DispatchHolder(context)
                val store = i_2(0)
                store.a = DownloadDbHelper(context)
                instance.holder = store
                cachedInstance = instance
            }
            return cachedInstance!!
        }

        @JvmStatic
        fun applyOperation(
            path: Path,
            svgCommand: String,
            currentPoints: StringTokenizer
        ) {
            var lastUsedX = 0f
            var lastUsedY = 0f
            var controlX1 = 0f
            var controlY1 = 0f
            var controlX2 = 0f
            var controlY2 = 0f

            try {
                // Read up to six numbers for the command
                var index = 0
                var token: String
                while (currentPoints.hasMoreTokens()) {
                    token = currentPoints.nextToken()
                    if (token.isEmpty()) continue
                    if (index == 0) {
                        lastUsedX = token.toFloat()
                    }
                    if (index == 1) {
                        lastUsedY = token.toFloat()
                    }
                    if (index == 2) {
                        controlX1 = token.toFloat()
                    }
                    if (index == 3) {
                        controlY1 = token.toFloat()
                    }
                    if (index == 4) {
                        controlX2 = token.toFloat()
                    }
                    if (index == 5) {
                        controlY2 = token.toFloat()
                    }
                    index++
                }
            } catch (e: Exception) {
                // Ignore
            }

            var pointEndX = 0f     // end coordinate x after a move
            var pointEndY = 0f     // end coordinate y after a move

            // Uppercase commands use absolute coordinates, lowercase ones are relative to the last position.
            // M - moveto, L - lineto, C - cubic Bezier curve, Q - quadratic Bezier curve,
            // H - horizontal lineto (one number), V - vertical lineto (one number), Z - close path

            if (svgCommand == "M") {
                path.moveTo(lastUsedX, lastUsedY)
                pointEndX = lastUsedX
                pointEndY = lastUsedY
            } else if (svgCommand == "m") {
                path.rMoveTo(lastUsedX, lastUsedY)
                pointEndX += lastUsedX
                pointEndY += lastUsedY
            }

            if (svgCommand == "L") {
                path.lineTo(lastUsedX, lastUsedY)
            } else if (svgCommand == "l") {
                path.rLineTo(lastUsedX, lastUsedY)
            }

            if (svgCommand == "C") {
                path.cubicTo(lastUsedX, lastUsedY, controlX1, controlY1, controlX2, controlY2)
            } else if (svgCommand == "c") {
                path.rCubicTo(lastUsedX, lastUsedY, controlX1, controlY1, controlX2, controlY2)
            }

            if (svgCommand == "Q") {
                path.quadTo(lastUsedX, lastUsedY, controlX1, controlY1)
            } else if (svgCommand == "q") {
                path.rQuadTo(lastUsedX, lastUsedY, controlX1, controlY1)
            }

            if (svgCommand == "H") {
                path.lineTo(lastUsedX, pointEndY)
            } else if (svgCommand == "h") {
                path.rLineTo(lastUsedX, 0f)
            }

            // V and v carry a single number, which lands in lastUsedX, so it is used as the y
            // value.
            if (svgCommand == "V") {
                path.lineTo(pointEndX, lastUsedX)
            } else if (svgCommand == "v") {
                path.rLineTo(0f, lastUsedX)
            }

            if (svgCommand == "Z") {
                path.close()
            } else if (svgCommand == "z") {
                path.close()
            }
        }
    }

    fun readBoolean(): Boolean = (target as androidx.navigation.serialization.a_2).a() as Boolean
    fun readByte(): Byte = (target as androidx.navigation.serialization.a_2).a() as Byte
    fun readChar(): Char = (target as androidx.navigation.serialization.a_2).a() as Char
    fun readDouble(): Double = (target as androidx.navigation.serialization.a_2).a() as Double
    fun readFloat(): Float = (target as androidx.navigation.serialization.a_2).a() as Float
    fun readInt(): Int = (target as androidx.navigation.serialization.a_2).a() as Int
    fun readLong(): Long = (target as androidx.navigation.serialization.a_2).a() as Long
    /**
     * Looks up the key recorded by the last decodeElementIndex call.
     */
    fun hasValue(): Boolean = (target as androidx.navigation.serialization.a_2).let {
        it.a.b(it.c) != null
    }

    fun decodeNullableValue(descriptor: Descriptor, deserializer: Deserializer): Any? {
        // A nullable type is decoded even when no value is stored under the current key.
        return if (deserializer.descriptor.isNullable() || hasValue()) {
            decodeSerializableValue(deserializer)
        } else null
    }

    fun decodeSerializableValue(deserializer: Deserializer): Any? =
        (target as androidx.navigation.serialization.a_2).a()

    fun readShort(): Short = (target as androidx.navigation.serialization.a_2).a() as Short
    fun readString(): String = (target as androidx.navigation.serialization.a_2).a() as String

    @Synchronized
    fun deleteTasksByUrl(baseUrl: String) {
        val db: SQLiteDatabase = ((target as DispatchHolder).dbHelper as DownloadDbHelper).writableDatabase
        // Delete the task record
        db.execSQL("DELETE FROM task_info WHERE base_url=?", arrayOf(baseUrl))
        db.close()
    }

    fun processPendingNodes() {
        val arrayList = target as androidx.compose.runtime.collection.b_2<LayoutNode>
        // Sorted before being copied, so the backward loop below runs in reverse of the m0_2.a
        // order.
        arrayList.n(m0_2.a)
        var arrayCount = arrayList.c
        var array = holder as Array<LayoutNode?>?
        if (array == null || array.size < arrayCount) {
            array = arrayOfNulls<LayoutNode>(Math.max(16, arrayCount))
        }
        // holder is null while nodes are processed, so a nested call allocates its own array
        // rather than overwriting this one.
        holder = null
        for (i in 0 until arrayCount) {
            array[i] = arrayList.a[i] as LayoutNode?
        }
        // The list is emptied before dispatching, so nodes added during dispatch stay queued for
        // the next call.
        arrayList.g()

        // Process the sorted nodes from the last one back to the first
        arrayCount--
        while (-1 < arrayCount) {
            val node = array[arrayCount]!!
            if (node.P) dispatchPendingLayouts(node)
            // Cleared so the reused array does not keep finished nodes alive; it is stored back in
            // holder afterwards.
            array[arrayCount] = null
            arrayCount--
        }
        holder = array
    }

    fun getOrCreateSerializer(kClass: KClass<*>, types: ArrayList<KType>): Result<Serializer?> = when (kind) {
        16 -> {
            val softHolder = (holder as SerializerClassValue<*>).get(kClass.java) as SoftHolder
            // The per-class cache sits behind a SoftReference and may be collected; it is then
            // rebuilt under the holder's lock, checked again inside the lock so two threads don't
            // replace each other's cache.
            var cache: Any? = softHolder.reference.get()
            if (cache == null) {
                synchronized(softHolder) {
                    cache = softHolder.reference.get()
                    if (cache == null) {
                        cache = ParameterizedCache<Any?>()
                        softHolder.reference = SoftReference(cache)
                    }
                }
            }
            // Entries are keyed by the list of type arguments, so List<Int> and List<String> get
            // separate entries.
            val keys = types.map { TypeKey(it) }
            (((cache as ParameterizedCache<*>).entries) as ConcurrentHashMap<Any?, Any?>).getOrPut(keys) {
                // Failures are cached as Result too, so a factory that throws is not called again
                // for the same key. Under contention getOrPut may run the factory more than once,
                // but only one result is kept.
                runCatching {
                    (target as Function2<KClass<*>, List<KType>, Any?>).invoke(kClass, types) as Serializer?
                }
            } as Result<Serializer?>
        }
        else -> {
            val caches = holder as ConcurrentHashMap<Any?, Any?>
            val cache = caches.getOrPut(kClass.java) { ParameterizedCache<Any?>() } as ParameterizedCache<*>
            val keys = types.map { TypeKey(it) }
            (cache.entries as ConcurrentHashMap<Any?, Any?>).getOrPut(keys) {
                runCatching {
                    (target as Function2<KClass<*>, List<KType>, Any?>).invoke(kClass, types) as Serializer?
                }
            } as Result<Serializer?>
        }
    }

    fun getCurrentLayout(): i0_2 = (holder as s2_2<*>).value as i0_2

    // Maps view coordinates to window coordinates, walking up through the parents first
    fun transformMatrixForView(out: View, context: FloatArray) {
        (target as FloatArray).let { matrix ->
            val view = out
            val parent = view.parent
            if (parent is View) {
                // Parent transforms are applied first, so this view's offsets are added on top of
                // its ancestors'.
                transformMatrixForView(parent, context)
                o0_2.d(matrix)
                // The scroll offset is subtracted because scrolled content is drawn shifted by
                // that amount.
                o0_2.f(-view.scrollX.toFloat(), -view.scrollY.toFloat(), matrix)
                AndroidComposeView_androidKt.c(context, matrix)
                o0_2.d(matrix)
                o0_2.f(view.left.toFloat(), view.top.toFloat(), matrix)
                AndroidComposeView_androidKt.c(context, matrix)
            } else {
                (holder as IntArray).let {
                    // The topmost view takes its window position from getLocationInWindow, written
                    // into the reused two-element holder array.
                    view.getLocationInWindow(it)
                    o0_2.d(matrix)
                    o0_2.f(-view.scrollX.toFloat(), -view.scrollY.toFloat(), matrix)
                    AndroidComposeView_androidKt.c(context, matrix)
                    o0_2.d(matrix)
                    o0_2.f(it[0].toFloat(), it[1].toFloat(), matrix)
                    AndroidComposeView_androidKt.c(context, matrix)
                }
            }
            val viewMatrix = view.matrix
            // Nothing more is applied when the view has no transform of its own.
            if (viewMatrix.isIdentity) return
            RequestCallback.setFrom(viewMatrix, matrix)
            AndroidComposeView_androidKt.c(context, matrix)
        }
    }

    /**
     * Synchronized with deleteTasksByUrl; the database is closed after each update.
     */
    @Synchronized
    fun updateThreadStart(info: ThreadInfo) {
        val db: SQLiteDatabase = ((holder as i_2).a as DownloadDbHelper).writableDatabase
        db.execSQL(
            "UPDATE thread_info SET start=? WHERE base_url=? AND id=?",
            arrayOf<Any?>(Integer.valueOf(info.start), info.baseUrl, info.id)
        )
        db.close()
    }

    override fun beginStructure(descriptor: Descriptor): CompositeCodec = this

    override fun getSerializersModule(): kotlinx.serialization.modules.b_2 =
        holder as kotlinx.serialization.modules.b_2

    override fun decodeLongElement(descriptor: IndexedDescriptor): Long = readLong()

    override fun decodeElementIndex(descriptor: Descriptor): Int {
        val store = target as androidx.navigation.serialization.a_2
        // Resumes after the last returned index and skips names with no entry in the Bundle.
        var index = store.b
        var key: String
        do {
            index++
            if (index >= descriptor.elementCount()) {
                // -1 tells the decoder that no elements remain.
                return -1
            }
            key = descriptor.elementName(index)
        } while (!(store.a.b as Bundle).containsKey(key))
        // The index and key are saved for the next decodeElementIndex call and for hasValue.
        store.b = index
        store.c = key
        return index
    }

    override fun decodeBooleanElement(descriptor: Descriptor): Boolean = readBoolean()

    override fun decodeInlineElement(descriptor: IndexedDescriptor, index: Int): CompositeCodec {
        descriptor.getElementDescriptor(index)
        return this
    }

    override fun onTransform(input: Any?): Any? {
        return (holder as Function1<Any?, Any?>).invoke(input)
    }

    override fun decodeIntElement(descriptor: IndexedDescriptor): Int = readInt()

    override fun decodeSerializableElement(
        descriptor: Descriptor, deserializer: Deserializer
    ): Any? = decodeSerializableValue(deserializer)

    override fun decodeByteElement(descriptor: IndexedDescriptor): Byte = readByte()

    override fun findNextNonWhitespace(index: Int): Int {
        var nextEndOffset = index
        while (true) {
            nextEndOffset = (holder as TextLayoutNavigator).nextBoundary(nextEndOffset)
            // -1 when the boundary runs out or reaches the end of the text, since no character
            // follows.
            if (nextEndOffset == -1 || nextEndOffset == (target as CharSequence).length) {
                return -1
            }
            if (!Character.isWhitespace((target as CharSequence)[nextEndOffset])) {
                return nextEndOffset
            }
        }
    }

    override fun findPreviousNonWhitespace(index: Int): Int {
        var previousOffset = index
        while (true) {
            previousOffset = (holder as TextLayoutNavigator).previousBoundary(previousOffset)
            // At offset 0 no character precedes, so -1 is returned.
            if (previousOffset == -1 || previousOffset == 0) {
                return -1
            }
            // The character before the boundary is checked, so the returned offset is the end of a
            // non-whitespace run.
            if (!Character.isWhitespace((target as CharSequence)[previousOffset - 1])) {
                return previousOffset
            }
        }
    }

    override fun decodeFloatElement(descriptor: IndexedDescriptor): Float = readFloat()

    override fun decodeCharElement(descriptor: IndexedDescriptor): Char = readChar()

    override fun decodeShortElement(descriptor: IndexedDescriptor): Short = readShort()

    override fun q(view: View, context: FloatArray) {
        o0_2.d(context)
        transformMatrixForView(view, context)
    }

    override fun getMergedList(additionalInfo: Int?): List<d_2> {
        val list = (target as MathUtils).getMergedList(null)
        val reader = holder as androidx.compose.runtime.composer.gapbuffer.k
        val group = reader.v
        // A negative group means no current group; only the base list is returned.
        if (group < 0) {
            return list
        }
        // Entries from the current group come before those of the base list.
        return androidx.compose.runtime.tooling.c_2.a(reader, additionalInfo, group, reader.G(reader.b, group)) + list
    }

    override fun findNextNonWhitespaceAfter(index: Int): Int {
        var nextStartAfterOffset = index
        while (true) {
            nextStartAfterOffset = (holder as TextLayoutNavigator).previousBoundary(nextStartAfterOffset)
            if (nextStartAfterOffset == -1) {
                return -1
            }
            if (!Character.isWhitespace((target as CharSequence)[nextStartAfterOffset])) {
                return nextStartAfterOffset
            }
        }
    }

    override fun findPreviousNonWhitespaceBefore(index: Int): Int {
        var nextEndBeforeOffset = index
        while (true) {
            nextEndBeforeOffset = (holder as TextLayoutNavigator).nextBoundary(nextEndBeforeOffset)
            if (nextEndBeforeOffset == -1) {
                return -1
            }
            if (!Character.isWhitespace((target as CharSequence)[nextEndBeforeOffset - 1])) {
                return nextEndBeforeOffset
            }
        }
    }

    override fun getProgressStates(scope: SaverScope, value: Any?): Any? =
        (target as Function2<SaverScope, Any?, Any?>).invoke(scope, value)

    override val convertToVector: (Any?) -> AnimationVector
        get() = target as (Any?) -> AnimationVector

    override fun isActive(): Boolean = (target as MathUtils).isActive()

    override fun decodeDoubleElement(descriptor: IndexedDescriptor): Double = readDouble()

    override val convertFromVector: (AnimationVector) -> Any?
        get() = holder as (AnimationVector) -> Any?

    // Parses SVG path data into a Path and caches the result
    fun buildPath(tarPath: Path) {
        // After the first parse the cached Path is copied, and the path data is not read again.
        if (holder != null) {
            val path = holder as Path
            tarPath.set(path)
            return
        }
        val path = Path()
        var lastPoint = ""
        // Split on command letters, keeping the letters as tokens
        val st =
            StringTokenizer(target as String, "MLHVCSQRAZmlhvcsqraz", true)
        while (st.hasMoreTokens()) {
            // Each letter is a command, the tokens between letters are its coordinates
            val tagPoint = st.nextToken()
            // Skip empty tokens
            if (tagPoint.isEmpty()) continue
            if (PathCommands.commands.contains(tagPoint)) {
                // Close commands take no coordinates, so they are applied right away
                if (tagPoint.equals("Z") || tagPoint.equals("z"))
                    // Close takes no numbers, so it runs with an empty tokenizer as soon as the
                    // letter is seen.
                    applyOperation(path, tagPoint, StringTokenizer("", ""))
                // Remember the command for the coordinates that follow
                lastPoint = tagPoint
                continue
            }
            // Coordinates are separated by spaces
            val strs = StringTokenizer(tagPoint, " ")
            // Before any command letter lastPoint is empty, which matches no command, so leading
            // numbers are ignored.
            applyOperation(path, lastPoint, strs)
        }
        // Cache the parsed path
        holder = path
        tarPath.set(path)
    }
}
