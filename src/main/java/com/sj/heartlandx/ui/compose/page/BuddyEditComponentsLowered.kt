/*
 * Composes the buddy edit page through explicit composer calls. Every function takes an i_2
 * composer and a changed bitmask alongside its regular arguments. Each function calls composer.r
 * with a fixed key, folds the results of per-argument checks into changed, and calls c.J; when c.J
 * returns true it builds its layout, otherwise it calls c.A. Every function ends by reading c.x()
 * and, if that is non-null, setting its d to an object built from the same arguments and the
 * incoming changed. BuddyEditPageScreen builds the callbacks, reusing each one from a composer
 * slot unless a change check fires, and passes them to BuddyEditScaffold.
 */
@file:Suppress("UNCHECKED_CAST")

package com.sj.heartlandx.ui.compose.page

import android.view.View

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.text.selection.d2_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.s2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.q_2
import androidx.navigation.NavBackStackEntry

import com.velviria.app.compose.effect.EffectExpansionKt
import com.sj.heartlandx.R
import com.sj.heartlandx.compose.dialog.ConfirmDialog
import com.sj.heartlandx.compose.dialog.LoadingDialog
import com.sj.heartlandx.compose.widget.ToggleSwitch
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.ui.vm.BuddyEditVm
import highlight.Highlighter
import input.AppTextField
import loading.LoadingState
import app.theme4.AppShapes
import app.theme4.ColorScheme
import popup.DialogState
import app.home.ProfileEditState
import app.ui.screen.AppTheme
import titlebar.TitleBar
import unit.TextUnits
import unnamed.PairRestartAction
import unnamed.TripleRestartAction
import app.util4.AppHelper

/**
 * Each function takes composer and changed after its regular arguments, except CheckOption, which
 * takes changed and composer first.
 */
object BuddyEditComponents {

    /**
     * Bit layout of changed: argument k owns bits 1+3k to 3+3k, and each check adds 4 shl 3k when
     * it returns true and 2 shl 3k otherwise. Example: onNicknameChange is argument 4, so it adds
     * 16384 or 8192. Arguments from index 10 onward go into changed3, starting again at bit 1.
     * onDeleteClick is not checked here, so its field holds only what the caller passed.
     */
    fun BuddyEditScaffold(
        loadingState: LoadingState,
        state: ProfileEditState,
        onSubmit: () -> Unit,
        onDeleteClick: () -> Unit,
        onNicknameChange: Function1<*, *>,
        onGenderChange: Function1<*, *>,
        onFirstItemClick: () -> Unit,
        onSecondItemClick: () -> Unit,
        onThirdItemClick: () -> Unit,
        onFourthItemClick: () -> Unit,
        onFifthItemClick: () -> Unit,
        onRemarkChange: Function1<*, *>,
        onBack: () -> Unit,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-982129973)
        val changed1 = changed or (if (c.m(loadingState)) 4 else 2) or (if (c.T(state)) 32 else 16)
        val changed2 = changed1 or (if (c.m(onSubmit)) 256 else 128) or (if (c.m(onNicknameChange)) 16384 else 8192) or
            (if (c.m(onGenderChange)) 131072 else 65536) or (if (c.m(onFirstItemClick)) 1048576 else 524288) or
            (if (c.m(onSecondItemClick)) 8388608 else 4194304) or (if (c.m(onThirdItemClick)) 67108864 else 33554432) or
            (if (c.m(onFourthItemClick)) 536870912 else 268435456)
        val changed3 = (if (c.m(onFifthItemClick)) 4 else 2) or (if (c.m(onRemarkChange)) 32 else 16) or
            (if (c.m(onBack)) 256 else 128)
        // 0x12492493 keeps bit 0 and bit 1+3k of every field in changed2. 306783378 is the value
        // with bit 0 clear and all those bits set, which is exactly what a code of 2 in every
        // field gives. For changed3, the value 146 is 2 | 16 | 128. Example: if c.m(onBack) is
        // true, 256 is added instead of 128, the mask gives 18, and the second argument becomes
        // true.
        if (c.J(changed2 and 1, (0x12492493 and changed2) != 306783378 || (changed3 and 0x93) != 146)) {
            // scaffold with the top bar and the edit content
            androidx.compose.material3.j1_2.a(
                null,
                androidx.compose.runtime.internal.g_2.c(
                    683431559,
                    androidx.compose.foundation.text.contextmenu.provider.a_2(state, 5, onDeleteClick),
                    c
                ),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                androidx.compose.runtime.internal.g_2.c(
                    -1544121060,
                    BuddyEditContent(
                        loadingState, onSubmit, onBack, state, onNicknameChange, onGenderChange,
                        onFirstItemClick, onSecondItemClick, onThirdItemClick, onFourthItemClick,
                        onFifthItemClick, onRemarkChange
                    ),
                    c
                ),
                c,
                805306416,
                509
            )
        } else {
            c.A()
        }
        // ScaffoldRestart receives the incoming changed, not changed2 or changed3.
        val scope = c.x()
        if (scope != null) {
            scope.d = ScaffoldRestart(
                loadingState, state, onSubmit, onDeleteClick, onNicknameChange, onGenderChange,
                onFirstItemClick, onSecondItemClick, onThirdItemClick, onFourthItemClick, onFifthItemClick,
                onRemarkChange, onBack, changed
            )
        }
    }

    /**
     * data uses bits 1-3, isEdit bits 4-6 and viewModel bits 7-9. data is checked only when its
     * field is 0 in the incoming changed, using c.T when bit 3 is clear and c.m when it is set.
     * isEdit is checked only when its field is 0. viewModel is never checked and gets 0x80 when
     * its field is 0.
     */
    fun BuddyEditPageScreen(
        data: BuddyData,
        isEdit: Boolean,
        viewModel: BuddyEditVm?,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-512392637)
        var changed1 = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) c.T(data) else c.m(data)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            changed1 = changed1 or (if (c.e(isEdit)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            changed1 = changed1 or 0x80
        }
        val editVm: BuddyEditVm?
        if (c.J(changed1 and 1, (changed1 and 0x93) != 146)) {
            c.q()
            val changed2: Int
            val vm: BuddyEditVm
            // When bit 0 of the incoming changed is set and c.G() returns false, the passed
            // viewModel is used with !!, which throws if it is null. Otherwise a view model is
            // obtained from the owner. Both paths clear bits 7-9 (0x380) from the mask.
            if ((changed and 1) != 0 && !c.G()) {
                c.A()
                changed2 = changed1 and 0x380.inv()
                vm = viewModel!!
            } else {
                // default view model from the current store owner
                val owner = k2.a_2.a(c)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is androidx.lifecycle.n_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    j2.a_2.a_3.b
                }
                // The view model is requested by the BuddyEditVm class with this owner and these
                // extras. The result is cast, so any other type throws ClassCastException.
                vm = k2.b_2.a(BuddyEditVm::class, owner, extras, c) as BuddyEditVm
                changed2 = changed1 and 0x380.inv()
            }
            // editVm is what ScreenRestart receives: the resolved vm here, or the raw viewModel
            // argument when c.J returned false.
            editVm = vm
            c.S()
            val view = c.W(AndroidCompositionLocals_androidKt.f) as View
            // The owner lookup is called again and cast. An owner that is not a NavBackStackEntry
            // gives null, and that null is what the confirm and back actions capture.
            val entry = k2.a_2.a(c) as? NavBackStackEntry
            // loadingFlow feeds the scaffold's LoadingState, and dialogFlow feeds the loading
            // dialog. stateFlow feeds both the delete message and the scaffold's ProfileEditState.
            val loadingValue = androidx.lifecycle.compose.a_2.a(vm.loadingFlow, c)
            val dialogValue = androidx.lifecycle.compose.a_2.a(vm.dialogFlow, c)
            val stateValue = androidx.lifecycle.compose.a_2.a(vm.stateFlow, c)
            var showDeleteSlot = c.h()
            val empty = i_2.a_2.a
            if (showDeleteSlot == empty) {
                showDeleteSlot = o_2.i(false)
                c.L(showDeleteSlot)
            }
            val showDelete = showDeleteSlot as androidx.compose.runtime.j1_2
            EffectExpansionKt.applyEffect(Unit, true, c, 54, 0)
            // The effect block is rebuilt when c.m(vm) is true, when isEdit's field holds 32, or
            // when data's field holds 4. It is also rebuilt when bit 3 is set and c.m(data) is
            // true; c.m(data) is reached only if dataBits is not 4. The keys passed to g0_2.e are
            // only data and vm, so a change of isEdit alone replaces the stored block without
            // being a key.
            val vmChanged = c.m(vm)
            val isEditBits = changed2 and 0x70
            val dataBits = changed2 and 0xe
            val effectChanged = vmChanged or (isEditBits == 32) or
                (dataBits == 4 || (changed2 and 8) != 0 && c.m(data))
            var effectSlot = c.h()
            if (effectChanged || effectSlot == empty) {
                effectSlot = `BuddyEditPageKt$BuddyEditPageScreen$1$1`(vm, isEdit, data, null)
                c.L(effectSlot)
            }
            val effectBlock = effectSlot as Function2<Any?, Any?, Any?>
            androidx.compose.runtime.g0_2.e(data, vm, effectBlock, c)
            // dialogValue is cast to DialogState, and any other value type throws
            // ClassCastException here.
            LoadingDialog.showLoadingDialog(dialogValue.value as DialogState, null, c, 0)
            // Each branch calls c.U with its own key, and the single c.K after the if follows
            // whichever branch ran.
            if (showDelete.value as Boolean) {
                c.U(-374444268)
                // delete confirmation with the buddy's name highlighted
                val message = Highlighter.highlight(
                    "确定要删除" +
                        (((stateValue.value as ProfileEditState).name as s2_2).value as String) +
                        "的档案吗？",
                    arrayOf(((stateValue.value as ProfileEditState).name as s2_2).value as String),
                    androidx.compose.ui.text.z_2(
                        (c.W(AppTheme.localColors) as ColorScheme).highlight, 0L, q_2.d, null, null, null,
                        null, 0L, null, null, null, 0L, null, null, 65530
                    )
                )
                // The dismiss action depends only on showDelete, so it is built once and has no
                // change check.
                var dismissSlot = c.h()
                if (dismissSlot == empty) {
                    dismissSlot = StateToggleAction(showDelete, 1)
                    c.L(dismissSlot)
                }
                val onDismiss = dismissSlot as () -> Unit
                // The confirm action is rebuilt when c.m(vm) or c.m(entry) is true.
                val confirmChanged = c.m(vm) or c.m(entry)
                var confirmSlot = c.h()
                if (confirmChanged || confirmSlot == empty) {
                    confirmSlot = androidx.compose.foundation.lazy.q_2(2, showDelete, vm, entry)
                    c.L(confirmSlot)
                }
                // 24576 is 6 shl 12, which fills bits 13 and 14 of field 4, the position of the
                // confirm action.
                ConfirmDialog.showConfirmDialog(message, null, null, onDismiss, confirmSlot as () -> Unit, null, c, 24576)
            } else {
                c.U(-378961185)
            }
            c.K()
            val loadingState = loadingValue.value as LoadingState
            val editState = stateValue.value as ProfileEditState
            // onSubmit uses the same tests as the effect block but in a different order: isEdit's
            // field, then c.m(vm), then data.
            val submitChanged = (isEditBits == 32) or c.m(vm) or
                (dataBits == 4 || (changed2 and 8) != 0 && c.m(data))
            var submitSlot = c.h()
            if (submitChanged || submitSlot == empty) {
                submitSlot = BuddySubmitAction(vm, isEdit, data)
                c.L(submitSlot)
            }
            val onSubmit = submitSlot as () -> Unit
            // onDeleteClick depends only on showDelete, so, like the dismiss action, it has no
            // change check.
            var deleteClickSlot = c.h()
            if (deleteClickSlot == empty) {
                deleteClickSlot = StateFlagAction(showDelete, 0)
                c.L(deleteClickSlot)
            }
            val onDeleteClick = deleteClickSlot as () -> Unit
            // Nickname and remark changes use VmValueAction with 1 and 0, and gender uses
            // ForwardingValueAction(1, vm). All three are rebuilt only when c.m(vm) is true.
            val nicknameChanged = c.m(vm)
            var nicknameSlot = c.h()
            if (nicknameChanged || nicknameSlot == empty) {
                nicknameSlot = VmValueAction(vm, 1)
                c.L(nicknameSlot)
            }
            val onNicknameChange = nicknameSlot as Function1<*, *>
            val genderChanged = c.m(vm)
            var genderSlot = c.h()
            if (genderChanged || genderSlot == empty) {
                genderSlot = ForwardingValueAction(1, vm)
                c.L(genderSlot)
            }
            val onGenderChange = genderSlot as Function1<*, *>
            // The item actions that capture view (first, second, fourth and fifth) are rebuilt
            // when c.m(vm) or c.m(view) is true; the third captures only vm. The first and fourth
            // both use ViewAction and are told apart by 0 and 1.
            val firstChanged = c.m(vm) or c.m(view)
            var firstSlot = c.h()
            if (firstChanged || firstSlot == empty) {
                firstSlot = ViewAction(vm, view, 0)
                c.L(firstSlot)
            }
            val onFirstItemClick = firstSlot as () -> Unit
            val secondChanged = c.m(vm) or c.m(view)
            var secondSlot = c.h()
            if (secondChanged || secondSlot == empty) {
                secondSlot = androidx.compose.foundation.f_2(vm, 7, view)
                c.L(secondSlot)
            }
            val onSecondItemClick = secondSlot as () -> Unit
            val thirdChanged = c.m(vm)
            var thirdSlot = c.h()
            if (thirdChanged || thirdSlot == empty) {
                thirdSlot = VmAction(0, vm)
                c.L(thirdSlot)
            }
            val onThirdItemClick = thirdSlot as () -> Unit
            val fourthChanged = c.m(vm) or c.m(view)
            var fourthSlot = c.h()
            if (fourthChanged || fourthSlot == empty) {
                fourthSlot = ViewAction(vm, view, 1)
                c.L(fourthSlot)
            }
            val onFourthItemClick = fourthSlot as () -> Unit
            val fifthChanged = c.m(vm) or c.m(view)
            var fifthSlot = c.h()
            if (fifthChanged || fifthSlot == empty) {
                fifthSlot = androidx.compose.foundation.lazy.layout.d1_2(vm, 10, view)
                c.L(fifthSlot)
            }
            val onFifthItemClick = fifthSlot as () -> Unit
            val remarkChanged = c.m(vm)
            var remarkSlot = c.h()
            if (remarkChanged || remarkSlot == empty) {
                remarkSlot = VmValueAction(vm, 0)
                c.L(remarkSlot)
            }
            val onRemarkChange = remarkSlot as Function1<*, *>
            // Like the confirm action, the back action captures entry and is rebuilt when c.m(vm)
            // or c.m(entry) is true.
            val backChanged = c.m(vm) or c.m(entry)
            var backSlot = c.h()
            if (backChanged || backSlot == empty) {
                backSlot = androidx.compose.foundation.f_2(vm, 8, entry)
                c.L(backSlot)
            }
            // 3072 is 6 shl 9, which fills bits 10 and 11 of field 3, the onDeleteClick field.
            // BuddyEditScaffold does not check onDeleteClick, so bit 10 there comes only from this
            // value, and it is the bit its 0x12492493 test expects.
            BuddyEditScaffold(
                loadingState, editState, onSubmit, onDeleteClick, onNicknameChange, onGenderChange,
                onFirstItemClick, onSecondItemClick, onThirdItemClick, onFourthItemClick, onFifthItemClick,
                onRemarkChange, backSlot as () -> Unit, c, 3072
            )
        } else {
            // When c.J returned false, none of the callbacks is built, and editVm keeps the
            // argument, which may be null.
            c.A()
            editVm = viewModel
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = ScreenRestart(data, isEdit, editVm, changed)
        }
    }

    /**
     * Shows TitleBar with the fixed title and a lambda that captures isEdit and onDismiss. isEdit
     * adds 4 or 2, and onDismiss adds 32 or 16. Under mask 0x13, a result of 18 means both
     * produced the low code and bit 0 is clear. FlagRowRestart is shared with DaylightingRow, and
     * the two are told apart by 0 and 1.
     */
    fun ArchiveEditDialog(
        isEdit: Boolean,
        onDismiss: () -> Unit,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-573447661)
        val changed1 = (if (c.e(isEdit)) 4 else 2) or changed or (if (c.m(onDismiss)) 32 else 16)
        if (c.J(changed1 and 1, (changed1 and 0x13) != 18)) {
            TitleBar.show(
                false,
                androidx.compose.ui.graphics.z_2.g,
                0L,
                "档案编辑",
                androidx.compose.runtime.internal.g_2.c(
                    -701606505,
                    androidx.compose.foundation.text.selection.g_2(isEdit, onDismiss),
                    c
                ),
                null,
                c,
                27696,
                101
            )
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = FlagRowRestart(isEdit, onDismiss, changed, 0)
        }
    }

    /**
     * No argument is checked here; changed is tested as passed, so c.J's second argument rests
     * entirely on the caller's bits for modifier and content. content is invoked inside the column
     * node, after the o_2 calls and before c.R().
     */
    fun ContentCard(
        modifier: h_2,
        content: ComposableLambdaImpl,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-979635896)
        if (c.J(changed and 1, (changed and 0x13) != 18)) {
            // Wrapping order: the caller's modifier is innermost, then the two SizeKt calls, then
            // the clip to cardShape, and then the background in cardBackground.
            val cardModifier = BackgroundKt.b(
                AppHelper.clip(
                    SizeKt.o(SizeKt.c(modifier, 1.0f), 3),
                    (c.W(AppTheme.localShapes) as AppShapes).cardShape
                ),
                (c.W(AppTheme.localColors) as ColorScheme).cardBackground,
                androidx.compose.ui.graphics.t0_2.a
            )
            val columnPolicy = androidx.compose.foundation.layout.s_2.a(d_2.b, b_2.a_2.m, c, 0)
            // column node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, cardModifier)
            val factory = ComposeUiNode.Companion.b
            // This node block repeats in every layout in this file. It reads the hash and local
            // map from the composer and materializes the modifier. When c.w() is null, n2_2.b() is
            // called and a NullPointerException is thrown. It then makes five o_2 calls with
            // ComposeUiNode.Companion f, e, g, h and d in that order, and each block is followed
            // by exactly one c.R().
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, columnPolicy, ComposeUiNode.Companion.f)
            o_2.n(c, localMap, ComposeUiNode.Companion.e)
            o_2.n(c, hashCode, ComposeUiNode.Companion.g)
            o_2.l(c, ComposeUiNode.Companion.h)
            o_2.n(c, materialized, ComposeUiNode.Companion.d)
            content.invoke(c, 6)
            c.R()
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            // PairRestartAction is shared with RemarkField, and the two are told apart by 8 and 9.
            scope.d = PairRestartAction(modifier, content, changed, 8)
        }
    }

    /**
     * nickname adds 32 or 16, isEdit always adds 0x180, singleLine adds 2048 or 1024, and
     * onValueChange adds 16384 or 8192. Bits 1-3 come only from the caller. Because 0x180 always
     * sets bit 7, the isEdit field never makes the 0x2493 test differ from 9362.
     */
    fun NicknameField(
        nickname: String,
        isEdit: Int,
        singleLine: Boolean,
        onValueChange: (String) -> Unit,
        composer: i_2,
        changed: Int
    ) {
        // editValue starts as isEdit and becomes 10 once the row is built. So the object stored at
        // the end gets 10 after a full build, and the incoming isEdit when c.J returned false.
        var editValue = isEdit
        val c = composer.r(-171652768)
        val changed1 = changed or (if (c.T(nickname)) 32 else 16) or 0x180 or
            (if (c.e(singleLine)) 2048 else 1024) or (if (c.m(onValueChange)) 16384 else 8192)
        if (c.J(changed1 and 1, (changed1 and 0x2493) != 9362)) {
            val companion = h_2.a_2.a
            // Built from the same calls and numbers (1.0f, 48f, 12f) as the rows in GenderSelector
            // and DaylightingRow.
            val rowModifier = k1_2.g(SizeKt.e(SizeKt.c(companion, 1.0f), 48f), 12f, 0.0f, 2)
            val alignment = b_2.a_2.k
            val rowPolicy = w1_2.a(d_2.a, alignment, c, 48)
            // row node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, rowModifier)
            val factory = ComposeUiNode.Companion.b
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, rowPolicy, ComposeUiNode.Companion.f)
            o_2.n(c, localMap, ComposeUiNode.Companion.e)
            o_2.n(c, hashCode, ComposeUiNode.Companion.g)
            o_2.l(c, ComposeUiNode.Companion.h)
            o_2.n(c, materialized, ComposeUiNode.Companion.d)
            val colors = AppTheme.localColors
            q2_2.b(
                "昵称", null, (c.W(colors) as ColorScheme).titleText, null, TextUnits.fixedSp(16f, c), q_2.d,
                0L, null, null, 0L, 2, false, 1, 0, null, c, 1572870, 24960, 241578
            )
            val hintColor = (c.W(colors) as ColorScheme).hintText
            val textStyle = androidx.compose.ui.text.i0_2(
                (c.W(colors) as ColorScheme).titleText, TextUnits.fixedSp(15f, c), null, 0L, 0L, 6, 0L, 16744444
            )
            if (!(1.0f > 0.0)) {
                r.a_2.a("invalid weight; must be greater than zero")
            }
            val fieldModifier = androidx.compose.foundation.layout.c1_2(1.0f, true).Y(SizeKt.b)
            // The wrapper is rebuilt only when onValueChange's field holds 16384, its code 4;
            // otherwise the stored ForwardingValueAction(2, onValueChange) is reused.
            val callbackChanged = (changed1 and 0xe000) == 16384
            var callbackSlot = c.h()
            if (callbackChanged || callbackSlot == i_2.a_2.a) {
                callbackSlot = ForwardingValueAction(2, onValueChange)
                c.L(callbackSlot)
            }
            val onChange = callbackSlot as (String) -> Unit
            // The second-to-last int keeps nickname's bits 4-6 in place, matching its position as
            // second argument. It also moves singleLine's bits 10-12 up by 3 into bits 13-15, the
            // fifth-argument field, and adds 0x180c00 on top.
            AppTextField.show(
                fieldModifier, nickname, onChange, b_2.a_2.f, singleLine, "请输入昵称",
                androidx.compose.ui.graphics.z_2(hintColor), textStyle, null, null, false, 0, 0, null, null,
                null, null, c, (changed1 and 0x70) or 0x180c00 or ((changed1 shl 3) and 0xe000), 259616
            )
            WindowInsetsPaddingKt.a(c, SizeKt.m(companion, 4f))
            c.R()
            editValue = 10
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = d2_2(nickname, editValue, singleLine, onValueChange, changed)
        }
    }

    /**
     * gender adds 4 or 2, and onGenderChange adds 32 or 16. Both option actions are rebuilt only
     * when callbackBits is 32. A change of gender alone keeps both actions, and only the two
     * selected flags are recomputed.
     */
    fun GenderSelector(
        gender: String,
        onGenderChange: (String) -> Unit,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-1523895535)
        val changed1 = changed or (if (c.T(gender)) 4 else 2) or (if (c.m(onGenderChange)) 32 else 16)
        if (c.J(changed1 and 1, (changed1 and 0x13) != 18)) {
            val companion = h_2.a_2.a
            val rowModifier = k1_2.g(SizeKt.e(SizeKt.c(companion, 1.0f), 48f), 12f, 0.0f, 2)
            val alignment = b_2.a_2.k
            val rowPolicy = w1_2.a(d_2.a, alignment, c, 48)
            // row node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, rowModifier)
            val factory = ComposeUiNode.Companion.b
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, rowPolicy, ComposeUiNode.Companion.f)
            o_2.n(c, localMap, ComposeUiNode.Companion.e)
            o_2.n(c, hashCode, ComposeUiNode.Companion.g)
            o_2.l(c, ComposeUiNode.Companion.h)
            o_2.n(c, materialized, ComposeUiNode.Companion.d)
            val titleColor = (c.W(AppTheme.localColors) as ColorScheme).titleText
            val size = 16f
            q2_2.b(
                "性别", null, titleColor, null, TextUnits.fixedSp(size, c), q_2.d, 0L, null, null, 0L, 0, false,
                0, 0, null, c, 1572870, 0, 262058
            )
            if (!(1.0f > 0.0)) {
                r.a_2.a("invalid weight; must be greater than zero")
            }
            WindowInsetsPaddingKt.a(c, androidx.compose.foundation.layout.c1_2(1.0f, true))
            val maleSelected = gender == "male"
            val callbackBits = changed1 and 0x70
            val maleChanged = callbackBits == 32
            var maleSlot = c.h()
            val empty = i_2.a_2.a
            if (maleChanged || maleSlot == empty) {
                maleSlot = MaleOptionAction(1, onGenderChange)
                c.L(maleSlot)
            }
            // 48 is 3 shl 4, which fills bits 4 and 5 of field 1, the field CheckOption leaves
            // unchecked.
            CheckOption(48, c, "男", maleSlot as () -> Unit, maleSelected)
            WindowInsetsPaddingKt.a(c, SizeKt.m(companion, size))
            val femaleSelected = gender == "female"
            val femaleChanged = callbackBits == 32
            var femaleSlot = c.h()
            if (femaleChanged || femaleSlot == empty) {
                femaleSlot = FemaleOptionAction(onGenderChange, 0)
                c.L(femaleSlot)
            }
            CheckOption(48, c, "女", femaleSlot as () -> Unit, femaleSelected)
            c.R()
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = androidx.compose.foundation.pager.i_2(gender, onGenderChange, changed, 8)
        }
    }

    /**
     * isSelected adds 4 or 2 and onClick adds 256 or 128, while field 1 is left to the caller.
     * Example with both unchanged and changed = 48: 2 | 48 | 128 = 178, and masked with 0x93 that
     * gives 146, so c.J's second argument is false. A new isSelected value adds 4 instead, the
     * mask yields 144, and the argument becomes true.
     */
    fun CheckOption(
        changed: Int,
        composer: i_2,
        text: String,
        onClick: () -> Unit,
        isSelected: Boolean
    ) {
        val c = composer.r(814177218)
        val changed1 = (if (c.e(isSelected)) 4 else 2) or changed or (if (c.m(onClick)) 256 else 128)
        if (c.J(changed1 and 1, (changed1 and 0x93) != 146)) {
            // The value read from the composer is reused. Only when it equals empty (i_2.a_2.a)
            // does p_2.a(c) supply a new one.
            val remembered = c.h()
            val interactionSource = (if (remembered == i_2.a_2.a) {
                androidx.compose.foundation.p_2.a(c)
            } else {
                remembered
            }) as androidx.compose.foundation.interaction.h_2
            val companion = h_2.a_2.a
            val clickModifier = androidx.compose.foundation.y_2.a(companion, interactionSource, null, onClick)
            val alignment = b_2.a_2.k
            val rowPolicy = w1_2.a(d_2.a, alignment, c, 48)
            // row node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, clickModifier)
            val factory = ComposeUiNode.Companion.b
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, rowPolicy, ComposeUiNode.Companion.f)
            o_2.n(c, localMap, ComposeUiNode.Companion.e)
            o_2.n(c, hashCode, ComposeUiNode.Companion.g)
            o_2.l(c, ComposeUiNode.Companion.h)
            o_2.n(c, materialized, ComposeUiNode.Companion.d)
            val painter: Painter
            // Each painter branch calls c.U with its own key and calls c.K inside that same
            // branch.
            if (isSelected) {
                c.U(1612743266)
                painter = u0.b_2.a(R.drawable.app_check_circle_selected, c, 6)
                c.K()
            } else {
                c.U(1612838436)
                painter = u0.b_2.a(R.drawable.app_check_circle_normal, c, 6)
                c.K()
            }
            val size = 16f
            // The icon's description is text, and its size uses the same 16 as the label's font
            // size.
            androidx.compose.foundation.t0_2.a(painter, text, SizeKt.j(companion, size), null, null, 0.0f, null, c, 440, 120)
            WindowInsetsPaddingKt.a(c, SizeKt.m(companion, 4f))
            q2_2.b(
                text, null, (c.W(AppTheme.localColors) as ColorScheme).valueText, null, TextUnits.fixedSp(size, c),
                q_2.c, 0L, null, null, 0L, 0, false, 0, 0, null, c, 1572870, 0, 262058
            )
            c.R()
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = CheckOptionRestart(isSelected, text, onClick, changed)
        }
    }

    /**
     * remark adds 4 or 2 and onRemarkChange adds 256 or 128, while field 1 comes from the caller.
     * Two nodes are opened: the outer column built with 12 and the inner box. The two c.R() calls
     * at the end follow them, inner first.
     */
    fun RemarkField(
        remark: String,
        onRemarkChange: (String) -> Unit,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-950715621)
        val changed1 = changed or (if (c.T(remark)) 4 else 2) or (if (c.m(onRemarkChange)) 256 else 128)
        if (c.J(changed1 and 1, (changed1 and 0x93) != 146)) {
            val companion = h_2.a_2.a
            val fullWidth = SizeKt.c(companion, 1.0f)
            val spacing = 12f
            val columnModifier = k1_2.e(fullWidth, spacing)
            val arrangement = d_2.b
            val alignment = b_2.a_2.m
            val columnPolicy = androidx.compose.foundation.layout.s_2.a(arrangement, alignment, c, 0)
            // outer column node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, columnModifier)
            val factory = ComposeUiNode.Companion.b
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            o_2.n(c, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            o_2.n(c, localMap, setLocalMap)
            val setHash = ComposeUiNode.Companion.g
            o_2.n(c, hashCode, setHash)
            val reconcile = ComposeUiNode.Companion.h
            o_2.l(c, reconcile)
            val setModifier = ComposeUiNode.Companion.d
            o_2.n(c, materialized, setModifier)
            val colors = AppTheme.localColors
            val titleColor = (c.W(colors) as ColorScheme).titleText
            val titleSize = TextUnits.fixedSp(16f, c)
            val titleWeight = q_2.d
            val gap = 4f
            q2_2.b(
                "备注", k1_2.i(companion, 0.0f, gap, 0.0f, 8f, 5), titleColor, null, titleSize, titleWeight, 0L,
                null, null, 0L, 0, false, 0, 0, null, c, 1572918, 0, 262056
            )
            // The inner box clips to inputShape before inputBackground is applied, and k1_2.e with
            // 7.5f wraps both.
            val boxModifier = k1_2.e(
                BackgroundKt.b(
                    AppHelper.clip(SizeKt.c(companion, 1.0f), (c.W(AppTheme.localShapes) as AppShapes).inputShape),
                    (c.W(colors) as ColorScheme).inputBackground,
                    androidx.compose.ui.graphics.t0_2.a
                ),
                7.5f
            )
            val innerPolicy = androidx.compose.foundation.layout.s_2.a(arrangement, alignment, c, 0)
            // inner column node
            val innerHashCode = c.B().hashCode()
            val innerLocalMap = c.F()
            val innerMaterialized = ComposedModifierKt.c(c, boxModifier)
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, innerPolicy, setMeasurePolicy)
            o_2.n(c, innerLocalMap, setLocalMap)
            o_2.n(c, innerHashCode, setHash)
            o_2.l(c, reconcile)
            o_2.n(c, innerMaterialized, setModifier)
            val hintColor = (c.W(colors) as ColorScheme).hintText
            val textStyle = androidx.compose.ui.text.i0_2(
                (c.W(colors) as ColorScheme).titleText, TextUnits.fixedSp(15f, c), null, 0L, 0L, 0, 0L, 16777212
            )
            val fieldModifier = SizeKt.f(SizeKt.o(SizeKt.c(companion, 1.0f), 3), 58f)
            // The callback wrapper is rebuilt only when onRemarkChange's field holds 256, its code
            // 4.
            val callbackChanged = (changed1 and 0x380) == 256
            var callbackSlot = c.h()
            if (callbackChanged || callbackSlot == i_2.a_2.a) {
                callbackSlot = androidx.compose.runtime.snapshots.m_2(onRemarkChange, 1)
                c.L(callbackSlot)
            }
            val onChange = callbackSlot as (String) -> Unit
            // Shifting changed1 left by 3 moves remark's bits 1-3 to bits 4-6, remark's position
            // as second argument, and 0x180c06 is added on top.
            AppTextField.show(
                fieldModifier, remark, onChange, b_2.a_2.a, false, "请输入备注",
                androidx.compose.ui.graphics.z_2(hintColor), textStyle, null, null, false, 0, 0, null, null,
                null, null, c, ((changed1 shl 3) and 0x70) or 0x180c06, 259632
            )
            val counter = "${remark.length}/500"
            val counterColor = (c.W(colors) as ColorScheme).counterText
            val counterSize = TextUnits.fixedSp(spacing, c)
            val counterWeight = q_2.c
            q2_2.b(
                counter, k1_2.i(androidx.compose.foundation.layout.s0_2(), 0.0f, gap, 0.0f, 0.0f, 13), counterColor,
                null, counterSize, counterWeight, 0L, null, null, 0L, 0, false, 0, 0, null, c, 1572864, 0, 262056
            )
            c.R()
            c.R()
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = PairRestartAction(remark, onRemarkChange, changed, 9)
        }
    }

    /**
     * title is not checked, so its field comes only from the caller. value adds 32 or 16, and
     * onClick adds 256 or 128.
     */
    fun ClickableInfoRow(
        title: String,
        value: String,
        onClick: () -> Unit,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-1125463900)
        val changed1 = changed or (if (c.T(value)) 32 else 16) or (if (c.m(onClick)) 256 else 128)
        if (c.J(changed1 and 1, (changed1 and 0x93) != 146)) {
            val companion = h_2.a_2.a
            val rowHeight = SizeKt.e(SizeKt.c(companion, 1.0f), 48f)
            val spacing = 12f
            val paddedModifier = k1_2.g(rowHeight, spacing, 0.0f, 2)
            val remembered = c.h()
            val clickModifier = androidx.compose.foundation.y_2.a(
                paddedModifier,
                (if (remembered == i_2.a_2.a) {
                    androidx.compose.foundation.p_2.a(c)
                } else {
                    remembered
                }) as androidx.compose.foundation.interaction.h_2,
                null,
                onClick
            )
            val alignment = b_2.a_2.k
            val rowPolicy = w1_2.a(d_2.a, alignment, c, 48)
            // row node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, clickModifier)
            val factory = ComposeUiNode.Companion.b
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, rowPolicy, ComposeUiNode.Companion.f)
            o_2.n(c, localMap, ComposeUiNode.Companion.e)
            o_2.n(c, hashCode, ComposeUiNode.Companion.g)
            o_2.l(c, ComposeUiNode.Companion.h)
            o_2.n(c, materialized, ComposeUiNode.Companion.d)
            val colors = AppTheme.localColors
            val titleColor = (c.W(colors) as ColorScheme).titleText
            val size = 16f
            q2_2.b(
                title, null, titleColor, null, TextUnits.fixedSp(size, c), q_2.d, 0L, null, null, 0L, 2, false,
                1, 0, null, c, 1572870, 24960, 241578
            )
            if (!(1.0f > 0.0)) {
                r.a_2.a("invalid weight; must be greater than zero")
            }
            WindowInsetsPaddingKt.a(c, androidx.compose.foundation.layout.c1_2(1.0f, true))
            // (changed1 shr 3) and 0xe moves value's bits 4-6 down to bits 1-3, the field of
            // q2_2.b's first argument.
            q2_2.b(
                value, null, (c.W(colors) as ColorScheme).valueText, null, TextUnits.fixedSp(size, c), q_2.c, 0L,
                null, null, 0L, 2, false, 1, 0, null, c, ((changed1 shr 3) and 0xe) or 0x180000, 24960, 241578
            )
            WindowInsetsPaddingKt.a(c, SizeKt.m(companion, 4f))
            androidx.compose.foundation.t0_2.a(
                u0.b_2.a(R.drawable.app_text_arrow_icon, c, 6), "跳转", SizeKt.j(companion, spacing), null, null,
                0.0f, null, c, 440, 120
            )
            c.R()
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = TripleRestartAction(title, value, onClick, changed, 4)
        }
    }

    /**
     * title is not checked. value adds 32 or 16, hint adds 256 or 128 and onClick adds 2048 or
     * 1024, and the result is tested against 1170 under mask 0x493.
     */
    fun InfoRowWithHint(
        title: String,
        value: String,
        hint: String,
        onClick: () -> Unit,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(-364743704)
        val changed1 = changed or (if (c.T(value)) 32 else 16) or (if (c.T(hint)) 256 else 128) or
            (if (c.m(onClick)) 2048 else 1024)
        if (c.J(changed1 and 1, (changed1 and 0x493) != 1170)) {
            val companion = h_2.a_2.a
            val fullWidth = SizeKt.c(companion, 1.0f)
            val remembered = c.h()
            val clickModifier = androidx.compose.foundation.y_2.a(
                fullWidth,
                (if (remembered == i_2.a_2.a) {
                    androidx.compose.foundation.p_2.a(c)
                } else {
                    remembered
                }) as androidx.compose.foundation.interaction.h_2,
                null,
                onClick
            )
            val spacing = 12f
            val columnModifier = k1_2.g(clickModifier, spacing, 0.0f, 2)
            val columnPolicy = androidx.compose.foundation.layout.s_2.a(d_2.b, b_2.a_2.o, c, 48)
            // column node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, columnModifier)
            val factory = ComposeUiNode.Companion.b
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            o_2.n(c, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            o_2.n(c, localMap, setLocalMap)
            val setHash = ComposeUiNode.Companion.g
            o_2.n(c, hashCode, setHash)
            val reconcile = ComposeUiNode.Companion.h
            o_2.l(c, reconcile)
            val setModifier = ComposeUiNode.Companion.d
            o_2.n(c, materialized, setModifier)
            val rowModifier = SizeKt.e(SizeKt.c(companion, 1.0f), 48f)
            val alignment = b_2.a_2.k
            val rowPolicy = w1_2.a(d_2.a, alignment, c, 48)
            // row node
            val rowHashCode = c.B().hashCode()
            val rowLocalMap = c.F()
            val rowMaterialized = ComposedModifierKt.c(c, rowModifier)
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, rowPolicy, setMeasurePolicy)
            o_2.n(c, rowLocalMap, setLocalMap)
            o_2.n(c, rowHashCode, setHash)
            o_2.l(c, reconcile)
            o_2.n(c, rowMaterialized, setModifier)
            val titleModifier = SizeKt.q(companion)
            val colors = AppTheme.localColors
            val titleColor = (c.W(colors) as ColorScheme).titleText
            val size = 16f
            q2_2.b(
                title, titleModifier, titleColor, null, TextUnits.fixedSp(size, c), q_2.d, 0L, null, null, 0L, 0,
                false, 0, 0, null, c, 1572918, 0, 262056
            )
            if (!(1.0f > 0.0)) {
                r.a_2.a("invalid weight; must be greater than zero")
            }
            val weightModifier = androidx.compose.foundation.layout.c1_2(1.0f, true)
            val valueColor = (c.W(colors) as ColorScheme).valueText
            val valueSize = TextUnits.fixedSp(size, c)
            val normalWeight = q_2.c
            q2_2.b(
                value, weightModifier, valueColor, null, valueSize, normalWeight, 0L, null, d1.g_2(6), 0L, 2, false,
                1, 0, null, c, ((changed1 shr 3) and 0xe) or 0x180000, 24960, 240552
            )
            WindowInsetsPaddingKt.a(c, SizeKt.m(companion, 4f))
            androidx.compose.foundation.t0_2.a(
                u0.b_2.a(R.drawable.app_text_arrow_icon, c, 6), "跳转", SizeKt.j(companion, spacing), null, null,
                0.0f, null, c, 440, 120
            )
            // This c.R() follows the row's node block before the hint test. So the hint text is
            // added after the row, and the column's own c.R() comes last.
            c.R()
            // An empty hint adds no text, and both branches are followed by c.K(). The hint text's
            // bits come from shifting changed1 right by 6, which moves hint's bits 7-9 to bits
            // 1-3.
            if (hint.length > 0) {
                c.U(557923777)
                val hintColor = (c.W(colors) as ColorScheme).hintText
                val hintSize = TextUnits.fixedSp(14f, c)
                val zero = 0f
                q2_2.b(
                    hint, k1_2.h(companion, zero, zero, zero, 8f), hintColor, null, hintSize, normalWeight, 0L, null,
                    null, 0L, 0, false, 0, 0, null, c, ((changed1 shr 6) and 0xe) or 0x180030, 0, 262056
                )
            } else {
                c.U(538659664)
            }
            c.K()
            c.R()
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            scope.d = HintRowRestart(title, value, hint, onClick, changed, 1)
        }
    }

    /**
     * checked adds 32 or 16 and onClick adds 256 or 128, while field 0 comes from the caller. The
     * title takes the weighted modifier, and the switch modifier is built from 30f and 18f.
     */
    fun DaylightingRow(
        checked: Boolean,
        onClick: () -> Unit,
        composer: i_2,
        changed: Int
    ) {
        val c = composer.r(201694723)
        val changed1 = (if (c.e(checked)) 32 else 16) or changed or (if (c.m(onClick)) 256 else 128)
        if (c.J(changed1 and 1, (changed1 and 0x93) != 146)) {
            val companion = h_2.a_2.a
            val rowModifier = k1_2.g(SizeKt.e(SizeKt.c(companion, 1.0f), 48f), 12f, 0.0f, 2)
            val alignment = b_2.a_2.k
            val rowPolicy = w1_2.a(d_2.a, alignment, c, 48)
            // row node
            val hashCode = c.B().hashCode()
            val localMap = c.F()
            val materialized = ComposedModifierKt.c(c, rowModifier)
            val factory = ComposeUiNode.Companion.b
            if (c.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            c.t()
            if (c.n()) {
                c.y(factory)
            } else {
                c.H()
            }
            o_2.n(c, rowPolicy, ComposeUiNode.Companion.f)
            o_2.n(c, localMap, ComposeUiNode.Companion.e)
            o_2.n(c, hashCode, ComposeUiNode.Companion.g)
            o_2.l(c, ComposeUiNode.Companion.h)
            o_2.n(c, materialized, ComposeUiNode.Companion.d)
            val titleColor = (c.W(AppTheme.localColors) as ColorScheme).titleText
            val titleSize = TextUnits.fixedSp(16f, c)
            val titleWeight = q_2.d
            if (!(1.0f > 0.0)) {
                r.a_2.a("invalid weight; must be greater than zero")
            }
            q2_2.b(
                "夏令时", androidx.compose.foundation.layout.c1_2(1.0f, true), titleColor, null, titleSize,
                titleWeight, 0L, null, null, 0L, 2, false, 1, 0, null, c, 1572870, 24960, 241576
            )
            val switchModifier = SizeKt.k(companion, 30f, 18f)
            // The wrapper is rebuilt only when onClick's field holds 256, its code 4.
            val callbackChanged = (changed1 and 0x380) == 256
            var callbackSlot = c.h()
            if (callbackChanged || callbackSlot == i_2.a_2.a) {
                callbackSlot = SwitchChangeAction(onClick, 0)
                c.L(callbackSlot)
            }
            // The last int keeps checked's bits 4-6 in place, matching checked's position as
            // second argument, and adds 6 for the first argument.
            ToggleSwitch.show(
                switchModifier, checked, 0L, 0L, 0L, 0L, callbackSlot as Function1<*, *>, c,
                (changed1 and 0x70) or 6
            )
            c.R()
        } else {
            c.A()
        }
        val scope = c.x()
        if (scope != null) {
            // This is the same FlagRowRestart class as in ArchiveEditDialog, with 1 as the last
            // value.
            scope.d = FlagRowRestart(checked, onClick, changed, 1)
        }
    }
}
