/*
 * Binds a meditation settings screen to a MeditateTabVm: the selected time and mode texts, a
 * spacer padded by window insets, and three buttons whose clicks come back through onItemClick.
 * Setting the view model marks bit 0x4, and invalidateAll marks 0x8. Emissions of the view model's
 * selectedTime and selectedMode LiveData mark 0x1 and 0x2 through onFieldChange. executeBindings
 * reads and clears these bits, re-registers the LiveData observers, and writes only the views the
 * set bits affect. Click ids 1, 2 and 3 come from the time, mode and start buttons: they open a
 * list picker, open a mode picker dialog, or start a session.
 */
package ui.binding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LiveData
import app.adapter.BindingAdapters
import app.listener.PositionClickListener
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTime
import com.sj.heartlandx.service.manage.PickerDialogs
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.dialog.MeditateModePickerDialog
import com.sj.heartlandx.ui.vm.MeditateModePickHandler
import com.sj.heartlandx.ui.vm.MeditateTabVm

class MeditateSettingBinding internal constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentMeditationBinding(
    bindingComponent, root, bindings[6] as AppCompatTextView,
    bindings[1] as Space, bindings[4] as AppCompatTextView, bindings[5] as AppCompatTextView,
    bindings[2] as AppCompatTextView, bindings[3] as AppCompatTextView
), PositionClickListener.ItemClickListener {
    /**
     * Dirty bits: 0x1 means selectedTime emitted, 0x2 means selectedMode emitted, and 0x4 means
     * the view model was replaced. 0x8 is the full refresh, which also installs the listeners and
     * the insets.
     */
    private var mDirtyFlags: Long = -1
    /**
     * There is one PositionClickListener per button, each forwarding to onItemClick with a fixed
     * id: 1 for the time button, 2 for the mode button and 3 for the start button.
     */
    private val mCallback2: PositionClickListener
    private val mCallback3: PositionClickListener
    private val mCallback1: PositionClickListener
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds))

    init {
        startButton.setTag(null)
        (bindings[0] as LinearLayoutCompat).setTag(null)
        spacer.setTag(null)
        modeButton.setTag(null)
        modeText.setTag(null)
        timeButton.setTag(null)
        timeText.setTag(null)
        setRootTag(root)
        // The callbacks must exist before invalidateAll, because the pass it triggers attaches
        // them to the buttons.
        mCallback2 = PositionClickListener(this, 2)
        mCallback3 = PositionClickListener(this, 3)
        mCallback1 = PositionClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 8 drops other pending bits. No update is lost, because 0x8 lies in both
            // the 0xd and the 0xe masks, so both texts are rewritten anyway.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field ids 0 and 1 match the ids given to updateLiveDataRegistration in
            // executeBindings. Returning true tells the binding base class to schedule a rebind.
            0 -> return onChangeVmSelectedTime(`object` as LiveData<MeditateTime>, fieldId)
            1 -> return onChangeVmSelectedMode(`object` as LiveData<MeditateMode>, fieldId)
        }
        return false
    }

    private fun onChangeVmSelectedTime(VmSelectedTime: LiveData<MeditateTime>, fieldId: Int): Boolean {
        // Only field id 0, the LiveData's own value, counts as a change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeVmSelectedMode(VmSelectedMode: LiveData<MeditateMode>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setVm(Vm: MeditateTabVm?) {
        mVm = Vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    override fun onItemClick(id: Int, view: View) {
        when (id) {
            1 -> {
                val vm1 = mVm
                if (vm1 != null) {
                    val context = view.context
                    if (context == null) {
                        return
                    }
                    // The picker lists vm1.times with index 0 preselected, and the chosen index
                    // goes straight to onTimePicked.
                    PickerDialogs.createListPicker(
                        context,
                        vm1.times,
                        0,
                        getStringRes(R.string.app_meditation_tab_time_picker_title),
                        { _, index -> vm1.onTimePicked(index) }
                    ).show()
                }
            }
            2 -> {
                val vm = mVm ?: return
                val pickedMode = vm.selectedMode.value
                val pickerOptions = vm.modeOptions
                val dialog = MeditateModePickerDialog()
                val bundle = Bundle()
                // The dialog receives the current mode, which may be null, and all mode options
                // through its arguments. Its result is handed to a MeditateModePickHandler built
                // on this view model.
                bundle.putSerializable("extra_picked_data", pickedMode)
                bundle.putSerializable("extra_picked_options", pickerOptions)
                dialog.arguments = bundle
                dialog.enableCanceledOnTouchOutside()
                BaseCoreDialog.showInViewWithResult(dialog, view, MeditateModePickHandler(vm, 1))
            }
            3 -> {
                val vm2 = mVm ?: return
                val context1 = view.context ?: return
                // A start needs a view model, a context, and both a selected mode and a selected
                // time. If any of them is missing, the click does nothing.
                val mode = vm2.selectedMode.value ?: return
                val time = vm2.selectedTime.value ?: return
                // The start call runs inside the block given to requireLogin, so that call decides
                // whether and when the session begins.
                ServiceLoginManage.requireLogin(context1, false) {
                    vm2.startMeditation(context1, mode, time)
                }
            }
        }
    }

    override fun executeBindings() {
        var javaLangStringSelectedTimeFormatText: String? = null
        var javaLangStringSelectedModeFormatText: String? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = mVm
        if (dirtyFlags and 0xfL != 0L) {
            // 0xd covers a full refresh, a new view model or a time emission. For example, setVm
            // alone leaves 0x4, which matches both 0xd and 0xe. Both observers are then
            // re-registered and both texts rewritten, while the 0x8 block is skipped.
            if (dirtyFlags and 0xdL != 0L) {
                val vmSelectedTime = vm?.selectedTime
                // Registering again on each pass moves the observer onto the LiveData of whichever
                // view model is current.
                updateLiveDataRegistration(0, vmSelectedTime)
                val selectedTime = vmSelectedTime?.value
                javaLangStringSelectedTimeFormatText = selectedTime?.formatText
            }
            if (dirtyFlags and 0xeL != 0L) {
                val vmSelectedMode = vm?.selectedMode
                updateLiveDataRegistration(1, vmSelectedMode)
                val selectedMode = vmSelectedMode?.value
                javaLangStringSelectedModeFormatText = selectedMode?.formatText
            }
        }
        // The listeners and insets depend on no data, so they are installed only on the full
        // refresh that init triggers.
        if (dirtyFlags and 0x8L != 0L) {
            with(BindingAdapters) { startButton.setRippleForeground() }
            with(BindingAdapters) { startButton.setClickListener(mCallback3) }
            with(BindingAdapters) { spacer.applyWindowInsets(true, false, false, false, true, false) }
            with(BindingAdapters) { modeButton.setClickListener(mCallback2) }
            with(BindingAdapters) { timeButton.setClickListener(mCallback1) }
        }
        if (dirtyFlags and 0xeL != 0L) {
            TextViewBindingAdapter.setText(modeText, javaLangStringSelectedModeFormatText)
        }
        if (dirtyFlags and 0xdL != 0L) {
            TextViewBindingAdapter.setText(timeText, javaLangStringSelectedTimeFormatText)
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            // titleBar has no binding expression, but it is given slot 7 so that mapBindings still
            // collects it.
            sViewsWithIds.put(R.id.titleBar, 7)
        }
    }
}
