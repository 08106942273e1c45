/*
 * A single one-argument function object that does one of many unrelated jobs, chosen by the number
 * in a, on the two values held in b and c. Each constructor fixes a, b and c once. invoke then
 * casts b, c and the call's argument to the types its branch expects, and either returns Unit or
 * returns a built value such as a t1_2, a transition result or an empty string. Nothing is
 * reassigned, so one instance always repeats the same branch on the same captured pair, and only
 * argument changes between calls. A kind with no case of its own, such as 16, any number above 22
 * or any negative number, takes the last branch, which casts b and c to the mood-record binder and
 * its item.
 */
package androidx.compose.animation.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.o2_2
import androidx.compose.runtime.q2_2
import androidx.compose.runtime.s2_2
import androidx.compose.ui.graphics.Path
import ui.binding.MarriageRecordBinding
import ui.binding.NicknameEditBinding
import com.talvavan.pay.model.RecordModel
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToast
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.sj.heartlandx.ui.activity.MarriageRecordActivity
import com.sj.heartlandx.ui.binder.CalendarDayBinder
import com.sj.heartlandx.ui.binder.CalendarMonthBinder
import com.sj.heartlandx.ui.binder.CalendarMoodRecordLineBinder
import com.sj.heartlandx.ui.dialog.NicknameEditDialog
import com.sj.heartlandx.ui.vm.DialogCallback
import com.sj.heartlandx.ui.vm.OrdersVm
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.r_2

/**
 * The kinds of o1_2 that no app code builds: Compose library code R8 merged into it (transitions,
 * text links and layout, snapshot observers, padding placement) and app bodies whose screens now
 * do the work themselves (record adapter, nickname dialog, calendar day/month/mood clicks). Left
 * out of the build: the library keeps the members they touch internal, and the app members they
 * name are gone.
 */
class o1_2LibraryCases : Function1<Any?, Any?> {
    /**
     * Branch number read by invoke on every call; the constructor fixes it and nothing reassigns
     * it.
     */
    @JvmField
    val a: Int
    /**
     * b and c hold the values a branch works on, and their real types are known only through the
     * casts in invoke. A pairing that does not match a therefore raises ClassCastException when
     * invoked, not when the object is built.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?

    constructor(linkScope: TextLinkScope, range: androidx.compose.ui.text.b_2.c_2, linkState: androidx.compose.foundation.text.i1_2) {
        // This constructor always selects branch 8. The range goes into b and the link state into
        // c.
        a = 8
        b = range
        c = linkState
    }

    /**
     * argument is the per-call input. Branches 2, 4, 6, 7, 8, 9, 10, 12, 13, 14, 15, 18 and 22
     * cast it or pass it on, while the rest ignore it and act only on b and c.
     */
    override fun invoke(argument: Any?): Any? {
        when (a) {
            0 -> {
                val transitionState = b as u1_2
                val scope = c as kotlinx.coroutines.a0_2
                // The thread is read at call time, so q1_2 gets whichever thread runs invoke, not
                // the one that built this object. The observer reaches q before TransitionKt.a
                // computes the returned value.
                val thread = Thread.currentThread()
                val observer = androidx.compose.runtime.snapshots.x_2(q1_2(thread, 0, scope))
                (transitionState as SeekableTransitionState<*>).q(observer)
                return TransitionKt.a(transitionState)
            }
            1 -> {
                val transition = b as Transition<*>
                // Nothing is drawn or changed here: the result is a new t1_2 built from the
                // transition, the number 0 and c, and the argument is unused.
                return t1_2(transition, 0, c)
            }
            2 -> {
                val path = b as Path
                val brush = c as androidx.compose.ui.graphics.u_2
                val drawScope = argument as androidx.compose.ui.graphics.drawscope.b_2
                // U1 runs on the draw scope before anything is drawn. On every call, the path and
                // brush captured at construction are then passed with that same scope to d_2.b0.
                drawScope.U1()
                androidx.compose.ui.graphics.drawscope.d_2.b0(drawScope, path, brush, 0.0f, null, null, 60)
                return Unit
            }
            3 -> {
                val interactionSource = b as androidx.compose.foundation.interaction.h_2
                val interaction = c as androidx.compose.foundation.interaction.f_2
                // argument is not used, so the same interaction object goes to the source's b on
                // every call.
                interactionSource.b(interaction)
                return Unit
            }
            4 -> {
                // The node's s, o and p are read when placement runs, not when this object is
                // built, so later changes to the node take effect on the next placement.
                val paddingNode = b as androidx.compose.foundation.layout.l1_2
                val placeable = c as androidx.compose.ui.layout.e1_2
                val placementScope = argument as androidx.compose.ui.layout.e1_2.a_2
                // The s flag chooses which placement call is used. Both place at the o and p
                // offsets after converting them with w1.
                if (paddingNode.s) {
                    androidx.compose.ui.layout.e1_2.a_2.n(placementScope, placeable, placementScope.w1(paddingNode.o), placementScope.w1(paddingNode.p))
                } else {
                    placementScope.g(placeable, placementScope.w1(paddingNode.o), placementScope.w1(paddingNode.p), 0f)
                }
                return Unit
            }
            5 -> {
                val owner = b as n2_2
                val view = c as View
                // owner.a receives the view first. After that, the returned t1_2 is built from the
                // same owner and view with the number 1.
                owner.a(view)
                return t1_2(owner, 1, view)
            }
            6 -> {
                val linkScope = b as TextLinkScope?
                val onTextLayout = c as Function1<Any?, Any?>?
                val layoutResult = argument as androidx.compose.ui.text.f0_2
                // The scope stores the newest layout before the caller's callback runs. Both the
                // scope and the callback may be null.
                if (linkScope != null) {
                    (linkScope.a as s2_2).setValue(layoutResult)
                }
                onTextLayout?.invoke(layoutResult)
                return Unit
            }
            7 -> {
                val measurables = b as List<*>
                val measurePolicy = c as androidx.compose.foundation.text.j1_2
                val placementScope = argument as androidx.compose.ui.layout.e1_2.a_2
                // v_2.e gets the measurables and measurePolicy.a. Each entry of its result is read
                // as a pair of a placeable and an optional position function.
                val placeables = androidx.compose.foundation.text.v_2.e(measurables, measurePolicy.a)
                // A null result places nothing. An entry without a position function is placed at
                // offset 0.
                if (placeables != null) {
                    val size = placeables.size
                    for (index in 0 until size) {
                        val pair = placeables[index] as Pair<*, *>
                        val placeable = pair.component1() as androidx.compose.ui.layout.e1_2
                        // The position function is called anew on each placement, so each pass
                        // uses the position current at that moment. The a field of its j_2 result
                        // is the offset passed to l.
                        val position = pair.component2() as Function0<*>?
                        androidx.compose.ui.layout.e1_2.a_2.l(placementScope, placeable,
                            if (position != null) (position.invoke() as e1.j_2).a else 0L)
                    }
                }
                return Unit
            }
            8 -> {
                val range = b as androidx.compose.ui.text.b_2.c_2
                // The flags are read from the link state at call time, so each rebuild uses the
                // bits that are set at that moment.
                val flags = (c as androidx.compose.foundation.text.i1_2).b
                val annotatorScope = argument as androidx.compose.foundation.text.m1_2
                val annotation = range.a as androidx.compose.ui.text.g_2
                // Merge the base style with the styles of each active interaction state
                val baseStyle = annotation.a()?.a
                // Bits 1, 2 and 4 of the flags turn on the focused, hovered and pressed styles.
                // Each step merges the previous result with the next style, so the base style
                // carries through even when a bit is off. For example, flags 5 merge base with
                // focused, skip hovered, then merge pressed on top.
                var focusedStyle = if (((flags as q2_2).y() and 1) != 0) annotation.a()?.b else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle = if (((flags as q2_2).y() and 2) != 0) annotation.a()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                val pressedStyle = if (((flags as q2_2).y() and 4) != 0) annotation.a()?.d else null
                // When every earlier style is null, the pressed style alone (or null) is used.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle
                // A new flag starts false on each call and goes into a0_2 with the number 1, the
                // range and the merged style. The result of annotatorScope.a.b then replaces
                // annotatorScope.b, dropping its earlier value.
                val applied = Ref.BooleanRef()
                annotatorScope.b = annotatorScope.a.b(androidx.compose.foundation.text.a0_2(1, applied, range, mergedStyle))
                return Unit
            }
            9 -> {
                val linkScope = b as TextLinkScope
                val range = c as androidx.compose.ui.text.b_2.c_2
                val graphicsLayer = argument as androidx.compose.ui.graphics.i0_2
                val text = linkScope.b
                val layoutState = linkScope.a
                val current = (layoutState as s2_2).getValue() as androidx.compose.ui.text.f0_2?
                val layoutText = current?.a?.a
                val linkPath: androidx.compose.ui.graphics.k?
                if (text == layoutText) {
                    val layoutResult = (layoutState as s2_2).getValue() as androidx.compose.ui.text.f0_2?
                    if (layoutResult != null) {
                        val paragraph = layoutResult.b
                        // A range that falls outside the laid-out text yields null, and then no
                        // shape is set.
                        val visibleRange = TextLinkScope.c(range, layoutResult)
                        if (visibleRange != null) {
                            val end = visibleRange.c
                            val start = visibleRange.b
                            // j gives the path from start to end. The path is then shifted so that
                            // the link's left and top become the layer's origin.
                            linkPath = layoutResult.j(start, end)
                            val startBox = layoutResult.b(start)
                            // The end is exclusive, so the last character's box sits at end - 1.
                            val lastIndex = end - 1
                            val endBox = layoutResult.b(lastIndex)
                            // The left edge is the smaller left of the first and last boxes only
                            // when both are on the same line. A link that wraps starts at 0 so the
                            // shape can cover every line. For example, boxes at 40 and 10 on one
                            // line give a left of 10.
                            val left = if (paragraph.d(start) == paragraph.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0f
                            // top always comes from the first character's box, even for a wrapped
                            // link. The xor flips the sign bit of both packed floats, so a left of
                            // 10 and a top of 20 move the path by -10 and -20.
                            val top = startBox.b
                            // Moves the path by the negated (left, top) offset packed into one long
                            linkPath.p(((left.toRawBits().toLong() shl 32)
                                    or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L)
                        } else {
                            linkPath = null
                        }
                    } else {
                        linkPath = null
                    }
                } else {
                    linkPath = null
                }
                // Clipping is turned on only together with a shape. Without a path the layer is
                // left unchanged.
                if (linkPath != null) {
                    val shape = o2_2(linkPath)
                    graphicsLayer.c1(shape)
                    graphicsLayer.C(true)
                }
                return Unit
            }
            10 -> {
                // The caller must start firstIndex at -1, because any other start value counts as
                // already set and is never overwritten. lastIndex, by contrast, is overwritten on
                // every match.
                val firstIndex = b as Ref.IntRef
                val lastIndex = c as Ref.IntRef
                val match = argument as kotlin.text.j_2
                // The first match fixes the start once. Every match moves the end to its last
                // index plus one, so after matches at 2..4 and 9..11 the span is 2 to 12 with the
                // end exclusive.
                if (firstIndex.element == -1) {
                    firstIndex.element = match.a().a
                }
                lastIndex.element = match.a().b + 1
                // Every match yields an empty string, whatever its text.
                return ""
            }
            11 -> {
                val onChange = b as Function0<*>
                // Runs onChange on each call and ignores both argument and c.
                onChange.invoke()
                return Unit
            }
            12 -> {
                val changed = b as Set<*>
                val holder = c as androidx.compose.runtime.e1_2
                // Only keys listed in the changed set are looked up.
                if (changed.contains(argument)) {
                    val scopesByKey = holder.b
                    val pending = holder.d
                    // A null from scopesByKey.d means nothing is passed to pending.
                    val entry = scopesByKey.d(argument)
                    if (entry != null) {
                        // An entry is either one value or a set of values. Either way, each value
                        // is passed to pending.d.
                        if (entry is androidx.collection.g0_2<*>) {
                            val elements = entry.b
                            val metadata = entry.a
                            // With fewer than two metadata words, lastGroup is negative and no
                            // slot is visited.
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    // slots is a local copy of the group's word and is shifted
                                    // right one byte per slot below, so metadata itself is never
                                    // changed.
                                    var slots = metadata[group]
                                    // Skip groups whose eight slots are all empty or deleted
                                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Every group before the last scans all 8 slots. The last
                                        // group scans 7, and the loop then stops.
                                        val count = 8 - ((group - lastGroup).inv() ushr 31)
                                        // Take lastGroup 2 as an example. Group 0 gives (-2).inv()
                                        // = 1, which shifts to 0, so count is 8. Group 2 gives
                                        // (0).inv() = -1, which shifts to 1, so count is 7.
                                        for (slot in 0 until count) {
                                            // A control byte below 128 marks an occupied slot.
                                            // Shifting by 8 moves on to the next slot's byte.
                                            if ((slots and 0xffL) < 128L) {
                                                // The element index is group times 8 plus slot,
                                                // which is the same position the control byte had in
                                                // its group. Each occupied value is cast to r_2
                                                // before it is passed on.
                                                pending.d(elements[(group shl 3) + slot] as r_2<Unit>)
                                            }
                                            slots = slots shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    // A group skipped by the mask test still reaches this check,
                                    // so the loop also ends here when the last group holds no
                                    // occupied slot.
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            // A single entry that is not a g0_2 goes to pending.d directly.
                            pending.d(entry as r_2<Unit>)
                        }
                    }
                }
                return Unit
            }
            13 -> {
                // readSet may be null, in which case only the observer records the read.
                val observer = b as androidx.compose.runtime.x_2
                val readSet = c as androidx.collection.g0_2<Any?>?
                observer.t(argument)
                readSet?.d(argument)
                return Unit
            }
            14 -> {
                val first = b as Function1<Any?, Any?>
                val second = c as Function1<Any?, Any?>
                // first always runs before second, both with the same argument.
                first.invoke(argument)
                second.invoke(argument)
                return Unit
            }
            15 -> {
                val range = b as rd.d_2
                val state = c as androidx.compose.runtime.h1
                val offset = argument as Int
                // The stored value is the range start plus the offset. For example, a start of 10
                // and an offset of 3 store 13.
                state.q(range.a + offset)
                return Unit
            }
            17 -> {
                val callback = b as MarriageRecordActivity.RecordAdapter
                val item = c as RecordModel
                // argument is ignored; onItemClick receives the item captured together with the
                // adapter.
                callback.onItemClick.invoke(item)
                return Unit
            }
            18 -> {
                val view = c as View
                val text = argument as String
                val context = view.context
                // onCopied is an a_2 built with the number 3. It receives true only after the clip
                // was set, and false only when the context has no ClipboardManager.
                val onCopied = androidx.compose.runtime.snapshots.a_2(3)
                // With a null context nothing is copied and onCopied is never called. A context
                // without a ClipboardManager reports false.
                if (context != null) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    if (clipboard is ClipboardManager) {
                        // The label is fixed; the copied text is the call's argument.
                        clipboard.setPrimaryClip(ClipData.newPlainText("super_view_copy_label", text))
                        onCopied.invoke(true)
                    } else {
                        onCopied.invoke(false)
                    }
                }
                return Unit
            }
            19 -> {
                val editBinding = b as NicknameEditBinding
                val dialog = c as NicknameEditDialog
                val edit = editBinding.nicknameEdit
                val trimmed = edit.text?.trim()
                // Input that is empty or only whitespace shows the hint as a toast. Otherwise the
                // untrimmed text is submitted under "extra_data".
                if (trimmed != null && trimmed.length != 0) {
                    val bundle = Bundle()
                    bundle.putString("extra_data", edit.text.toString())
                    // onSubmit may be null, and then nothing is submitted. When it is present, it
                    // receives the dialog together with the bundle.
                    dialog.getConfig().onSubmit?.invoke(dialog, bundle)
                } else {
                    // A null hint shows an empty text.
                    showToast(edit.hint ?: "")
                }
                return Unit
            }
            20 -> {
                val dispatcher = b as sd.d_2
                val task = c as n5.b_2
                // The captured task is passed to removeCallbacks on dispatcher.c, and argument is
                // unused.
                dispatcher.c.removeCallbacks(task)
                return Unit
            }
            21 -> {
                val dayBinder = b as CalendarDayBinder
                val item = c as CalendarDayBinder.Item
                // The captured item, not argument, is passed to the binder's animationSpec
                // function.
                dayBinder.animationSpec.invoke(item)
                return Unit
            }
            22 -> {
                val onDayClick = (b as CalendarMonthBinder).animationSpec
                val adapter = c as xe.b_2
                val item = argument as CalendarDayBinder.Item
                // A day outside the current month is forwarded without changing the selection.
                // Otherwise every day is deselected, this one is selected, and all rows are
                // refreshed before the click is forwarded.
                if (!item.getCurrentMonth()) {
                    onDayClick.invoke(item)
                } else {
                    // The safe cast skips entries of adapter.a that are not
                    // CalendarDayBinder.Item, and those entries keep their state.
                    for (element in adapter.a) {
                        (element as? CalendarDayBinder.Item)?.setSelected(false)
                    }
                    item.setSelected(true)
                    // The refresh spans every row from 0, so with 35 rows, positions 0 to 34 are
                    // redrawn and the old selection is cleared on screen too.
                    adapter.notifyItemRangeChanged(0, adapter.a.size)
                    // The click is forwarded only after the selection changes, so the callback
                    // sees the day already selected.
                    onDayClick.invoke(item)
                }
                return Unit
            }
            else -> {
                val item = c as CalendarMoodRecordLineBinder.Item
                (b as CalendarMoodRecordLineBinder).callback.invoke(item)
                return Unit
            }
        }
    }

    /**
     * This is the general constructor: kind selects the branch, and first and second become b and
     * c.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        a = kind
        b = first
        c = second
    }

    /**
     * This constructor always selects branch 11, which only calls onChange. The selection state is
     * kept in c.
     */
    constructor(onChange: Function0<*>, selectionState: TextFieldSelectionState, inputState: androidx.compose.foundation.text.input.internal.p0_2) {
        a = 11
        b = onChange
        c = selectionState
    }
}
