/*
 * Binds the meditation setup screen to a MeditateSetupVm. It shows the formatted selected time and
 * mode, and turns clicks on three views into a time list picker, a mode picker dialog, or a start
 * of the meditation activity behind a login check. The setters and onFieldChange record changes as
 * bits in mDirtyFlags. executeBindings later reads and clears those bits to decide which LiveData
 * to observe again and which texts to refresh. The three PositionClickListener fields are built
 * with this binding and a fixed position that onItemClick branches on, so they only need
 * installing once, on the full rebind that invalidateAll schedules.
 */
package ui.binding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.adapter.BindingAdapters
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listener.PositionClickListener
import app.listener.PositionClickListener.ItemClickListener
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTime
import com.sj.heartlandx.service.manage.PickerDialogs
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.dialog.MeditateModePickerDialog
import com.sj.heartlandx.ui.activity.MeditateActivity
import com.sj.heartlandx.ui.vm.ActionCallback
import com.sj.heartlandx.ui.vm.ClickCallback
import com.sj.heartlandx.ui.vm.MeditateModePickHandler
import com.sj.heartlandx.ui.vm.MeditateSetupVm

/**
 * The mapped bindings array is handed to the parent in a fixed index order. Slot 0 is the
 * LinearLayoutCompat root, and slot 6 is the id-only view from sViewsWithIds, which gets no field
 * here.
 */
class MeditateSettingsBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : MeditationBinding(
    component,
    root,
    bindings[5] as AppCompatTextView,
    bindings[3] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[1] as AppCompatTextView,
    bindings[2] as AppCompatTextView
),
    ItemClickListener {

    /**
     * Bit 0x1 marks selectedTime changed, 0x2 selectedMode, 0x4 a new view model and 0x8 a full
     * rebind. Starting at -1 sets every bit until invalidateAll in init narrows the value to 0x8.
     */
    var mDirtyFlags: Long = -1

    // Listener States
    val mOnModePickClick: PositionClickListener = PositionClickListener(this, 2)
    val mOnLoginClick: PositionClickListener = PositionClickListener(this, 3)
    val mOnTimePickClick: PositionClickListener = PositionClickListener(this, 1)

    /**
     * mapBindings walks the inflated tree into 7 slots, so every index read by the primary
     * constructor must stay below 7 and match the layout's tagged views.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            7,
            null,
            sViewsWithIds
        )
    )

    init {
        // Clearing these tags removes the markers mapBindings used to find the views; it happens
        // before invalidateAll requests the first pass.
        titleView!!.tag = null
        (bindings[0] as LinearLayoutCompat).tag = null
        contentView!!.tag = null
        tipView!!.tag = null
        timeView!!.tag = null
        authorView!!.tag = null
        setRootTag(root)
        // invalidateAll sets only bit 0x8, but every mask in executeBindings includes 0x8, so the
        // first pass reads both LiveData values and installs the click listeners.
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing replaces earlier bits, which loses nothing because 0x8
            // is part of every mask checked in executeBindings.
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for selectedTime and 1 for
        // selectedMode. Any other id returns false.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSelectedTime(
                    observable as LiveData<MeditateTime>,
                    fieldId
                )
            }

            1 -> {
                return onChangeViewModelSelectedMode(
                    observable as LiveData<MeditateMode?>,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeViewModelSelectedTime(
        liveData: LiveData<MeditateTime>,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, a change of the whole LiveData value, marks the binding dirty. Returning
        // true lets the framework schedule a rebind.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x1 lies only in mask 0xd, so just the time text on authorView is recomputed on
            // the next pass.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelSelectedMode(
        liveData: LiveData<MeditateMode?>,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Bit 0x2 lies only in mask 0xe, so just the mode text on tipView is recomputed.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Bit 0x4 lies in both 0xd and 0xe. The next pass therefore moves both LiveData observations
     * to the new model and refreshes both texts, and a null model sets both texts to null.
     */
    override fun setVm(viewModel: MeditateSetupVm?) {
        this.mVm = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * The position stored in the clicked PositionClickListener picks the branch: 1 from timeView,
     * 2 from contentView, 3 from titleView. Every branch does nothing while vm is null.
     */
    override fun onItemClick(position: Int, view: View) {
        when (position) {
            1 -> {
                // Shows a list picker over vm.times with the time picker title; the choice is
                // reported through a ClickCallback bound to this vm.
                this.vm?.let { vm ->
                    view.context?.let { context ->
                        PickerDialogs.createListPicker(
                            context,
                            vm.times,
                            0,
                            getStringRes(R.string.app_meditation_tab_time_picker_title),
                            ClickCallback(0, vm)
                        ).show()
                    }
                }
            }

            2 -> {
                this.vm?.let { vm ->
                    val selectedMode = vm.selectedMode.value
                    val modes = vm.modes
                    // The current mode, which may be null, and the mode list reach the dialog as
                    // Serializable arguments under these two keys, so the dialog has to read the
                    // same keys.
                    val dialog = MeditateModePickerDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("extra_picked_data", selectedMode)
                            putSerializable("extra_picked_options", modes)
                        }
                        enableCanceledOnTouchOutside()
                    }
                    // The picked mode is not returned here; it is delivered to a
                    // MeditateModePickHandler bound to this vm.
                    BaseCoreDialog.showInViewWithResult(
                        dialog,
                        view,
                        MeditateModePickHandler(vm, 0)
                    )
                }
            }

            3 -> {
                // The start only happens when both a mode and a time are selected. If either
                // LiveData value is null, the click is ignored with no feedback. The start itself
                // runs inside the requireLogin callback and receives the time as its milliseconds.
                this.vm?.let { vm ->
                    view.context?.let { context ->
                        vm.selectedMode.value?.let { selectedMode ->
                            vm.selectedTime.value?.let { selectedTime ->
                                ServiceLoginManage.requireLogin(
                                    context, false
                                ) {
                                    MeditateActivity.start(
                                        context,
                                        selectedMode,
                                        selectedTime.milliseconds,
                                        ActionCallback(vm, 2, context)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        var longValue: Long = 0
        var textValue: String? = null
        var textValue2: String? = null
        // Flags are copied and cleared under the lock. A change that arrives while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            longValue = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = this.vm
        var viewModelValue: MeditateMode? = null
        var viewModelValue2: MeditateTime? = null
        // Example: after setVm alone the flags are 0x4, and 0x4 and 0xd and 0x4 and 0xe are both
        // non-zero, so both values are read again.
        if (longValue and 0xf != 0L) {
            if (longValue and 0xd != 0L) {
                val liveData = vm?.selectedTime
                // Registering under id 0 ties this LiveData to case 0 of onFieldChange. Passing a
                // different or null LiveData replaces the previous observation.
                updateLiveDataRegistration(0, liveData)
                if (liveData != null) {
                    viewModelValue2 = liveData.value
                }
                textValue = viewModelValue2?.formatText
            }
            if (longValue and 0xe != 0L) {
                val liveData2 = vm?.selectedMode
                updateLiveDataRegistration(1, liveData2)
                if (liveData2 != null) {
                    viewModelValue = liveData2.value
                }
                textValue2 = viewModelValue?.formatText
            }
        }
        // The listener objects never change, so this wiring runs only on the full rebind from
        // invalidateAll.
        if (longValue and 0x8 != 0L) {
            with(BindingAdapters) { titleView.setRippleForeground() }
            with(BindingAdapters) { titleView.setClickListener(mOnLoginClick) }
            with(BindingAdapters) { contentView.setClickListener(mOnModePickClick) }
            with(BindingAdapters) { timeView.setClickListener(mOnTimePickClick) }
        }
        // Each text view is written under the same mask that computed its value, so a text left
        // null because its branch was skipped never reaches a view.
        if (longValue and 0xe != 0L) {
            TextViewBindingAdapter.setText(this.tipView, textValue2)
        }
        if (longValue and 0xd != 0L) {
            TextViewBindingAdapter.setText(this.authorView, textValue)
        }
    }

    companion object {
        /**
         * R.id.title_bar is located by id into slot 6 and has no binding expression.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.title_bar, 6)
        }
    }
}
