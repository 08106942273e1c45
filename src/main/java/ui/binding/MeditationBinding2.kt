/*
 * Binds the meditation countdown screen to MeditationVm. It shows a tip text, a formatted elapsed
 * time and a countdown text whose presence toggles bodyLayout. Each of the three observed sources
 * has its own dirty bit (0x1 tip, 0x2 elapsed, 0x4 countdown), the view model has 0x8 and a full
 * rebind has 0x10. executeBindings reads and re-registers only the sources whose mask overlaps the
 * pending bits. A title click goes through clickCallback to onItemClick, which can post a finish
 * event to the view model's tick channel.
 */
package ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.databinding.adapters.TextViewBindingAdapter
import app.adapter.BindingAdapters
import app.listener.PositionClickListener
import com.google.android.material.internal.i_2
import com.velviria.app.binding.ui.widget.AppThemeBar
import com.velviria.app.core.coroutine.sendOnScope
import com.sj.heartlandx.BR
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.vm.MeditationVm
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 冥想倒计时页面数据绑定
 */
class MeditationBinding2 private constructor(
    component: DataBindingComponent?, view: View, os: Array<out Any?>
) : ActivityMeditateBinding(
    component,
    view,
    os.get(7) as ConstraintLayout,
    os.get(4) as ConstraintLayout,
    os.get(3) as AppCompatTextView,
    os.get(9) as AppCompatImageView,
    os.get(5) as AppCompatImageView,
    os.get(1) as AppCompatTextView,
    os.get(6) as AppCompatTextView,
    os.get(2) as AppCompatTextView
), PositionClickListener.ItemClickListener {
    // Bits of the bindings that still have to be evaluated; 0x10 stands for all of them
    var mDirtyFlags: Long = -1
    /**
     * Source id 1, attached to titleText in the one-time setup pass.
     */
    val clickCallback: PositionClickListener

    /**
     * Maps thirteen views; the six ids in sViewsWithIds take slots 7 to 12, and the base class
     * receives slots 1 to 7 and 9 in its own order.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 13, null, sViewsWithIds)
    )

    /**
     * Slots 8, 10, 11 and 12 are only read into locals. The clickCallback must exist before
     * invalidateAll, because the 0x10 pass attaches it to titleText.
     */
    init {
        val ivBg: AppCompatImageView = os.get(8) as AppCompatImageView
        val ivPanda: AppCompatImageView = os.get(10) as AppCompatImageView
        val titleBar: AppThemeBar = os.get(11) as AppThemeBar
        val tvTips: AppCompatTextView = os.get(12) as AppCompatTextView
        bodyLayout.setTag(null)
        titleText.setTag(null)
        rightIcon.setTag(null)
        val root: ConstraintLayout = os.get(0) as ConstraintLayout
        root.setTag(null)
        subtitleText.setTag(null)
        counterText.setTag(null)
        timerText.setTag(null)
        setRootTag(view)
        clickCallback = PositionClickListener(this, 1)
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

    /**
     * Leaves only 0x10 pending, and each of the masks 0x19, 0x1a and 0x1c includes it, so the next
     * pass reads all three sources.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Local ids 0, 1 and 2 match the registrations for tipText, elapsed and countdownText made in
     * executeBindings; other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeMeditationVmTipText(`object` as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                onChangeMeditationVmElapsed(`object` as MutableStateFlow<*>?, fieldId)
            }
            2 -> {
                onChangeMeditationVmCountdownText(`object` as MutableLiveData<*>?, fieldId)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Marks 0x1 only on a whole-object change; true asks for a rebind.
     */
    private fun onChangeMeditationVmTipText(
        meditationVmTipText: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Marks 0x2 under the same rule, so only the timer text is redone.
     */
    private fun onChangeMeditationVmElapsed(
        meditationVmElapsed: MutableStateFlow<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Marks 0x4 under the same rule, which redoes the countdown text and bodyLayout visibility.
     */
    private fun onChangeMeditationVmCountdownText(
        meditationVmCountdownText: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 is in all three read masks, so a new view model re-registers every source.
     */
    override fun setVm(meditationVm: MeditationVm?) {
        this.mVm = meditationVm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Does nothing without a view model.
     */
    override fun onItemClick(sourceId: Int, view: View?) {
        val meditationVm: MeditationVm? = this.mVm
        if (meditationVm != null) {
            val value: CharSequence? = meditationVm.countdownText.value
            // only ends the session when no countdown is showing
            if (if (value == null) true else value.length == 0) {
                // The event carries the mode type and the remaining millis at click time and is
                // sent on the view model's own coroutine scope.
                meditationVm.tickChannel.sendOnScope(
                    meditationVm.viewModelScope,
                    MeditationVm.MeditationEvent.TickFinishEvent(
                        meditationVm.modeType,
                        meditationVm.getRemainingMillis()
                    )
                )
            }
        }
    }

    /**
     * Example: a tipText change gives dirtyFlags 0x1. Only the 0x19 read runs, so formatDuration
     * and countdownText stay null, and of the view updates only subtitleText is set, since 0x1 &
     * 0x1a and 0x1 & 0x1c are both 0.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val meditationVm = this.mVm
        var countdownVisible = false
        var countdownText: String? = null
        var meditationVmTipText: CharSequence? = null
        var formatDuration: String? = null
        if (dirtyFlags and 0x1fL != 0L) {
            // Only the tip, view model or full bits lead here.
            if (dirtyFlags and 0x19L != 0L) {

                // read meditationVm.tipText
                val tipTextData = meditationVm?.tipText
                updateLiveDataRegistration(0, tipTextData)
                meditationVmTipText = tipTextData?.value
            }
            if (dirtyFlags and 0x1aL != 0L) {

                // read meditationVm.elapsed
                val meditationVmElapsed = meditationVm?.elapsed
                // Local id 1 must match the MutableStateFlow branch of onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, meditationVmElapsed)
                val meditationVmElapsedValue: Long? = meditationVmElapsed?.value
                // A missing flow or a null value counts as zero elapsed time.
                val elapsedMillis: Long = meditationVmElapsedValue ?: 0L
                if (meditationVm != null) {
                    // Example: 65,000 ms is below 3,600,000, so the pattern is "mm:ss"; 3,600,000
                    // ms or more uses "HH:mm:ss". If formatting throws, the result becomes null.
                    formatDuration = try {
                        // the hour field is only shown from one hour on
                        val pattern = if (elapsedMillis >= 3600000L) "HH:mm:ss" else "mm:ss"
                        // the duration is formatted as a clock time, so the zone offset is taken off first
                        i_2.v(elapsedMillis - TimeZone.getDefault().getRawOffset(), pattern)
                    } catch (e: Exception) {
                        null
                    }
                    // A null result is shown as an empty string, but only while a view model
                    // exists; without one the timer is set to null.
                    if (formatDuration == null) {
                        formatDuration = ""
                    }
                }
            }
            if (dirtyFlags and 0x1cL != 0L) {

                // read meditationVm.countdownText
                val countdownData = meditationVm?.countdownText
                // Local id 2 must match the countdownText branch of onFieldChange.
                updateLiveDataRegistration(2, countdownData)
                countdownText = countdownData?.value
                // Null or empty text keeps countdownVisible false, so bodyLayout is hidden.
                if ((countdownText?.length ?: 0) > 0) {
                    countdownVisible = true
                }
            }
        }
        // Visibility and text share one mask, so they always change together.
        if (dirtyFlags and 0x1cL != 0L) {
            with(BindingAdapters) { bodyLayout.setVisible(countdownVisible) }
            TextViewBindingAdapter.setText(counterText, countdownText)
        }
        // This runs only on the first pass or after invalidateAll.
        if (dirtyFlags and 0x10L != 0L) {
            with(BindingAdapters) { titleText.setRippleForeground() }
            with(BindingAdapters) { titleText.setClickListener(clickCallback) }
            with(BindingAdapters) { titleText.applyWindowInsets(false,
                true,
                false,
                false,
                false,
                true
            ) }
            // A fixed color filter, applied once with the other one-time settings.
            rightIcon.setColorFilter(-868927681)
        }
        if (dirtyFlags and 0x19L != 0L) {
            TextViewBindingAdapter.setText(subtitleText, meditationVmTipText)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            // A null formatDuration, which happens without a view model, is passed through as
            // null.
            TextViewBindingAdapter.setText(timerText, formatDuration)
        }
    }

    companion object {
        /**
         * Assigns slots 7 to 12 to views with ids in the layout, matching the indexes the
         * constructor reads.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.bg_group, 7)
            sViewsWithIds.put(R.id.iv_bg, 8)
            sViewsWithIds.put(R.id.iv_aura, 9)
            sViewsWithIds.put(R.id.iv_panda, 10)
            sViewsWithIds.put(R.id.title_bar, 11)
            sViewsWithIds.put(R.id.tv_tips, 12)
        }
    }
}
