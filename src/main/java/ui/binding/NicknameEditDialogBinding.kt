/*
 * Two-way binds a nickname LiveData held by the dialog's view model to an edit field, and enables
 * a confirm button only while the nickname has non-blank text. setCallback stores the view model
 * and raises bit 2, onFieldChange raises bit 1 when the registered LiveData changes, and
 * invalidateAll replaces the flags with bit 4. Edits flow back through NicknameTextListener, which
 * writes the text into the same LiveData, so each keystroke returns as a change and a rebind.
 */
package ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import app.adapter.SelectionEndWatcher
import androidx.databinding.adapters.TextViewBindingAdapter
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.dialog.NicknameEditDialog

class NicknameEditDialogBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    nicknameEdit: AppCompatEditText,
    tvCancel: AppCompatTextView,
    tvConfirm: AppCompatTextView,
    tvRandom: AppCompatTextView?,
) : NicknameEditBinding(bindingComponent, root, nicknameEdit, tvCancel, tvConfirm, tvRandom) {
    var nicknameTextListener: NicknameTextListener? = null
    /**
     * Bits: 1 nickname value changed, 2 view model replaced, 4 full rebind; 8 and 16 are set
     * during executeBindings for the disabled and enabled branches.
     */
    var mDirtyFlags = 0L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    /**
     * Slot 0 is the ConstraintLayout root, slot 1 the confirm view and slot 2 the edit field;
     * slots 3 to 5 are filled through the id table below.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(bindingComponent, root, bindings[2] as AppCompatEditText, bindings[3] as AppCompatTextView, bindings[1] as AppCompatTextView, bindings[5] as AppCompatTextView) {
        // The listener is created before invalidateAll schedules the first pass, so it is
        // non-null when executeBindings first reads it.
        nicknameTextListener = NicknameTextListener(this)
        mDirtyFlags = -1L
        nicknameEdit.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        tvConfirm.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(fieldIndex: Int, obj: Any?, i: Int): Boolean {
        when (fieldIndex) {
            0 -> return onChangeCallbackNickname(obj, i)
        }
        return false
    }

    private fun onChangeCallbackNickname(obj: Any?, i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                return true
            }
        }
        return false
    }

    override fun setCallback(nicknameViewModel: NicknameEditDialog.NicknameViewModel?) {
        this.mCallback = nicknameViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    override public fun executeBindings() {
        var flag: Long
        var txt: String? = null
        var dynamicColor: Int = 0
        var enableState = false
        synchronized(this) {
            flag = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val callback = this.mCallback
        val enableState2 = flag and 7
        if (enableState2 != 0L) {
            val nicknameLive = callback?.nickname
            // Registers the LiveData under local id 0 so its changes reach onFieldChange(0, ...);
            // a null callback yields null text and a disabled button.
            updateLiveDataRegistration(0, nicknameLive)

            txt = nicknameLive?.value
            // The confirm button is only enabled once the nickname has non-blank content.
            enableState = (txt?.trim()?.length ?: 0) > 0
            // Because of the trim, "  " gives length 0 and a disabled button, while " ab " gives 2
            // and an enabled one; a null nickname also counts as 0.
            if (enableState2 != 0L) {
                if (enableState) {
                    flag = flag or 16L
                } else {
                    flag = flag or 8L
                }
            }

            // The colour resource is picked by the same enabled state and resolved against the
            // confirm view's context.
            dynamicColor = if (enableState) R.color.service_color_eb4049 else R.color.service_color_9a9cab
            dynamicColor = ViewDataBinding.getColorFromResource(this.tvConfirm, dynamicColor)
        }

        // Bit 4 comes only from invalidateAll, so the SelectionEndWatcher and the inverse text
        // watcher are added in the first pass.
        if (flag and 4 != 0L) {
            this.nicknameEdit.addTextChangedListener(SelectionEndWatcher())
            TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, null, null, null, this.nicknameTextListener)
        }
        // Mask 7 covers any of the three input bits, so text, enabled state and colour are
        // refreshed together.
        if (flag and 7 != 0L) {
            TextViewBindingAdapter.setText(this.nicknameEdit, txt)
            this.tvConfirm.isEnabled = enableState
            this.tvConfirm.setTextColor(dynamicColor)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tvCancel, 3)
            put(R.id.tvTitle, 4)
            put(R.id.tvRandom, 5)
        }
    }

    /**
     * A static nested class that holds the binding explicitly; it does nothing while no view model
     * or no nickname LiveData is set.
     */
    class NicknameTextListener constructor(private val binding: NicknameEditDialogBinding) : InverseBindingListener {
        override fun onChange() {
            val snapshot = TextViewBindingAdapter.getTextString(binding.nicknameEdit)
            val callbackObj = binding.mCallback
            if (callbackObj != null) {
                val nickname = callbackObj.nickname
                if (nickname != null) {
                    nickname.value = snapshot
                }
            }
        }
    }
}
