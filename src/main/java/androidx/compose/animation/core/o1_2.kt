/*
 * Runs one of several single-argument callbacks, picked by the kind code fixed at construction.
 * Kind 16 treats the captured values as an activity and its binding, and the argument as a record.
 * It refuses to delete protected records with a toast. Otherwise it asks for confirmation in a
 * dialog. Every branch returns Unit.
 */
package androidx.compose.animation.core

import androidx.lifecycle.ViewModelProvider
import ui.binding.MarriageRecordBinding
import com.talvavan.pay.model.RecordModel
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToast
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.sj.heartlandx.ui.activity.MarriageRecordActivity
import com.sj.heartlandx.ui.vm.DialogCallback
import com.sj.heartlandx.ui.vm.MarriageRecordVm

/** Several single-argument callbacks sharing one class; [a] selects which one runs. */
class o1_2 : Function1<Any?, Any?> {
    @JvmField
    val a: Int
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?

    override fun invoke(argument: Any?): Any? {
        when (a) {
            16 -> {
                val activity = b as MarriageRecordActivity
                val vb = c as MarriageRecordBinding
                val item = argument as RecordModel

                // Uses the activity-scoped view model, so it gets the same instance the activity
                // holds; its cursor marks the currently selected record.
                val vm = ViewModelProvider(activity)[MarriageRecordVm::class.java]
                val root = vb.root
                val defaultId = ServiceRecordManager.pickedMarriage.getId()
                // Checks run in order and the first match wins: id "0", then the picked marriage
                // record's id, then the view model's cursor.
                if (item.getId() == "0") {
                    showToast("示例档案不能删除")
                } else if (item.getId() == defaultId) {
                    showToast("默认档案不能删除")
                } else if (item.getId() == vm.cursor) {
                    showToast("当前选中档案不能删除")
                } else {
                    val dialog = MessageDialog()
                    dialog.setTitle(getStringRes(R.string.service_dialog_tip))
                    dialog.setMessage("删除该档案后，该档案的所有购买记录也会消失，确认要删除此条用户记录么？")
                    // Nothing is deleted here; the confirm button hands the view model and the
                    // record to a DialogCallback of kind 4.
                    dialog.setConfirmButton(onResultListener = DialogCallback(vm, 4, item))
                    BaseCoreDialog.showInView(dialog, root)
                }
                return Unit
            }
            else -> {
                // The other kinds are Compose library code that R8 merged into this class, and app
                // bodies no code builds any more; they stand in o1_2LibraryCases.kt (left out of
                // the build).
                return Unit
            }
        }
    }

    /**
     * The parameter order differs from the field order: first goes to b, kind to a, and second to
     * c.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        a = kind
        b = first
        c = second
    }
}
