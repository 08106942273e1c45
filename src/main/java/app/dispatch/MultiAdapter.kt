/*
 * Wraps a single helper object in the untyped field target and offers the methods of several
 * unrelated interfaces, each of which casts target to the one type it expects. The chosen
 * constructor decides what target holds: a disposable registry, a velocity tracker, a
 * depth-ordered node set, a spring spec array, a long list, a decoded parcel, or an object passed
 * in directly such as a Context, list, Type, wheel group, PayFragment, DrawContext or ActionQueue.
 * Calling a method whose cast does not match target throws ClassCastException, so each instance
 * must only be used through the methods that fit its construction. The companion object holds
 * stateless helpers for fragment arguments, back handling and committing fragment transactions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils
import androidx.collection.MutableLongList
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SortedSet
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.Velocity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.talvavan.pay.CouponLoadCallback
import com.talvavan.pay.PayChannelAdapter
import com.talvavan.pay.PayChannelSelector
import com.talvavan.pay.PayFragment
import com.talvavan.pay.R
import com.talvavan.pay.model.PayChannelModel
import com.talvavan.pay.model.ResultModel

import app.check.Preconditions
import app.config4.OnlineConfig
import app.state.core.DisposableRegistry
import app.state.core.Lifecycled
import app.webbrowser.WebBrowserFragment
import app.wheel.WheelItemCallback

import coil.compose.AsyncImagePainter
import coil.compose.toSizeOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

import me.yokeyword.fragmentation.Fragmentation
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.exception.AfterSaveStateTransactionWarning
import me.yokeyword.fragmentation.queue.Action
import me.yokeyword.fragmentation.queue.ActionQueue

import org.json.JSONObject

import pickerwidget.WheelGroup

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

class MultiAdapter : Animations, Lifecycled, ObjectConstructor<Any>, CouponLoadCallback, com.contrarywind.adapter.WheelAdapter<Any?>, WheelItemCallback {

    // Selects which kind of object [target] wraps.
    @JvmField
    val kind: Int

    /**
     * Holds the wrapped object; it is never checked against kind, so its type must match the
     * methods that callers use.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores a ready object as target, for example a list for the wheel methods or a PayFragment
     * for onResult.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds target from kind alone: 6 gives a fresh DisposableRegistry, 16 a VelocityTracker, and
     * any other value a set of layout nodes ordered by depth and then by hash code, so two
     * distinct nodes at the same depth with different hash codes are both kept, because a sorted
     * set treats a comparator result of zero as a duplicate.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                val registry = DisposableRegistry()
                this.target = registry
                // The registry is entered at most once and never after disposal. A second enter
                // throws IllegalStateException.
                if (!registry.isDisposed) {
                    if (registry.isDirty) {
                        throw IllegalStateException("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    // Disposes any held values before marking the registry dirty, so a later entry
                    // attempt on this registry reaches the check above.
                    registry.disposeAll()
                    registry.isDirty = true
                }
            }
            16 -> this.target = VelocityTracker()
            else -> this.target = SortedSet<LayoutNode>(compareBy<LayoutNode>({ it.depth }, { it.hashCode() }))
        }
    }

    /**
     * Sets only kind; target stays null until it is assigned through the public field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Creates one FloatSpringSpec per dimension of visibilityThreshold, each with the shared
     * dampingRatio and stiffness but that dimension's own threshold; for a two-dimension vector
     * the array has two specs, and get(i) returns the spec for dimension i.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector) {
        this.kind = 2
        val array = Array(visibilityThreshold.size) {
            FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold[it])
        }
        this.target = array
    }

    /**
     * Turns the array into a MutableLongList, or into an empty list when array is null.
     */
    constructor(array: LongArray?) {
        this.kind = 3
        val list: MutableLongList
        if (array != null) {
            // Copies the array first, so later writes to the caller's array do not reach the list.
            val elements = array.copyOf()
            list = MutableLongList(elements.size)
            val size = list._size
            if (size < 0) {
                throw IndexOutOfBoundsException("")
            }
            if (elements.size != 0) {
                // Inserting at index size, which is the current size here, appends; with 0 stored
                // and 3 new elements newSize is 3.
                val newSize = elements.size + size
                val content = list.content
                if (content.size < newSize) {
                    // Grows to newSize or to one and a half times the old capacity, whichever is
                    // larger; a capacity of 4 that needs 5 grows to 6.
                    list.content = content.copyOf(Math.max(newSize, content.size * 3 / 2))
                }
                val grownContent = list.content
                val currentSize = list._size
                // Shifts any elements after the insertion point right by the inserted count; since
                // size equals currentSize here, nothing moves.
                if (size != currentSize) {
                    grownContent.copyInto(grownContent, elements.size + size, size, currentSize)
                }
                elements.copyInto(grownContent, size, 0, elements.size)
                list._size += elements.size
            }
        } else {
            list = MutableLongList()
        }
        this.target = list
    }

    /**
     * Decodes the Base64 text with default flags, loads the bytes into a Parcel and rewinds to
     * position 0 so that readColor and readTextUnit start at the first value.
     */
    constructor(string: String) {
        this.kind = 17
        val parcel = Parcel.obtain()
        this.target = parcel
        val bytes = Base64.decode(string, 0)
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
    }

    /**
     * Maps type 0 to 5 onto a content URI, adding appId for types 1, 2 and 4, and returns null at
     * once for any other type. target must be a Context. Only the value column of the first row is
     * read; a null cursor, an empty cursor, a missing column or any exception yields null, and the
     * cursor is closed in every case.
     */
    fun queryIdentifier(type: Int, appId: String?): String? {
        val uri: Uri = when (type) {
            0 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
            1 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId)
            2 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId)
            3 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID")
            4 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + appId)
            5 -> Uri.parse("content://com.vivo.abe.exidentifier/guid")
            else -> return null
        }
        var value: String? = null
        var cursor: Cursor? = null
        try {
            cursor = (target as Context).contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex("value"))
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return")
            }
        } catch (e: Exception) {
            Log.e("VMS_SDK_DB", "return cursor is error")
            value = null
        } finally {
            cursor?.close()
        }
        return value
    }

    /**
     * Returns the spring spec for dimension i from the float constructor's array; an index outside
     * the array throws.
     */
    override fun get(i: Int): FloatAnimationSpec {
        @Suppress("UNCHECKED_CAST")
        return (target as Array<FloatSpringSpec>)[i]
    }

    override fun getItemsCount(): Int {
        return (target as List<*>).size
    }

    /**
     * Gives an empty string instead of null or an exception for an index out of range, such as -1
     * or list.size.
     */
    override fun getItem(i: Int): Any? {
        val list = target as List<*>
        if (i >= 0 && i < list.size) {
            return list[i]
        }
        return ""
    }

    /**
     * Creates an empty EnumSet from a type like EnumSet<Color>: target must be a ParameterizedType
     * whose first argument is a plain Class, so a raw EnumSet or a wildcard argument throws
     * JsonIOException.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Reacts to selection i on the first wheel by giving the second wheel the i-th sub-list and
     * keeping its previous position, clamped to the last index: position 7 with a five-item
     * sub-list becomes 4, and an empty sub-list gives -1.
     */
    override fun onItemSelected(i: Int) {
        val wheelGroup = this.target as WheelGroup<*>
        val mList = wheelGroup.secondItems
        val wheelView = wheelGroup.secondWheel
        if (mList != null) {
            var item = wheelView.currentItem
            if (item >= (wheelGroup.secondItems[i] as List<*>).size - 1) {
                item = (wheelGroup.secondItems[i] as List<*>).size - 1
            }
            wheelView.adapter = MultiAdapter(18, wheelGroup.secondItems[i] as List<*>)
            wheelView.currentItem = item
            // Only when third-level items exist is the clamped position forwarded to the second
            // wheel's listener.
            if (wheelGroup.thirdItems != null) {
                wheelGroup.secondWheelListener.onItemSelected(item)
            }
        }
    }

    /**
     * Fills the payment channel list of the PayFragment in target. It does nothing once the
     * fragment is detached, shows load state 2 for a null or empty result, and otherwise filters
     * the channels, installs them with a header view and shows load state 4.
     */
    override fun onResult(o: Any?) {
        val resultModel = o as ResultModel<*>?
        val payFragment = target as PayFragment
        if (!payFragment.isAdded) {
            return
        }
        if (resultModel == null || resultModel.getList() == null || resultModel.getList().isEmpty()) {
            payFragment.showLoadState(2)
            return
        }
        val list = resultModel.getList()
        val mContext = payFragment.getActivity()
        var installWx = false
        if (mContext != null) {
            try {
                val packageManager = mContext.getPackageManager()
                // getPackageInfo throws when the package is absent, which the catch below treats
                // as not installed.
                if (packageManager != null && packageManager.getPackageInfo("com.tencent.mm", 0) != null) {
                    installWx = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val config = OnlineConfig.getInstance()
        payFragment.getActivity()
        // Reads the setting while holding the config object's lock.
        val messageWe = synchronized(config) {
            config.getString("mmc_pay_weixin_setting", "")
        }
        // These defaults apply when the setting is empty or not valid JSON; a parsed object
        // lacking a key instead gives optBoolean false and optInt 0.
        var isOpen = true
        var forbiddenPrice = 3000

        if (!TextUtils.isEmpty(messageWe)) {
            try {
                val setting = JSONObject(messageWe)
                isOpen = setting.optBoolean("isOpen")
                forbiddenPrice = setting.optInt("price")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Removes channels in place through the iterator, so the fragment keeps the result's own
        // list. Both marked channels are dropped when the package is missing, and also when isOpen
        // is set and basePrice exceeds forbiddenPrice: with the defaults, 3500 drops them and 3000
        // keeps them.
        val iterator = list.listIterator(0)
        while (iterator.hasNext()) {
            val payChannel = iterator.next() as PayChannelModel
            if ("wechat_app" == payChannel.getMark() && !installWx) {
                iterator.remove()
            } else if ("wechat_h5" == payChannel.getMark() && !installWx) {
                iterator.remove()
            } else if (isOpen && payFragment.basePrice > forbiddenPrice && ("wechat_app" == payChannel.getMark() || "wechat_h5" == payChannel.getMark())) {
                iterator.remove()
            }
        }
        payFragment.channels = list as List<PayChannelModel>
        payFragment.channelAdapter = PayChannelAdapter(payFragment.getActivity(), payFragment.channels)
        val view = LayoutInflater.from(payFragment.getActivity())
            .inflate(R.layout.pay_list_item_header, payFragment.payList, false)
        // The header counts as a list row, so positions passed to the adapter's click listener
        // include it.
        payFragment.payList.addHeaderView(view)
        payFragment.payList.setAdapter(payFragment.channelAdapter)
        payFragment.payList.setOnItemClickListener(payFragment.channelAdapter)
        payFragment.channelAdapter!!.listener = PayChannelSelector(payFragment)
        payFragment.showLoadState(4)
    }

    /**
     * add and remove both require an attached node; an unattached node is reported through
     * Preconditions before the set is touched.
     */
    internal fun add(node: LayoutNode) {
        if (!node.isAttached) {
            Preconditions.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        @Suppress("UNCHECKED_CAST")
        (target as SortedSet<LayoutNode>).add(node)
    }

    internal fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            Preconditions.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        @Suppress("UNCHECKED_CAST")
        return (target as SortedSet<LayoutNode>).remove(node)
    }

    /**
     * Unpacks the limit, requires both parts above zero, so NaN or zero fails too, then asks the
     * tracker and packs the result with x bits in the high half and y bits masked into the low
     * half; the mask keeps a negative y's sign extension from overwriting x.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as VelocityTracker
        // x is packed in the high 32 bits and y in the low 32, both as float bits.
        val maximum = Velocity(Float.fromBits((maximumVelocity shr 32).toInt()), Float.fromBits(maximumVelocity.toInt()))
        if (!(maximum.x > 0.0f) || !(maximum.y > 0.0f)) {
            Preconditions.throwIllegalState("maximumVelocity should be a positive value. You specified=" + maximum)
        }
        val velocity = tracker.calculateVelocity(maximum)
        return (velocity.x.toRawBits().toLong() shl 32) or (velocity.y.toRawBits().toLong() and 4294967295L)
    }

    fun clipPath(path: Path) {
        (target as DrawContext).canvas.clipPath(path)
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (target as DrawContext).canvas.clipRect(left, top, right, bottom, ClipOp(clipOp))
    }

    fun translate(dx: Float, dy: Float) {
        val drawContext = target as DrawContext
        drawContext.canvas.translate(dx, dy)
    }

    /**
     * Rotates by f about the pivot packed in l, x in the high 32 bits and y in the low: for pivot
     * (10, 20) it translates by (10, 20), rotates and translates by (-10, -20).
     */
    fun rotateAroundPivot(f: Float, l: Long) {
        val canvas = (target as DrawContext).canvas
        val i = (l shr 32).toInt()
        val intBitsToFloat = Float.fromBits(i)
        val i2 = (l and 4294967295L).toInt()
        canvas.translate(intBitsToFloat, Float.fromBits(i2))
        canvas.rotate(f)
        canvas.translate(-Float.fromBits(i), -Float.fromBits(i2))
    }

    /**
     * Scales by f horizontally and f2 vertically about the pivot packed in l, moving to the pivot
     * and back the same way as rotateAroundPivot.
     */
    fun scaleAroundPivot(f: Float, f2: Float, l: Long) {
        val canvas = (target as DrawContext).canvas
        val i = (l shr 32).toInt()
        val intBitsToFloat = Float.fromBits(i)
        val i2 = (l and 4294967295L).toInt()
        canvas.translate(intBitsToFloat, Float.fromBits(i2))
        canvas.scale(f, f2)
        canvas.translate(-Float.fromBits(i), -Float.fromBits(i2))
    }

    /**
     * Insets the drawing area by left f, top f2, right f3 and bottom f4: the size shrinks by both
     * insets on each axis and the origin moves by (f, f2). A 100 by 80 area with insets 10, 5, 20,
     * 15 becomes 70 by 60, moved by (10, 5).
     */
    fun translateRect(f: Float, f2: Float, f3: Float, f4: Float) {
        val drawContext: DrawContext = target as DrawContext
        val canvas = drawContext.canvas
        val width = Float.fromBits((drawContext.size.packedValue shr 32).toInt()) - (f3 + f)
        val height = Float.fromBits((drawContext.size.packedValue and 4294967295L).toInt()) - (f4 + f2)
        val l = ((height.toRawBits().toLong() and 4294967295L) or (width.toRawBits().toLong() shl 32))
        // Insets larger than the area make a dimension negative and throw before the size or
        // canvas changes.
        if (!(Float.fromBits((l shr 32).toInt()) >= 0.0f) || !(Float.fromBits((l and 4294967295L).toInt()) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.size = Size(l)
        canvas.translate(f, f2)
    }

    /**
     * Reads a packed long and keeps it when its low six bits are below 16; otherwise those bits
     * are raised by one with the higher bits kept, so low bits 20 become 21.
     */
    fun readColor(): Long {
        val readLong = (target as Parcel).readLong()
        val lowBits = 0x3fL and readLong
        if (lowBits < 16L) {
            return readLong
        }
        return readLong and 0x3fL.inv() or (lowBits + 1L)
    }

    fun readTextUnit(): Long {
        val parcel = target as Parcel
        val readByte = parcel.readByte()
        // Byte 1 maps to 1 shl 32 and byte 2 to 2 shl 32. Any other byte gives type 0, which
        // returns TextUnit.Unspecified without reading a float. The writer must therefore omit the float in
        // that case, or every later read shifts.
        val type: Long = if (readByte.toInt() == 1) {
            4294967296L
        } else if (readByte.toInt() == 2) {
            8589934592L
        } else {
            0L
        }
        if (type == 0L) {
            return TextUnit.Unspecified.packedValue
        }
        // Reads the float only for a known type and packs it together with the type.
        return TextUnit(parcel.readFloat(), TextUnitType(type)).packedValue
    }

    /**
     * A null manager only logs a warning and drops the action; otherwise the action joins the
     * queue in target, which must be an ActionQueue.
     */
    fun enqueueAction(manager: FragmentManager?, action: Action) {
        if (manager == null) {
            Log.w("Fragmentation", "FragmentManager is null, skip the action!")
            return
        }
        (target as ActionQueue).enqueue(action)
    }

    /**
     * Only kind 5 prints the wrapped node set's contents.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> (target as SortedSet<*>).toString()
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun isFlaggedInHierarchy(fragment: ISupportFragment?): Boolean {
            // Walks up from fragment through its parents and stops at the first whose
            // onBackPressedSupport returns true, or after a fragment with no parent; each parent
            // must also be an ISupportFragment for the cast to work.
            return fragment != null && (fragment.onBackPressedSupport() || isFlaggedInHierarchy((fragment as Fragment).parentFragment as ISupportFragment?))
        }

        @JvmStatic
        fun getOrCreateArguments(fragment: WebBrowserFragment): Bundle {
            val arguments = fragment.getArguments()
            if (arguments != null) {
                return arguments
            }
            val bundle = Bundle()
            fragment.setArguments(bundle)
            return bundle
        }

        @JvmStatic
        fun warnIfStateSaved(manager: FragmentManager?, action: String) {
            var stateSaved = false
            if (manager is FragmentManager) {
                try {
                    // Only real managers are checked. A failure while checking counts as not saved.
                    stateSaved = manager.isStateSaved
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (stateSaved) {
                AfterSaveStateTransactionWarning(action)
                Fragmentation.getDefault()
            }
        }

        @JvmStatic
        fun insertTransaction(fragmentManager: FragmentManager, action: ISupportFragment?, fragment: WebBrowserFragment, tag: String?, isRoot: Boolean, type: Int) {
            val supportFragmentManager = fragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            val isSingleTask = type == 0 || type == 1 || type == 2 || type == 3
            val topFragment = action as Fragment?
            val argument = getOrCreateArguments(fragment)
            argument.putBoolean("fragmentation_arg_replace", !isSingleTask)
            if (isSingleTask) {
                transaction.setTransition(4097)
            } else {
                argument.putInt("fragmentation_arg_root_status", 1)
            }
            if (action == null) {
                // getInt gives 0 when no container id was stored.
                transaction.replace(argument.getInt("fragmentation_arg_container"), fragment, tag)
                if (!isSingleTask) {
                    transaction.setTransition(4097)
                    argument.putInt("fragmentation_arg_root_status", 1)
                }
            } else if (isSingleTask) {
                transaction.add(action.getSupportDelegate().mContainerId, fragment, tag)
                if (!(type == 2 || type == 3)) {
                    // topFragment is the same object as action, which is non-null in this branch.
                    transaction.hide(topFragment!!)
                }
            } else {
                transaction.replace(action.getSupportDelegate().mContainerId, fragment, tag)
            }
            if (!(isRoot || type == 11)) {
                transaction.addToBackStack(tag)
            }
            warnIfStateSaved(supportFragmentManager, "commit()")
            transaction.commitAllowingStateLoss()
        }
    }
}
