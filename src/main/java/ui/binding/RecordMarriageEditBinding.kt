/*
 * Two-way binds the marriage record edit form to a RecordMarriageEditVm. Four MutableStateFlows
 * from the view model, two names and two birthday texts, are shown in text views. Two edit texts
 * write their typed text back into the name flows through InverseBindingListeners, and clicks open
 * date pickers over the view model's two calendars or forward to its save handler. Each flow
 * change and the setter set a bit in mDirtyFlags, and executeBindings clears the bits and updates
 * only the views whose masks match. Typed text thus makes a round trip: edit text, listener, flow,
 * onFieldChange, rebind, then setText on the same edit text.
 */
package ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.adapter.BindingAdapters
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listener.PositionClickListener
import app.listener.PositionClickListener.ItemClickListener
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.PickerDialogs
import com.sj.heartlandx.ui.vm.DateSelectCallback
import com.sj.heartlandx.ui.vm.RecordMarriageEditVm
import com.sj.heartlandx.ui.vm.SwitchingCallback
import com.velviria.app.core.expansion.getStringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The parent receives slots 2, 1 and 5; slots 3 and 4 become the two fields declared below, and
 * slot 0 is the root layout.
 */
class RecordMarriageEditBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) :
    AddMarriageRecordDialogBinding(
        component,
        root,
        bindings[2] as AppCompatTextView,
        bindings[1] as AppCompatEditText,
        bindings[5] as AppCompatTextView
    ),
    ItemClickListener {
    /**
     * Bits: 0x1 maleName, 0x2 femaleName, 0x4 maleBirthdayText, 0x8 femaleBirthdayText, 0x10 view
     * model, 0x20 full rebind. Each text mask is its own bit plus 0x30, for example 0x34 for
     * maleBirthdayText.
     */
    var mDirtyFlags: Long = -1

    // Listener States
    val mOnMarriageDateClick: PositionClickListener
    val mOnSaveClick: PositionClickListener
    val mOnBirthPickClick: PositionClickListener

    /**
     * By the code, birthdayEditText shows and edits femaleName, while nameTextView shows
     * femaleBirthdayText and opens the picker for pickedFemaleCalendar.
     */
    val birthdayEditText: AppCompatEditText
    val nameTextView: AppCompatTextView

    // Inverse binding listeners
    val mNameWatcher: InverseBindingListener
    val mPartnerNameWatcher: InverseBindingListener

    /**
     * There are no id-only views, so the ids argument is null; the six slots hold the root and
     * five bound views.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            6,
            null,
            null
        )
    )

    init {
        titleView.setTag(null)
        (bindings[0] as LinearLayoutCompat).setTag(null)
        this.birthdayEditText = bindings[3] as AppCompatEditText
        this.birthdayEditText.setTag(null)
        this.nameTextView = bindings[4] as AppCompatTextView
        this.nameTextView.setTag(null)
        editText.setTag(null)
        saveView.setTag(null)
        setRootTag(root)
        // listeners
        mOnMarriageDateClick = PositionClickListener(this, 2)
        mOnSaveClick = PositionClickListener(this, 3)
        mOnBirthPickClick = PositionClickListener(this, 1)
        // Copies birthdayEditText's text into vm.femaleName. With no view model, or a null flow,
        // the typed text is not stored.
        mNameWatcher = object : InverseBindingListener {
            override fun onChange() {
                val textValue: String = TextViewBindingAdapter.getTextString(birthdayEditText)
                var viewModel1 = viewModel
                viewModel1?.let { vm ->
                    val femaleName = vm.femaleName
                    femaleName?.let {
                        // Writing the flow makes it emit. The emission reaches onFieldChange as id
                        // 1 and later pushes the same text back through setText, and
                        // TextViewBindingAdapter.setText skips text equal to what the view already
                        // holds, so the loop stops there.
                        it.value = textValue
                    }
                }
            }
        }
        // Copies editText's text into vm.maleName, with the same null rules as the watcher above.
        mPartnerNameWatcher = object : InverseBindingListener {
            override fun onChange() {
                val textValue: String = TextViewBindingAdapter.getTextString(editText)
                var viewModel1 = viewModel
                viewModel1?.let { vm ->
                    val maleName = vm.maleName
                    maleName?.let {
                        it.value = textValue
                    }
                }
            }
        }
        // Listeners and watchers exist before the rebind is requested, because the first pass
        // attaches them.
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
            mDirtyFlags = 0x20
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // The ids follow updateStateFlowRegistration in executeBindings: 0 maleName, 1 femaleName,
        // 2 maleBirthdayText, 3 femaleBirthdayText.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelMaleName(
                    observable as MutableStateFlow<String?>,
                    fieldId
                )
            }

            1 -> {
                return onChangeViewModelFemaleName(
                    observable as MutableStateFlow<String?>,
                    fieldId
                )
            }

            2 -> {
                return onChangeViewModelMaleBirthdayText(
                    observable as MutableStateFlow<String?>,
                    fieldId
                )
            }

            3 -> {
                return onChangeViewModelFemaleBirthdayText(
                    observable as MutableStateFlow<String?>,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeViewModelMaleName(
        stateFlow: MutableStateFlow<String?>,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, a change of the whole value, marks the binding dirty; returning true
        // lets the framework schedule a rebind.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelFemaleName(
        stateFlow: MutableStateFlow<String?>,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelMaleBirthdayText(
        stateFlow: MutableStateFlow<String?>,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelFemaleBirthdayText(
        stateFlow: MutableStateFlow<String?>,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    /**
     * 0x10 is in every text mask, so a new view model moves all four flow registrations to it and
     * rewrites all four views. A null model sets all four to null text.
     */
    override fun setViewModel(viewModel: RecordMarriageEditVm?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Positions come from the listeners: 1 from titleView, 2 from nameTextView, 3 from saveView. A
     * null view model makes every click do nothing.
     */
    override fun onItemClick(position: Int, view: View) {
        when (position) {
            1 -> {
                var viewModel1 = viewModel
                viewModel1?.let { vm ->
                    val context = view.context
                    // The picker starts from pickedMaleCalendar and reports through a
                    // DateSelectCallback bound to this vm; the two null arguments are passed as
                    // given.
                    PickerDialogs.createDatePicker(
                        context,
                        vm.pickedMaleCalendar,
                        null,
                        null,
                        DateSelectCallback(vm, 4)
                    ).apply {
                        // Only the first four of the six picker columns are enabled.
                        config.columnEnabled =
                            booleanArrayOf(true, true, true, true, false, false)
                        // The dialog returned by withTitle is the one shown, and it carries the
                        // birthday picker title string.
                        PickerDialogs.withTitle(
                            this, getStringRes(
                                R.string.app_user_information_birthday_picker_title
                            )
                        ).show()
                    }
                }

            }

            2 -> {
                var viewModel1 = viewModel
                viewModel1?.let { vm ->
                    val context = view.context
                    // Works like position 1 but starts from pickedFemaleCalendar and reports
                    // through a SwitchingCallback, under the same title and columns.
                    PickerDialogs.createDatePicker(
                        context,
                        vm.pickedFemaleCalendar,
                        null,
                        null,
                        SwitchingCallback(vm, 2)
                    ).apply {
                        config.columnEnabled =
                            booleanArrayOf(true, true, true, true, false, false)
                        PickerDialogs.withTitle(
                            this, getStringRes(
                                R.string.app_user_information_birthday_picker_title
                            )
                        ).show()
                    }
                }
            }

            3 -> {
                var viewModel1 = viewModel
                // Saving is left entirely to the view model, which receives the clicked view.
                viewModel1?.let { vm: RecordMarriageEditVm ->
                    vm.onSaveClick(view)
                }
            }
        }
    }

    override fun executeBindings() {
        var longValue: Long = 0
        var stringValue: String? = null
        var stringValue2: String? = null
        var stringValue3: String? = null
        var stringValue4: String? = null
        // Flags are copied and cleared under the lock, so changes made during this pass set new
        // bits for the next one.
        synchronized(this) {
            longValue = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = viewModel
        if (longValue and 0x3f != 0L) {
            // One local is reused for all four flows. Each branch reassigns it before use, so no
            // value carries over between branches.
            var stateFlow: StateFlow<String?>? = null
            // Example: typing a male name gives flags 0x1. Only 0x31 matches, so only maleName is
            // read and only editText is set.
            if (longValue and 0x31 != 0L) {
                stateFlow = vm?.maleName
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow)
                if (stateFlow != null) {
                    stringValue4 = stateFlow.value
                }
            }
            if (longValue and 0x32 != 0L) {
                stateFlow = vm?.femaleName
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
                if (stateFlow != null) {
                    stringValue2 = stateFlow.value
                }
            }
            if (longValue and 0x34 != 0L) {
                stateFlow = vm?.maleBirthdayText
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, stateFlow)
                if (stateFlow != null) {
                    stringValue = stateFlow.value
                }
            }
            if (longValue and 0x38 != 0L) {
                stateFlow = vm?.femaleBirthdayText
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, stateFlow)
                if (stateFlow != null) {
                    stringValue3 = stateFlow.value
                }
            }
        }
        // On the full rebind only, the click listeners and text watchers are attached once. The
        // three nulls leave the before, on and after text callbacks unset, and the last argument
        // is the inverse listener that writes back to the view model.
        if (longValue and 0x20 != 0L) {
            with(BindingAdapters) { titleView.setClickListener(mOnBirthPickClick) }
            TextViewBindingAdapter.setTextWatcher(
                this.birthdayEditText,
                null, null, null,
                mNameWatcher
            )
            with(BindingAdapters) { nameTextView.setClickListener(mOnMarriageDateClick) }
            TextViewBindingAdapter.setTextWatcher(
                this.editText,
                null, null, null,
                mPartnerNameWatcher
            )
            with(BindingAdapters) { saveView.setClickListener(mOnSaveClick) }
        }
        // Each setText uses the same mask as the read that produced its value, so a value skipped
        // above stays out of the views.
        if (longValue and 0x34 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, stringValue)
        }
        if (longValue and 0x32 != 0L) {
            TextViewBindingAdapter.setText(this.birthdayEditText, stringValue2)
        }
        if (longValue and 0x38 != 0L) {
            TextViewBindingAdapter.setText(this.nameTextView, stringValue3)
        }
        if (longValue and 0x31 != 0L) {
            TextViewBindingAdapter.setText(this.editText, stringValue4)
        }
    }
}
