/*
 * Binds one record row from six plain variables: isSingle, isMarried, subtitle, title, date and a
 * RecordModel. Each setter stores its value, ORs one dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits and then updates only the views tied to the
 * changed variables. Nothing is observed, so onFieldChange always declines, and updates come only
 * through the setters or invalidateAll.
 */
package ui.binding

import app.adapter.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.talvavan.pay.model.RecordModel
import com.sj.heartlandx.R
import androidx.databinding.adapters.TextViewBindingAdapter

public class PurchaseRecordItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>) : BinderRecordMarriageBinding(bindingComponent, root, (bindings[12] as TextView), (bindings[2] as AppCompatTextView), (bindings[1] as AppCompatImageView), (bindings[6] as AppCompatTextView), (bindings[5] as AppCompatTextView), (bindings[4] as AppCompatTextView), (bindings[3] as AppCompatTextView)) {
    /**
     * Bits: 0x1 isSingle, 0x2 isMarried, 0x4 subtitle, 0x8 title, 0x10 date, 0x20 record, 0x40
     * full rebind; every mask in executeBindings includes 0x40.
     */
    var mDirtyFlags: Long = -1
    val dividerView: View
    val contentLayout: LinearLayoutCompat
    val tvTitle: TextView

    /**
     * mapBindings fills 13 slots: slots 0 to 9 are the views handled in init, and slots 10 to 12
     * come from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)) {
    }

    init {
        this.firstText.setTag(null)
        this.avatarImage.setTag(null)
        (bindings[0] as LinearLayoutCompat).setTag(null)
        this.dividerView = (bindings[7] as View)
        this.dividerView.setTag(null)
        this.contentLayout = (bindings[8] as LinearLayoutCompat)
        this.contentLayout.setTag(null)
        this.tvTitle = (bindings[9] as TextView)
        this.tvTitle.setTag(null)
        this.secondText.setTag(null)
        this.thirdText.setTag(null)
        this.fourthText.setTag(null)
        this.fifthText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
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

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // No observable field, LiveData or flow is registered, so no change notification can mark
        // this binding dirty.
        return false
    }

    public override fun setRecord(Record: RecordModel?) {
        this.mRecord = Record
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }
    public override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }
    public override fun setSubtitle(subtitle: String?) {
        this.mSubtitle = subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }
    public override fun setDate(Date: String?) {
        this.mDate = Date
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }
    public override fun setIsMarried(isMarried: Boolean?) {
        this.mIsMarried = isMarried
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }
    public override fun setIsSingle(isSingle: Boolean?) {
        this.mIsSingle = isSingle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }
    override fun executeBindings(): Unit {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val isSingle: Boolean? = mIsSingle
        val isMarried: Boolean? = mIsMarried
        val subtitle: CharSequence? = mSubtitle
        val title: CharSequence? = mTitle
        val date: String? = mDate
        val record: RecordModel? = mRecord
        var isSingleSafeUnboxIsSingle: Boolean = false
        var isMarriedSafeUnboxIsMarried: Boolean = false
        var isDateNotEmpty: Boolean = false
        var stringRecordFemaleName: String? = null
        var stringRecordMaleName: String? = null
        // safeUnbox maps a null Boolean to false, so an unset isSingle leaves avatarImage
        // unselected and an unset isMarried hides firstText.
        if ((dirtyFlags and 0x41L) != 0L) {
            isSingleSafeUnboxIsSingle = ViewDataBinding.safeUnbox(isSingle)
        }
        if ((dirtyFlags and 0x42L) != 0L) {
            isMarriedSafeUnboxIsMarried = ViewDataBinding.safeUnbox(isMarried)
        }
        // A null date and an empty date count the same. For example, setDate("") sets 0x10, the
        // length 0 keeps isDateNotEmpty false, the divider and contentLayout are hidden, and
        // tvTitle receives the empty string.
        if ((dirtyFlags and 0x50L) != 0L && (date?.length ?: 0) > 0) {
            isDateNotEmpty = true
        }
        if ((dirtyFlags and 0x60L) != 0L) {
            // With a null record both names stay null and are still passed to setText for
            // thirdText and fifthText.
            if (record != null) {
                // read record.femaleName
                stringRecordFemaleName = record.getFemaleName()
                // read record.maleName
                stringRecordMaleName = record.getMaleName()
            }
        }
        if ((dirtyFlags and 0x42L) != 0L) {
            with(BindingAdapters) { firstText.setVisible(isMarriedSafeUnboxIsMarried) }
        }
        if ((dirtyFlags and 0x41L) != 0L) {
            this.avatarImage.setSelected(isSingleSafeUnboxIsSingle)
        }
        if ((dirtyFlags and 0x50L) != 0L) {
            with(BindingAdapters) { dividerView.setVisible(isDateNotEmpty) }
            with(BindingAdapters) { contentLayout.setVisible(isDateNotEmpty) }
            // tvTitle receives the date string, while the title variable goes to secondText below.
            TextViewBindingAdapter.setText(this.tvTitle, date)
        }
        if ((dirtyFlags and 0x48L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, title)
        }
        // The female name goes to thirdText and the male name to fifthText, and both are refreshed
        // together whenever the record is replaced.
        if ((dirtyFlags and 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, stringRecordFemaleName)
            TextViewBindingAdapter.setText(this.fifthText, stringRecordMaleName)
        }
        // The subtitle is written to fourthText only on a subtitle change or a full rebind (0x44).
        if ((dirtyFlags and 0x44L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthText, subtitle)
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.iv_male_avatar, 10)
            sViewsWithIds.put(R.id.iv_female_avatar, 11)
            sViewsWithIds.put(R.id.btn_purchased_list, 12)
        }
    }
}
