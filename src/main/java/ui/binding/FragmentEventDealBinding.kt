/*
 * Binds the event editing screen's views to a CommemorateEventDealVm and a MultiTypeAdapter
 * presenter, and sends their clicks back to the view model. Each setter or observed flow and
 * LiveData sets one bit in dirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits, then refreshes only the views whose mask overlaps them. Each click listener carries
 * a source id, and onItemClick switches on that id. The edit text feeds its changes back into
 * titleFlow through an inverse listener.
 */
package ui.binding

import com.drakeet.multitype.MultiTypeAdapter

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapters
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import app.data.PullState
import app.listener.PositionClickListener
import androidx.appcompat.content.res.AppCompatResources
import app.util4.AppHelper
import com.velviria.app.binding.ui.widget.AppThemeBar
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.getSupportActivity
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.PickerDialogs
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.sj.heartlandx.ui.vm.CommemorateEventDealVm
import com.sj.heartlandx.ui.vm.DialogCallback
import com.sj.heartlandx.ui.vm.DateSelectCallback
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FragmentEventDealBinding private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : CommemorateEventDealActivityBinding(bindingComponent, view, bindings[1] as MultipleStatusView, bindings[10] as AppThemeBar), PositionClickListener.ItemClickListener {

    /**
     * One bit per input: 0x1 state, 0x2 eventId, 0x4 backgroundItems, 0x8 titleFlow, 0x10 isTop,
     * 0x20 superDate, 0x40 presenter, 0x80 viewModel, and 0x100 for a full rebind. It starts at
     * -1, with every bit set, until invalidateAll narrows it to 0x100.
     */
    var dirtyFlags: Long = -1L

    // Writes the edited title back into the view model.
    val editTextWatcher = object : InverseBindingListener {
        // Installed only on the full-rebind pass. It reads the current text of etContent, and does
        // nothing when no view model is set.
        override fun onChange() {
            val title = TextViewBindingAdapter.getTextString(etContent)
            viewModel?.titleFlow?.value = title
        }
    }

    /**
     * The indexes match the 11-slot layout mapping. Slot 0 is the root, and slots 1 and 10 go to
     * the superclass as the status view and the title bar.
     */
    val etContent: AppCompatEditText = bindings[2] as AppCompatEditText
    val tvPickDate: AppCompatTextView = bindings[3] as AppCompatTextView
    val tvTop: AppCompatTextView = bindings[4] as AppCompatTextView
    val rvImages: RecyclerView = bindings[5] as RecyclerView
    val tvSubmit: AppCompatTextView = bindings[6] as AppCompatTextView
    val llDate: LinearLayoutCompat = bindings[7] as LinearLayoutCompat
    val tvDate: AppCompatTextView = bindings[8] as AppCompatTextView
    val tvCount: AppCompatTextView = bindings[9] as AppCompatTextView

    /**
     * Clears the tags the layout mapping used to find these views, then tags the root view with
     * this binding.
     */
    init {
        (bindings[0] as LinearLayout).tag = null
        etContent.tag = null
        tvPickDate.tag = null
        tvTop.tag = null
        rvImages.tag = null
        tvSubmit.tag = null
        llDate.tag = null
        tvDate.tag = null
        tvCount.tag = null
        statusView.tag = null
        setRootTag(view)
    }

    /**
     * The second argument is the source id handed back to onItemClick, and that id alone picks the
     * action: 4 calls saveEvent, 2 opens the date picker, 6 calls editEvent, 5 asks before
     * deleting, 3 toggles isTop and 1 calls loadData.
     */
    val clickListenerAdd: PositionClickListener = PositionClickListener(this, 4)
    val clickListenerPick: PositionClickListener = PositionClickListener(this, 2)
    val clickListenerDelete: PositionClickListener = PositionClickListener(this, 6)
    val clickListenerSave: PositionClickListener = PositionClickListener(this, 5)
    val clickListenerBack: PositionClickListener = PositionClickListener(this, 3)
    val clickListenerMore: PositionClickListener = PositionClickListener(this, 1)

    /**
     * Kept after the listener properties because Kotlin runs initializers in declaration order,
     * and executeBindings reads those listeners on its full-rebind pass.
     */
    init {
        invalidateAll()
    }

    /**
     * Maps the view tree into 11 slots, using sIncludes to place the included title bar at slot
     * 10.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sIncludes))

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * True while any bit is set, including the initial -1 before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces every bit with 0x100 alone. Every mask in executeBindings contains 0x100, so the
     * next pass refreshes every view and reinstalls the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id the observable was registered under in executeBindings (0 state, 1
     * eventId, 2 backgroundItems, 3 titleFlow, 4 isTop, 5 superDate), and id n sets bit 1 shl n.
     * Only fieldId 0 marks the binding dirty; any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                value as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
            }
            1 -> {
                value as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    return true
                }
            }
            2 -> {
                value as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    return true
                }
            }
            3 -> {
                value as MutableStateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    return true
                }
            }
            4 -> {
                value as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
            }
            5 -> {
                value as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Bit 0x40 is also in the items mask 0x1c4, so a new presenter reapplies the current items to
     * rvImages.
     */
    override fun setPresenter(presenter: MultiTypeAdapter?) {
        this.mPresenter = presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Bit 0x80 is in every view-model mask, so a new view model re-registers all six observables
     * and refreshes each dependent view.
     */
    override fun setViewModel(viewModel: CommemorateEventDealVm?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Switches on the source id each PositionClickListener was built with. Every branch does
     * nothing when no view model is set.
     */
    override fun onItemClick(sourceId: Int, v: View) {
        when (sourceId) {
            1 -> {
                viewModel?.loadData()
            }
            // Hides the keyboard, then opens a date picker seeded from dateAt. Nothing opens if
            // the view has no support activity.
            2 -> {
                viewModel?.let { vm ->
                    v.getSupportActivity()?.also { activity ->
                        AppHelper.hideActivityKeyboard(activity)
                        val dateValue = vm.dateAt.value
                        // With no dateAt value, the picker gets null instead of a start date.
                        val date = if (dateValue != null) com.google.android.material.internal.i_2.I(dateValue, "yyyy-MM-dd") else null
                        // The bounds run from Jan 1 at 00:00:00 of the year 150 years back to Jan
                        // 1 of the year 150 ahead; in year Y that is Y-150 to Y+150. The choice
                        // goes to DateSelectCallback with code 3.
                        val builder = PickerDialogs.createDatePicker(activity, date, Calendar.getInstance().apply {
                            add(Calendar.YEAR, -150)
                            set(Calendar.MONTH, 0)
                            set(Calendar.DAY_OF_MONTH, 1)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }, Calendar.getInstance().apply {
                            add(Calendar.YEAR, 150)
                            set(Calendar.MONTH, 0)
                            set(Calendar.DAY_OF_MONTH, 1)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }, DateSelectCallback(vm, 3))
                        // Year, month and day only.
                        builder.config.columnEnabled = booleanArrayOf(true, true, true, false, false, false)
                        PickerDialogs.withTitle(builder, R.string.service_choose_date.getStringRes()).show()
                    }
                }
            }
            // Toggles isTop. A null value is not true, so null becomes true and true becomes
            // false.
            3 -> {
                viewModel?.also { vm ->
                    AppHelper.hideActivityKeyboard(v.getSupportActivity())
                    val isTop = vm.isTop
                    isTop.value = isTop.value != true
                }
            }
            4 -> {
                viewModel?.saveEvent(v)
            }
            // Asks for confirmation first. Cancel has no action, and confirm hands the view model,
            // code 0 and the clicked view to DialogCallback.
            5 -> {
                viewModel?.also { vm ->
                    AppHelper.hideActivityKeyboard(v.getSupportActivity())
                    BaseCoreDialog.showInView(MessageDialog().also {
                        it.setMessage(R.string.app_tip_delete_event.getStringRes())
                        it.setCancelButton(R.string.service_cancel.getStringRes(), null)
                        it.setConfirmButton(R.string.service_confirm.getStringRes(), DialogCallback(vm, 0, v))
                    }, v)
                }
            }
            6 -> {
                viewModel?.editEvent(v)
            }
        }
    }

    /**
     * Copies and clears the flags under the lock, so a change arriving during the pass sets fresh
     * bits for another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val presenter = this.presenter
        val viewModel = this.viewModel
        // Each mask is one input bit plus viewModel 0x80 and full-rebind 0x100. The items mask
        // also includes presenter 0x40.
        val isShow1 = dirtyFlags and 0x182L
        val isDiscontented = dirtyFlags and 0x1c4L
        val isContented = dirtyFlags and 0x188L
        val isExist1 = dirtyFlags and 0x190L
        val statusState: PullState?
        val isExist: Boolean
        val isNotExist: Boolean
        val items: List<*>?
        val text: String?
        val drawable: Drawable?
        val date: String?
        if (dirtyFlags and 0x1ffL != 0L) {
            if (dirtyFlags and 0x181L != 0L) {
                val f1 = viewModel?.state
                // Registering under local id 0 makes the flow's later emissions come back through
                // onFieldChange as id 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, f1)
                statusState = f1?.value as PullState?
            } else {
                statusState = null
            }
            if (isShow1 != 0L) {
                val eventId = viewModel?.eventId
                updateLiveDataRegistration(1, eventId)
                val eventIdValue = eventId?.value
                // An empty or null id counts as absent. For eventId "" the length is 0, so isExist
                // is false, tvSubmit shows and llDate hides.
                isExist = (eventIdValue?.length ?: 0) > 0
                isNotExist = !isExist
            } else {
                isExist = false
                isNotExist = false
            }
            if (isDiscontented != 0L) {
                val backgroundItems = viewModel?.backgroundItems
                updateLiveDataRegistration(2, backgroundItems)
                items = backgroundItems?.value
            } else {
                items = null
            }
            if (isContented != 0L) {
                val titleFlow = viewModel?.titleFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, titleFlow)
                text = titleFlow?.value
            } else {
                text = null
            }
            if (isExist1 != 0L) {
                val isTop = viewModel?.isTop
                updateLiveDataRegistration(4, isTop)
                // safeUnbox turns null into false, so a missing value shows the app_icon_check_nor
                // icon.
                val nullToFalse: Boolean = ViewDataBinding.safeUnbox(isTop?.value)
                dirtyFlags = if (nullToFalse) dirtyFlags or 0x400L else dirtyFlags or 0x200L
                drawable = AppCompatResources.getDrawable(tvTop.context, if (nullToFalse) R.drawable.app_icon_check_sel else R.drawable.app_icon_check_nor)
            } else {
                drawable = null
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                val dateText = viewModel?.superDate
                updateLiveDataRegistration(5, dateText)
                date = dateText?.value
            } else {
                date = null
            }
        } else {
            isExist = false
            isNotExist = false
            date = null
            statusState = null
            items = null
            text = null
            drawable = null
        }
        // Text typed into etContent reaches titleFlow through editTextWatcher. The resulting
        // titleFlow change brings the text back here.
        if (isContented != 0L) {
            TextViewBindingAdapter.setText(etContent, text)
        }
        // First binding after invalidateAll.
        if ((dirtyFlags and 0x100L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(etContent, null, null, null, editTextWatcher)
            with(BindingAdapters) { tvPickDate.setClickListener(clickListenerPick) }
            with(BindingAdapters) { tvTop.setClickListener(clickListenerBack) }
            with(BindingAdapters) { rvImages.disableItemAnimator() }
            with(BindingAdapters) { rvImages.addItemSpacing(10f, 10f) }
            with(BindingAdapters) { tvSubmit.setClickListener(clickListenerAdd) }
            with(BindingAdapters) { tvDate.setClickListener(clickListenerSave) }
            with(BindingAdapters) { tvCount.setClickListener(clickListenerDelete) }
            with(BindingAdapters) { statusView.setRetryClickListener(clickListenerMore) }
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(tvPickDate, date)
        }
        if (isExist1 != 0L) {
            val tvTop = this.tvTop
            // Bounds are set first because setCompoundDrawablesRelative draws with the drawable's
            // existing bounds. The icon goes in the end slot, and the other three drawables are
            // kept.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val compoundDrawablesRelative = tvTop.compoundDrawablesRelative
            tvTop.setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1], drawable, compoundDrawablesRelative[3])
        }
        if (isDiscontented != 0L) {
            // Runs when the presenter or the items change, and passes both together. items is null
            // when the view model is unset.
            with(BindingAdapters) { rvImages.setAdapterData(presenter, items, true) }
        }
        if (isShow1 != 0L) {
            // Exactly one of the two shows: tvSubmit when there is no event id, llDate when there
            // is one.
            with(BindingAdapters) { tvSubmit.setVisible(isNotExist) }
            with(BindingAdapters) { llDate.setVisible(isExist) }
        }
        if (dirtyFlags and 0x181L != 0L) {
            // Uses the latest state, which is null when the view model or its state is missing.
            with(BindingAdapters) { statusView.bindStatusView(statusState, true, null) }
        }
    }

    companion object {
        @JvmField
        val sIncludes = SparseIntArray()
        init {
            // Slot 10 is the included title bar, which the constructor hands to the superclass as
            // an AppThemeBar.
            sIncludes.put(R.id.titleBar, 10)
        }
    }
}
