/*
 * Gathers several unrelated helpers behind one class: an integer kind and two untyped slots,
 * target and holder, are filled by whichever constructor runs, and each method casts them back to
 * the types its own constructor stored. The groups are SVG path parsing into a Path,
 * navigation-argument decoding from a Bundle, serializer caching per class and type arguments,
 * on-positioned callback dispatch for layout nodes, view-to-window matrix building, word-boundary
 * search, download-table SQL, and thin adapters for animation converters, savers and error traces.
 * Calling a method on an instance built for another group fails at the cast. The SVG parser keeps
 * its pen position in companion state that buildPath resets before each parse.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.composite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.runtime.tooling.buildTrace
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.OnPositionedDispatcher
import androidx.compose.ui.text.android.selection.SegmentFinder
import androidx.compose.ui.text.android.selection.WordIterator
import androidx.compose.ui.text.platform.SynchronizedObject
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteDecoder
import androidx.work.impl.WorkDatabase_Impl
import app.codec.Decoder
import app.codec.StructureDecoder
import app.dispatch.DispatchHolder
import app.nav.state.ParameterizedCache
import app.nav.state.SerializerClassValue
import app.nav.state.SoftHolder
import app.nav.state.TypeKey
import app.permission.PermissionTarget
import app.serial.Deserializer
import app.serial.Serializer
import app.svg.PathCommands
import com.alipay.android.phone.mrpc.core.ab
import com.alipay.android.phone.mrpc.core.h
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.velviria.core.action.downloader.bizs.DownloadDbHelper
import com.velviria.core.action.downloader.bizs.ThreadInfo
import contacts.dao.InsertionAdapters
import oms.mmc.permissionshelper.PermissionListener
import java.lang.ref.SoftReference
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.SerialDescriptor as IndexedDescriptor
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Implements several unrelated interfaces at once; which members work on an instance depends on
 * the constructor that built it, since each member reads target and holder as that constructor's
 * types.
 */
class CompositeCodec : OperationErrorContext, TwoWayConverter<Any?, AnimationVector>, StructureDecoder, Decoder,
    Saver<Any?, Any>, SegmentFinder {
    /**
     * Records which constructor or setup produced this instance; getOrCreateSerializer branches on
     * it, with 16 for the class-value cache and any other value for the map cache.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot: path text, a RouteDecoder, a layout-node vector, a scratch matrix, a
     * CharSequence, a factory function or an inner error context, depending on the constructor.
     */
    @JvmField
    var target: Any? = null

    /**
     * Second untyped slot, paired with target: a cached Path, a serializers module, a reusable
     * node array, a window-location buffer, a WordIterator, a cache map or a function, again
     * depending on the constructor.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Kind 0: both slots receive objects that the same factory returns for the same config built
     * from apiUrl, cast to the two service interfaces; a failed cast throws here.
     */
    constructor(context: Context, apiUrl: String) {
        kind = 0
        val config = ab().apply { a(apiUrl) }
        val rpcFactory = h(context)
        target = rpcFactory.a(BugTrackMessageService::class.java, config) as BugTrackMessageService
        holder = rpcFactory.a(DataReportService::class.java, config) as DataReportService
    }

    constructor(target: Any?, kind: Int, holder: Any?) {
        this.kind = kind
        this.target = target
        this.holder = holder
    }

    /**
     * Kind 12: commas become spaces because buildPath later splits coordinates on spaces only, so
     * "10,20" and "10 20" parse alike.
     */
    constructor(pathData: String) {
        kind = 12
        target = if (pathData.contains(",")) {
            pathData.replace(",", " ")
        } else pathData
    }

    /**
     * Kind 8: Bundle-backed decoding; every read below is answered by the RouteDecoder in target,
     * and holder supplies an empty serializers module.
     */
    constructor(source: Bundle, typeMap: LinkedHashMap<*, *>) {
        kind = 8
        holder = EmptySerializersModule()
        target = RouteDecoder(source, typeMap as Map<String, NavType<*>>)
    }

    /**
     * Kind 15: keeps the database in target and the insertion adapters built from it in holder.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 15
        target = database
        holder = InsertionAdapters(database, 2)
    }

    /**
     * Kind 7 gets a lock object and an LruCache of 16 entries; kind 9 leaves both slots null for
     * getInstance to fill; every other kind gets the vector of layout nodes that
     * processPendingNodes drains.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                target = SynchronizedObject()
                holder = androidx.collection.LruCache<Any, Any>(16)
            }
            9 -> {
            }
            else -> {
                target = mutableVectorOf<LayoutNode>()
            }
        }
    }

    /**
     * Kind 4: the measure policy is wrapped in a mutable State, so getCurrentLayout reads it
     * through State.value.
     */
    internal constructor(node: LayoutNode, layout: MeasurePolicy) {
        kind = 4
        target = node
        holder = mutableStateOf(layout)
    }

    /**
     * Kind 17 caches serializers in a ConcurrentHashMap keyed by Java class; any other kind uses a
     * SerializerClassValue, which getOrCreateSerializer reads when kind is 16.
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

    /**
     * Kind 13: the permission target goes into holder and the listener into target.
     */
    constructor(permissionTarget: PermissionTarget, listener: PermissionListener) {
        kind = 13
        holder = permissionTarget
        target = listener
    }

    /**
     * Kind 6: target is the scratch matrix that transformMatrixForView overwrites at each level,
     * and the two-int array receives the root view's window location.
     */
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

        /**
         * Filled once by getInstance and returned on every later call.
         */
        @JvmField
        var cachedInstance: CompositeCodec? = null

        // Current point and subpath start, carried between the applyOperation calls of one parse.
        private var penX = 0f
        /**
         * Shared by every instance, so two parses running at the same time would move the same
         * pen.
         */
        private var penY = 0f
        private var subpathStartX = 0f
        private var subpathStartY = 0f

        @JvmStatic
        internal fun dispatchPendingLayouts(layoutNode: LayoutNode) {
            // Nodes without globally positioned observers skip the whole subtree.
            if (layoutNode.globallyPositionedObservers > 0) {
                // A node's own callbacks run before its children's, and its flag is cleared so a
                // later pass does not dispatch it again.
                layoutNode.dispatchOnPositionedCallbacks()
                layoutNode.needsOnGloballyPositionedDispatch = false

                val nodes = layoutNode._children
                // Iterates the vector's backing array only up to size, because the array can hold
                // spare slots past the live children.
                val items = nodes.content
                val size = nodes.size
                for (i in 0 until size) {
                    dispatchPendingLayouts(items[i] as LayoutNode)
                }
            }
        }

        // out = other x out, as android.graphics.Matrix.preConcat does.
        private fun preTransform(out: FloatArray, other: FloatArray) {
            // The copy keeps the caller's other array intact, since timesAssign writes its product
            // into the receiver's backing array.
            val product = Matrix(other.copyOf())
            product.timesAssign(Matrix(out))
            product.values.copyInto(out)
        }

        @JvmStatic
        fun getInstance(context: Context): CompositeCodec {
            if (cachedInstance == null) {
                val instance = CompositeCodec(9)
                instance.target = DispatchHolder(context)
                val store = Ref.ObjectRef<Any?>()
                store.element = DownloadDbHelper(context)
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
            // Each call reads its numbers into these six slots in order, and a command uses only
            // the slots it needs: L the first two, Q four, C all six, and H and V only lastUsedX.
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
                // Every token is consumed, but only the first six are stored; a token that isn't a
                // number throws NumberFormatException, which ends the loop, leaving the slots
                // after it at 0.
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

            // Starts from the pen the previous call stored, which relative commands and H or V
            // need.
            var pointEndX = penX     // current coordinate x, updated by each command
            var pointEndY = penY     // current coordinate y, updated by each command

            // Uppercase commands use absolute coordinates, lowercase ones are relative to the last position.
            // M - moveto, L - lineto, C - cubic Bezier curve, Q - quadratic Bezier curve,
            // H - horizontal lineto (one number), V - vertical lineto (one number), Z - close path

            if (svgCommand == "M") {
                // Absolute moveto also starts a new subpath, so a later Z returns here; M10 20
                // sets both pen and subpath start to (10,20).
                path.moveTo(lastUsedX, lastUsedY)
                pointEndX = lastUsedX
                pointEndY = lastUsedY
                subpathStartX = pointEndX
                subpathStartY = pointEndY
            } else if (svgCommand == "m") {
                // With the pen at (10,20), m5 5 moves to (15,25), and that point becomes the
                // subpath start.
                path.rMoveTo(lastUsedX, lastUsedY)
                pointEndX += lastUsedX
                pointEndY += lastUsedY
                subpathStartX = pointEndX
                subpathStartY = pointEndY
            }

            if (svgCommand == "L") {
                // Only the first pair is used, so in "L10 20 30 40" the second pair is read but
                // not drawn.
                path.lineTo(lastUsedX, lastUsedY)
                pointEndX = lastUsedX
                pointEndY = lastUsedY
            } else if (svgCommand == "l") {
                path.rLineTo(lastUsedX, lastUsedY)
                pointEndX += lastUsedX
                pointEndY += lastUsedY
            }

            if (svgCommand == "C") {
                // For C the first two pairs are control points and the third pair is the end
                // point, so the pen follows controlX2 and controlY2 despite their names.
                path.cubicTo(lastUsedX, lastUsedY, controlX1, controlY1, controlX2, controlY2)
                pointEndX = controlX2
                pointEndY = controlY2
            } else if (svgCommand == "c") {
                path.rCubicTo(lastUsedX, lastUsedY, controlX1, controlY1, controlX2, controlY2)
                pointEndX += controlX2
                pointEndY += controlY2
            }

            if (svgCommand == "Q") {
                path.quadTo(lastUsedX, lastUsedY, controlX1, controlY1)
                // For Q the second pair is the end point, so the pen takes controlX1 and
                // controlY1.
                pointEndX = controlX1
                pointEndY = controlY1
            } else if (svgCommand == "q") {
                path.rQuadTo(lastUsedX, lastUsedY, controlX1, controlY1)
                pointEndX += controlX1
                pointEndY += controlY1
            }

            if (svgCommand == "H") {
                // H keeps the current y; with the pen at (15,25), H40 draws to (40,25).
                path.lineTo(lastUsedX, pointEndY)
                pointEndX = lastUsedX
            } else if (svgCommand == "h") {
                path.rLineTo(lastUsedX, 0f)
                pointEndX += lastUsedX
            }

            if (svgCommand == "V") {
                // V's single number sits in the first slot, lastUsedX, and the current x is kept.
                path.lineTo(pointEndX, lastUsedX)
                pointEndY = lastUsedX
            } else if (svgCommand == "v") {
                path.rLineTo(0f, lastUsedX)
                pointEndY += lastUsedX
            }

            if (svgCommand == "Z") {
                // Closing moves the pen back to the subpath start from the last M or m: after M10
                // 20 L30 40 z the pen is at (10,20) again.
                path.close()
                pointEndX = subpathStartX
                pointEndY = subpathStartY
            } else if (svgCommand == "z") {
                path.close()
                pointEndX = subpathStartX
                pointEndY = subpathStartY
            }
            // The next call starts with fresh zeroed slots but continues from this end point; a
            // letter with no branch above leaves both path and pen unchanged.
            penX = pointEndX
            penY = pointEndY
        }
    }

    /**
     * Each read returns the RouteDecoder's current value cast to the wanted type; a null or a
     * value of another type fails at the cast.
     */
    fun readBoolean(): Boolean = (target as RouteDecoder).decodeValue() as Boolean
    fun readByte(): Byte = (target as RouteDecoder).decodeValue() as Byte
    fun readChar(): Char = (target as RouteDecoder).decodeValue() as Char
    fun readDouble(): Double = (target as RouteDecoder).decodeValue() as Double
    fun readFloat(): Float = (target as RouteDecoder).decodeValue() as Float
    fun readInt(): Int = (target as RouteDecoder).decodeValue() as Int
    fun readLong(): Long = (target as RouteDecoder).decodeValue() as Long
    fun hasValue(): Boolean = (target as RouteDecoder).decodeNotNullMark()

    fun decodeNullableValue(descriptor: Descriptor, deserializer: Deserializer<*>): Any? {
        // A deserializer that accepts null gets the value directly; otherwise hasValue decides,
        // and a false answer yields null without calling decodeSerializableValue.
        return if (deserializer.descriptor.isNullable || hasValue()) {
            decodeSerializableValue(deserializer)
        } else null
    }

    /**
     * The value comes straight from the RouteDecoder; the deserializer argument is not consulted.
     */
    fun decodeSerializableValue(deserializer: Deserializer<*>): Any? =
        (target as RouteDecoder).decodeValue()

    fun readShort(): Short = (target as RouteDecoder).decodeValue() as Short
    fun readString(): String = (target as RouteDecoder).decodeValue() as String

    @Synchronized
    fun deleteTasksByUrl(baseUrl: String) {
        // Synchronized on this instance, so this delete and updateThreadStart never run together
        // on it; each call opens the writable database and closes it when done.
        val db: SQLiteDatabase = ((target as DispatchHolder).dbHelper as DownloadDbHelper).writableDatabase
        // Delete the task record
        db.execSQL("DELETE FROM task_info WHERE base_url=?", arrayOf(baseUrl))
        db.close()
    }

    fun processPendingNodes() {
        // Kind-7 instances hold something else in target, so only the vector-holding kinds reach
        // here without a cast failure.
        val arrayList = target as MutableVector<LayoutNode>
        // Sorted before being copied, so the backward loop below runs in reverse of the depth
        // order.
        arrayList.sortWith(OnPositionedDispatcher.Companion.DepthComparator)
        var arrayCount = arrayList.size
        var array = holder as Array<LayoutNode?>?
        if (array == null || array.size < arrayCount) {
            // The array in holder is reused between calls and replaced only when too small; three
            // nodes on the first call get a 16-slot array.
            array = arrayOfNulls<LayoutNode>(Math.max(16, arrayCount))
        }
        // Cleared while dispatching, so a nested call made from a callback allocates its own array
        // instead of overwriting this one.
        holder = null
        for (i in 0 until arrayCount) {
            array[i] = arrayList.content[i] as LayoutNode?
        }
        // Emptied before any callback runs, so nodes queued during dispatch stay in the vector for
        // the next call.
        arrayList.clear()

        // Process the sorted nodes from the last one back to the first
        arrayCount--
        while (-1 < arrayCount) {
            // Nodes whose flag was already cleared, for instance as descendants of a node
            // dispatched earlier in this loop, are skipped.
            val node = array[arrayCount]!!
            if (node.needsOnGloballyPositionedDispatch) dispatchPendingLayouts(node)
            // Emptying the slot keeps the reused array from holding nodes after this call.
            array[arrayCount] = null
            arrayCount--
        }
        // Stored back only after the loop, ready for the next call.
        holder = array
    }

    fun getOrCreateSerializer(kClass: KClass<*>, types: ArrayList<KType>): Result<Serializer<*>?> = when (kind) {
        16 -> {
            // Each Java class maps to a SoftHolder whose cache can be collected under memory
            // pressure and rebuilt empty, so entries may be recreated later.
            val softHolder = (holder as SerializerClassValue<*>).get(kClass.java) as SoftHolder
            var cache: Any? = softHolder.reference.get()
            if (cache == null) {
                synchronized(softHolder) {
                    // Checked again under the holder's lock, so threads racing past the first null
                    // check share a single new cache.
                    cache = softHolder.reference.get()
                    if (cache == null) {
                        cache = ParameterizedCache<Any?>()
                        softHolder.reference = SoftReference(cache)
                    }
                }
            }
            // The cache key is the list of type arguments wrapped in TypeKey, so each distinct
            // argument list gets its own entry within a class.
            val keys = types.map { TypeKey(it) }
            (((cache as ParameterizedCache<*>).entries) as ConcurrentHashMap<Any?, Any?>).getOrPut(keys) {
                // runCatching stores a factory failure as a failed Result, so later lookups with
                // the same key return that failure without calling the factory again.
                runCatching {
                    (target as Function2<KClass<*>, List<KType>, Any?>).invoke(kClass, types) as Serializer<*>?
                }
            } as Result<Serializer<*>?>
        }
        else -> {
            val caches = holder as ConcurrentHashMap<Any?, Any?>
            // The map path keeps one cache per Java class for the whole life of the instance, with
            // no soft references.
            val cache = caches.getOrPut(kClass.java) { ParameterizedCache<Any?>() } as ParameterizedCache<*>
            val keys = types.map { TypeKey(it) }
            (cache.entries as ConcurrentHashMap<Any?, Any?>).getOrPut(keys) {
                runCatching {
                    (target as Function2<KClass<*>, List<KType>, Any?>).invoke(kClass, types) as Serializer<*>?
                }
            } as Result<Serializer<*>?>
        }
    }

    /**
     * Returns the policy from the kind-4 constructor's State.
     */
    internal fun getCurrentLayout(): MeasurePolicy = (holder as State<*>).value as MeasurePolicy

    // Maps view coordinates to window coordinates, walking up through the parents first
    fun transformMatrixForView(out: View, context: FloatArray) {
        (target as FloatArray).let { matrix ->
            val view = out
            val parent = view.parent
            if (parent is View) {
                // Recursing first applies the parent's steps before this view's own scroll,
                // position and transform.
                transformMatrixForView(parent, context)
                // The Compose Matrix wraps the scratch array, so reset and translate write
                // straight into target; each level rebuilds it from identity before multiplying it
                // into context.
                Matrix(matrix).reset()
                Matrix(matrix).translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
                preTransform(context, matrix)
                Matrix(matrix).reset()
                Matrix(matrix).translate(view.left.toFloat(), view.top.toFloat())
                // For a child at left 10, top 20 under an unscrolled root at window position
                // (0,0), with identity view matrices, context ends as a translation by (10,20).
                preTransform(context, matrix)
            } else {
                (holder as IntArray).let {
                    // Only the topmost View uses its window location; views below it use left and
                    // top relative to their parent.
                    view.getLocationInWindow(it)
                    Matrix(matrix).reset()
                    Matrix(matrix).translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
                    preTransform(context, matrix)
                    Matrix(matrix).reset()
                    Matrix(matrix).translate(it[0].toFloat(), it[1].toFloat())
                    preTransform(context, matrix)
                }
            }
            val viewMatrix = view.matrix
            // An identity view matrix would leave context unchanged, so the multiply is skipped.
            if (viewMatrix.isIdentity) return
            Matrix(matrix).setFrom(viewMatrix)
            preTransform(context, matrix)
        }
    }

    @Synchronized
    fun updateThreadStart(info: ThreadInfo) {
        // Reads the helper from the ObjectRef in holder, while deleteTasksByUrl reads it from the
        // dispatch holder in target; getInstance sets up both.
        val db: SQLiteDatabase = ((holder as Ref.ObjectRef<*>).element as DownloadDbHelper).writableDatabase
        db.execSQL(
            "UPDATE thread_info SET start=? WHERE base_url=? AND id=?",
            arrayOf<Any?>(Integer.valueOf(info.start), info.baseUrl, info.id)
        )
        db.close()
    }

    /**
     * Nested structures decode from this same instance and so from the same RouteDecoder.
     */
    override fun beginStructure(descriptor: Descriptor): CompositeCodec = this

    override val serializersModule: SerializersModule
        get() = holder as SerializersModule

    override fun decodeLongElement(descriptor: IndexedDescriptor): Long = readLong()

    override fun decodeElementIndex(descriptor: Descriptor): Int {
        // Resumes after the last returned index and skips names with no entry in the Bundle; -1
        // when no elements remain.
        return (target as RouteDecoder).decodeElementIndex(descriptor)
    }

    override fun decodeBooleanElement(descriptor: Descriptor): Boolean = readBoolean()

    override fun decodeInlineElement(descriptor: IndexedDescriptor, index: Int): CompositeCodec {
        // The element descriptor is fetched and the result dropped; the inline element then
        // decodes from this instance.
        descriptor.getElementDescriptor(index)
        return this
    }

    override fun restore(value: Any): Any? {
        // The kind-specific holder is a function that turns the saved value back into the live
        // one.
        return (holder as Function1<Any?, Any?>).invoke(value)
    }

    override fun decodeIntElement(descriptor: IndexedDescriptor): Int = readInt()

    override fun decodeSerializableElement(
        descriptor: Descriptor, deserializer: Deserializer<*>
    ): Any? = decodeSerializableValue(deserializer)

    override fun decodeByteElement(descriptor: IndexedDescriptor): Byte = readByte()

    /**
     * Advances from boundary to boundary until one starts on a non-whitespace char: in "ab  cd",
     * if the iterator reports 2 and then 4, char 2 is a space and char 4 is 'c', so 4 is returned.
     */
    override fun nextStartBoundary(index: Int): Int {
        var nextEndOffset = index
        while (true) {
            nextEndOffset = (holder as WordIterator).nextBoundary(nextEndOffset)
            // Reaching the text length also yields -1, because no word can start there.
            if (nextEndOffset == -1 || nextEndOffset == (target as CharSequence).length) {
                return -1
            }
            if (!Character.isWhitespace((target as CharSequence)[nextEndOffset])) {
                return nextEndOffset
            }
        }
    }

    override fun previousEndBoundary(index: Int): Int {
        var previousOffset = index
        while (true) {
            previousOffset = (holder as WordIterator).prevBoundary(previousOffset)
            // Offset 0 yields -1, because no word can end there.
            if (previousOffset == -1 || previousOffset == 0) {
                return -1
            }
            // The char before the boundary is checked, since an end boundary follows the word's
            // last char.
            if (!Character.isWhitespace((target as CharSequence)[previousOffset - 1])) {
                return previousOffset
            }
        }
    }

    override fun decodeFloatElement(descriptor: IndexedDescriptor): Float = readFloat()

    override fun decodeCharElement(descriptor: IndexedDescriptor): Char = readChar()

    override fun decodeShortElement(descriptor: IndexedDescriptor): Short = readShort()

    fun calculateMatrixToWindow(view: View, context: FloatArray) {
        // Context starts as identity, because transformMatrixForView only multiplies onto what it
        // holds.
        Matrix(context).reset()
        transformMatrixForView(view, context)
    }

    override fun buildStackTrace(additionalInfo: Int?): List<ComposeStackTraceFrame> {
        // The inner context's trace is the tail of the list, and frames built from the slot writer
        // are placed in front of it.
        val list = (target as OperationErrorContext).buildStackTrace(null)
        val reader = holder as SlotWriter
        val group = reader.parent
        // A negative parent means the writer has no open group, so the inner trace is returned as
        // is.
        if (group < 0) {
            return list
        }
        return reader.buildTrace(additionalInfo, group, reader.parent(group)) + list
    }

    override fun previousStartBoundary(index: Int): Int {
        var nextStartAfterOffset = index
        while (true) {
            nextStartAfterOffset = (holder as WordIterator).prevBoundary(nextStartAfterOffset)
            // Unlike nextStartBoundary there is no length check, since a previous boundary always
            // lies before index.
            if (nextStartAfterOffset == -1) {
                return -1
            }
            if (!Character.isWhitespace((target as CharSequence)[nextStartAfterOffset])) {
                return nextStartAfterOffset
            }
        }
    }

    override fun nextEndBoundary(index: Int): Int {
        var nextEndBeforeOffset = index
        while (true) {
            nextEndBeforeOffset = (holder as WordIterator).nextBoundary(nextEndBeforeOffset)
            if (nextEndBeforeOffset == -1) {
                return -1
            }
            // The char before the boundary is checked, so the text length can be returned when the
            // last word runs to the end.
            if (!Character.isWhitespace((target as CharSequence)[nextEndBeforeOffset - 1])) {
                return nextEndBeforeOffset
            }
        }
    }

    override fun SaverScope.save(value: Any?): Any? =
        (target as Function2<SaverScope, Any?, Any?>).invoke(this, value)

    override val convertToVector: (Any?) -> AnimationVector
        get() = target as (Any?) -> AnimationVector

    override val sourceInformationEnabled: Boolean
        get() = (target as OperationErrorContext).sourceInformationEnabled

    override fun decodeDoubleElement(descriptor: IndexedDescriptor): Double = readDouble()

    override val convertFromVector: (AnimationVector) -> Any?
        get() = holder as (AnimationVector) -> Any?

    // Parses SVG path data into a Path and caches the result
    fun buildPath(tarPath: Path) {
        // A parsed Path is cached in holder, so repeated calls copy it without reparsing or
        // touching the companion pen.
        if (holder != null) {
            val path = holder as Path
            tarPath.set(path)
            return
        }
        val path = Path()
        // The pen lives in the companion and is shared by all instances, so it is zeroed before
        // each parse or a leading relative command would start from the previous parse's end.
        penX = 0f
        penY = 0f
        subpathStartX = 0f
        subpathStartY = 0f
        var lastPoint = ""
        // Split on command letters, keeping the letters as tokens
        val st =
            StringTokenizer(target as String, "MLHVCSQTAZmlhvcsqtaz", true)
        while (st.hasMoreTokens()) {
            // Each letter is a command, the tokens between letters are its coordinates
            val tagPoint = st.nextToken()
            // Skip empty tokens
            if (tagPoint.isEmpty()) continue
            // Whether a token counts as a command depends on PathCommands.commands; any other
            // token is read as coordinates for the last command seen.
            if (PathCommands.commands.contains(tagPoint)) {
                // Close commands take no coordinates, so they are applied right away
                if (tagPoint.equals("Z") || tagPoint.equals("z"))
                    // The empty tokenizer leaves every slot at zero, which close ignores.
                    applyOperation(path, tagPoint, StringTokenizer("", ""))
                // Remember the command for the coordinates that follow
                lastPoint = tagPoint
                continue
            }
            // Coordinates are separated by spaces
            val strs = StringTokenizer(tagPoint, " ")
            // Before the first command letter lastPoint is empty, so leading numbers match no
            // branch and draw nothing.
            applyOperation(path, lastPoint, strs)
        }
        // Cache the parsed path
        holder = path
        tarPath.set(path)
    }
}
