/*
 * Gathers unrelated routines behind one class. Instances answer several callback interfaces: most
 * members do nothing or give fixed answers, the download callbacks log fixed tags, and construct
 * builds an empty container chosen by kind. The companion holds the rest: graphics-layer modifier
 * builders, a vector copy, cursor coordinates for a text offset, alpha scaling, push and pop on an
 * integer max heap, a lazy grid's average item size, and a pay logging chain whose one shared
 * logger is built by initPayLogger, fed by the log functions and parsePayResult, and sent and
 * cleared by uploadLog, in that order.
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
import androidx.collection.u_2
import androidx.compose.animation.core.o_2
import androidx.compose.runtime.internal.m_2
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.graphics.y0_2
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.h_2
import androidx.compose.ui.text.f0_2
import androidx.compose.ui.text.j_2
import androidx.core.view.r0_2
import app.suppress.SuppressHandler
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import config.ConfigReader
import device.DeviceIdProvider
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
import kotlin.reflect.p_2
import lifecycle.LifecycleAware
import oms.mmc.util.LogUtil
import androidx.core.math.MathUtils
import search.ParagraphSearch
import androidx.compose.ui.unit.IntRect

/**
 * The library code that R8 merged into AppHelper (Compose text, graphics and collection internals,
 * Gson's object constructor, the pay SDK's logger and downloader callbacks). Left out of the build:
 * its obfuscated library types have no public counterpart to point at.
 *
 * kind only decides what construct() returns, 13 giving an ArrayDeque and every other value a
 * LinkedTreeMap; the other overrides ignore it.
 */
class AppHelperLibraryParts(val kind: Int) : r0_2,
    coil.request.d_2, com.drakeet.multitype.d_2, ObjectConstructor<Any>, DownloadListener, LifecycleAware {
    /**
     * Both a and c do nothing.
     */
    override fun a() {}

    override fun c() {}

    /**
     * Gives 0 whatever position and item are passed.
     */
    override fun d(position: Int, item: Any?): Int {
        return 0
    }

    /**
     * Always true, whatever kind holds.
     */
    override fun e(): Boolean {
        return true
    }

    /**
     * taskId is ignored; only the fixed tag and event name are logged, so overlapping tasks cannot
     * be told apart in the log.
     */
    override fun onStart(taskId: Int) {
        LogUtil.log("actionTestLog", "onStart")
    }

    /**
     * Each call makes a new empty instance, so no two callers share one container.
     */
    override fun construct(): Any {
        return if (kind != 13) LinkedTreeMap<Any, Any>() else ArrayDeque<Any>()
    }

    override fun onProgress(progress: Int) {
        // Only these four exact values are logged, so a progress that jumps past 10, 20, 30 or 40
        // leaves no entry for that step.
        if (progress == 10 || progress == 20 || progress == 30 || progress == 40) {
            LogUtil.log("actionTestLog", "onProgress$progress")
        }
    }

    /**
     * Logged once per stop, whatever taskId is.
     */
    override fun onStop(taskId: Int) {
        LogUtil.log("actionTestLog", "onStop")
    }

    override fun shutdown() {
    }

    companion object {
        /**
         * One logger for the whole process, shared by every instance; null means logging is off
         * until initPayLogger runs again.
         */
        var logger: BaseDataAwaitKt? = null

        /**
         * Same call as withGraphicsLayerShape, but with a null shape and its own mask.
         */
        fun withGraphicsLayer(modifier: h_2): h_2 {
            // The mask leaves every other layer property at its default.
            return h0_2.c(modifier, 0.0f, 0.0f, null, 520191)
        }

        /**
         * Copies the vector and the elements of the vector into a new vector.
         */
        fun copyVector(
            vector: o_2
        ): o_2 {
            val newContainer = vector.c()
            repeat(newContainer.b()) { index ->
                newContainer.e(vector.a(index), index)
            }
            return newContainer
        }

        fun getCursorOffset(
            textLayoutState: f0_2,
            offset: Int,
            preferPrevious: Boolean,
            isRtl: Boolean,
        ): Long {
            // Layout and painter size are read once from textLayoutState; the size supplies both
            // clamp bounds below.
            val layout = textLayoutState.b
            val textFieldPainterSize = textLayoutState.c
            val line = layout.d(offset)
            if (line >= layout.f) {
                // Offset lies past the last line: no cursor position.
                return 9205357640488583168L
            }

            // preferPrevious differing from isRtl checks at offset itself, otherwise at offset −
            // 1, clamped so offset 0 still reads index 0.
            val usePrimaryDirection = textLayoutState.a(
                if (preferPrevious && !isRtl || !preferPrevious && isRtl) {
                    offset
                } else {
                    max(offset - 1, 0)
                }
            ) == textLayoutState.i(offset)

            val paragraphInfos = layout.h
            layout.l(offset)
            // An offset equal to the text length is sent to the last paragraph rather than
            // searched for.
            val paragraphInfo = paragraphInfos[
                if (offset == layout.a.a.b.length) {
                    p_2.y(paragraphInfos)
                } else {
                    ParagraphSearch.findIndex(offset, paragraphInfos)
                }] as j_2
            val paragraphTextLayout = paragraphInfo.a
            val paragraphOffset = paragraphInfo.d(offset)
            // A matching direction reads the primary horizontal position, otherwise the secondary
            // one, both at paragraphOffset.
            val primaryHorizontal = with(paragraphTextLayout.d) {
                if (usePrimaryDirection) {
                    getPrimaryHorizontal(paragraphOffset, false)
                } else {
                    getSecondaryHorizontal(paragraphOffset, false)
                }
            }

            // align cursor to boundary if it's out of bounds
            val horizontal = MathUtils.clamp(
                primaryHorizontal, 0f, (textFieldPainterSize shr 32).toInt().toFloat()
            )

            // The top y coordinate of the line that contains [offset].
            val lineTop = layout.b(line)

            // align cursor to boundary if it's out of bounds
            val top = MathUtils.clamp(lineTop, 0f, (textFieldPainterSize and 0xFFFFFFFFL).toInt().toFloat())

            // Returns x in the upper half and y in the lower half, the layout packFloats produces.
            return packFloats(horizontal, top)
        }

        fun scaleColorAlpha(scale: Float, color: Long): Long =
            if (!scale.isNaN() && scale < 1.0f) {
                z_2.b(z_2.d(color) * scale, color)
            } else {
                color
            }

        /**
         * Pops the top element from a max heap, removing every copy of that value.
         */
        fun pollHeapMax(heap: u_2): Int {
            val size = heap.b
            // Read before the loop, so the value returned is the top the heap had on entry.
            val result = heap.a(0)
            // Repeats while the top still equals result, so every copy of the maximum is removed,
            // not just one.
            while (heap.b != 0 && heap.a(0) == result) {
                // Move the last to top and remove it.
                heap.g(0, heap.b())
                heap.f(heap.b - 1)
                // Heapify
                val minArrangeIndex = heap.b.ushr(1)
                var index = 0
                while (index < minArrangeIndex) {
                    var value = heap.a(index)
                    // Left child of i is 2i + 1; for i = 1 that is 3, with the right child at 4.
                    var childIndex = (index + 1).shl(1) - 1
                    var childValue = heap.a(childIndex)
                    // The right child is only read while childIndex + 1 is below b, and wins only
                    // when strictly larger, so ties go to the left child.
                    if ((childIndex + 1) < heap.b) {
                        val rightChildValue = heap.a(childIndex + 1)
                        if (rightChildValue > childValue) {
                            childIndex++
                            childValue = rightChildValue
                        }
                    }
                    // Stops at the first position whose larger child is not above value; equal
                    // values never swap.
                    if (childValue > value) {
                        // Elements swap
                        heap.g(index, childValue)
                        heap.g(childIndex, value)
                        index = childIndex
                    } else {
                        break
                    }
                }
            }
            return result
        }

        /**
         * Pushes [value] onto a max heap unless it is already at the top or at the end.
         */
        fun pushHeapMax(heap: u_2, value: Int) {
            // Only the top and the last element are checked, so a duplicate elsewhere in the heap
            // can still be pushed.
            if (heap.b != 0 && (heap.a(0) == value || heap.a(heap.b - 1) == value)) {
                return
            }
            // index starts at the old b, taken before c(value) is called.
            var index = heap.b
            heap.c(value)
            // Sift up
            while (index > 0) {
                // Parent of i is (i + 1) / 2 − 1; both 3 and 4 map to 1.
                val parentIndex = ((index + 1) ushr 1) - 1
                val parentValue = heap.a(parentIndex)
                // A value equal to its parent stops here, so equal values never climb past each
                // other.
                if (value <= parentValue) {
                    break
                }
                // Each larger parentValue moves down into index and value is written once at the
                // end; pushing 8 under parents 5 and then 9 moves 5 down and puts 8 where 5 was.
                heap.g(index, parentValue)
                index = parentIndex
            }
            heap.g(index, value)
        }

        fun averageItemSize(lazyGridState: androidx.compose.foundation.lazy.u_2): Int {
            val visibleItems = lazyGridState.f()
            // Empty returns 0 before the division below could divide by zero.
            if (visibleItems.isEmpty()) return 0
            var sumOfUsedItems = 0
            val firstItemSize = visibleItems.size
            repeat(firstItemSize) { i ->
                sumOfUsedItems += visibleItems[i].a()
            }
            // Integer division truncates: sizes 100, 101 and 101 give 302 / 3 = 100 before e() is
            // added.
            val averageItemSize = sumOfUsedItems / visibleItems.size
            // e() is added after the truncating division, so it counts once rather than per item.
            return averageItemSize + lazyGridState.e()
        }

        fun parsePayResult(result: String): HashMap<String, String> {
            val status = com.alipay.sdk.app.k.b(com.alipay.sdk.app.k.CANCELED.a())
            // The cancel map is built first so it is ready as the fallback when parsing throws.
            val cancel = HashMap<String, String>()
            cancel["resultStatus"] = Integer.toString(status.a())
            cancel["memo"] = status.b()
            cancel["result"] = ""
            // Any Throwable from parseResultMap, not only parse errors, yields the cancel map, and
            // it is logged only when a logger is set.
            try {
                return parseResultMap(result)
            } catch (e: Throwable) {
                logError("biz", "FormatResultEx", e)
            }
            return cancel
        }

        fun initPayLogger(activity: Activity?) {
            // Runs once until uploadLog clears logger; the new instance is assigned only at the
            // end, so a failure partway leaves logger null.
            if (logger != null) return
            val logger = BaseDataAwaitKt()
            logger.records = ""
            val appContext: Context? = activity?.applicationContext
            val userId = "123456789"
            // The timestamp field joins userId and the current time in the default time zone,
            // comma separated.
            logger.timestamp = userId + "," + SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(
                    Date()
                )
            // Both stay "-" when activity is null; if getPackageInfo throws, pkg already holds the
            // package name while version falls back, and a null versionName is written as the text
            // null.
            var pkg = "-"
            var version: String? = "-"
            try {
                if (appContext != null) {
                    val applicationContext = appContext.applicationContext
                    pkg = applicationContext.packageName
                    val info =
                        applicationContext.packageManager.getPackageInfo(pkg, 0)
                    version = info.versionName
                }
            } catch (ignored: Throwable) {
                // A failed package lookup keeps "-" in place of the version.
                version = "-"
            }
            // Five comma fields: package, version and three "-" fields.
            logger.appInfo = "$pkg,$version,-,-,-"
            logger.sdkInfo =
                "android,3," + BaseDataAwaitKt.escape("15.6.8") + "," + BaseDataAwaitKt.escape(
                    "h.a.3.6.8"
                ) + ",com.alipay.mcpay,5.0,-,-,-"
            logger.deviceInfo =
                BaseDataAwaitKt.escape(ConfigReader.from(DeviceIdProvider.getInstance().context).value) + "," +
                    BaseDataAwaitKt.escape(
                        DeviceIdProvider.getInstance().getDeviceId()
                    ) + ",-,-,-"
            var locale = ""
            try {
                // Without a context, or on any failure, locale stays empty.
                locale = appContext?.resources?.configuration?.locale?.toString() ?: ""
            } catch (ignored: Throwable) {
            }
            val sysLang = BaseDataAwaitKt.escape(locale)
            val sysExt = "android"
            val sysVersion = BaseDataAwaitKt.escape(Build.VERSION.RELEASE)
            val deviceModel = BaseDataAwaitKt.escape(Build.MODEL)
            val screen = BaseDataAwaitKt.escape(
                m_2.b(appContext).c()
            )
            val mem = BaseDataAwaitKt.escape(
                m_2.d(appContext).b()
            )
            val mem2 = BaseDataAwaitKt.escape(
                m_2.b(appContext).e()
            )
            // Ten comma fields in fixed order; gw is a literal, not a variable.
            logger.systemInfo =
                "$sysLang,$sysExt,$sysVersion,$deviceModel,-,$screen,$mem,gw,$mem2,-"
            logger.networkInfo = "-"
            logger.carrierInfo = "-"
            logger.remark = "-"
            this.logger = logger
        }

        fun logInfo(source: String, event: String, msg: String) {
            // Does nothing until initPayLogger has set logger.
            logger?.record(source, event, msg, "-")
        }

        /**
         * Records the full stack trace text as the message under the given event name.
         */
        fun logError(source: String, event: String, t: Throwable) {
            logger?.record(source, event, BaseDataAwaitKt.stackTrace(t), "-")
        }

        /**
         * Uses the throwable's simple class name as the event, such as IllegalStateException.
         */
        fun logException(source: String, t: Throwable) {
            logger?.record(
                source,
                t.javaClass.simpleName,
                BaseDataAwaitKt.stackTrace(t), "-"
            )
        }

        fun addSuppressedException(
            e: Throwable,
            eSuppression: Throwable
        ) {
            // A throwable cannot suppress itself; Throwable.addSuppressed rejects that with
            // IllegalArgumentException.
            if (e !== eSuppression) {
                SuppressHandler.implementation.addSuppressed(e, eSuppression)
            }
        }

        /**
         * Synchronized so two callers cannot upload the same report or clear logger under each
         * other.
         */
        @Synchronized
        fun uploadLog(context: Context?, result: String) {
            // With no logger there is nothing to send, and the call returns at once.
            val cur = logger ?: return
            val logText = cur.buildReport(result)
            val logInfo = com.lzy.okgo.request.base.a_2(
                4,
                context,
                logText,
                false
            )
            // The upload runs on a new thread, so this returns before it finishes, with the report
            // text already built.
            Thread(logInfo).start()
            // Cleared after the upload starts, so logging stops until initPayLogger builds a fresh
            // instance.
            logger = null
        }

        fun withGraphicsLayerShape(
            modifier: h_2,
            shape: y0_2
        ): h_2 {
            // Same call as withGraphicsLayer, here passing shape with a different mask.
            return h0_2.c(modifier, 0.0f, 0.0f, shape, 518143)
        }
    }
}
