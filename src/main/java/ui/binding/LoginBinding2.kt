/*
 * Two-way binds a LoginVm to a login screen: phone and verify-code fields, an agreement checkbox,
 * a country code label and a send-code button whose text and enabled state follow a countdown.
 * Each StateFlow of the view model is registered under its own local id. Changes arrive through
 * onFieldChange, which raises one dirty bit per flow, so executeBindings refreshes only the views
 * that depend on it. User edits go the other way through the three InverseBindingListener inner
 * classes, which write view text or check state back into the flows. Clicks on four views go
 * through one PositionClickListener id each into onItemClick.
 */
package ui.binding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.adapter.BindingAdapters
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listener.PositionClickListener
import app.result.ActivityResultHelper
import com.velviria.app.binding.ui.widget.AppThemeBar
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.expansion.getActivity
import com.velviria.app.core.expansion.getFragmentActivity
import com.sj.heartlandx.bean.CountryCodeBean
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.activity.CountryListActivity
import com.sj.heartlandx.ui.vm.LoginVm
import com.sj.heartlandx.ui.vm.SwitchingCallback
import kotlinx.coroutines.flow.StateFlow

class LoginBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : LoginBinding(
    bindingComponent,
    view,
    bindings[5] as AppCompatTextView,
    bindings[2] as AppCompatTextView,
    bindings[6] as AppCompatTextView,
    bindings[3] as AppCompatEditText,
    bindings[4] as AppCompatEditText,
    bindings[7] as CheckBox,
    bindings[1] as AppThemeBar,
    bindings[13] as AppCompatTextView,
), PositionClickListener.ItemClickListener {

    /**
     * The three inverse listeners are created at construction and attached in the first binding
     * pass, when bit 64 is set.
     */
    val phoneTextListener = PhoneTextListener()
    val codeTextListener = CodeTextListener()
    val agreementCheckListener = AgreementCheckListener()
    /**
     * Dirty bits: 1 agreed, 2 countdownSeconds, 4 countryCode, 8 phone, 16 verifyCode, 32 view
     * model replaced, 64 full rebind; 128 and 256 are set only inside executeBindings to pick the
     * send-code text.
     */
    var count = 0L
    val rootLayout: ConstraintLayout
    val sendCodeClickListener: PositionClickListener
    val rightIconClickListener: PositionClickListener
    val agreementClickListener: PositionClickListener
    val countryClickListener: PositionClickListener

    init {
        count = -0x1
        tvRegister.setTag(null)
        tvLogin.setTag(null)
        tvAgreement.setTag(null)
        etAccount.setTag(null)
        etPassword.setTag(null)
        cbAgree.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        themeBar.setTag(null)
        setRootTag(view)
        // Each listener carries the id that onItemClick switches on: 3 send code, 1 theme bar
        // right icon, 4 the agreement text view, 2 the login text view.
        val rightIconClickListener2 = PositionClickListener(this, 3)
        this.sendCodeClickListener = rightIconClickListener2
        val rightIconClickListener3 = PositionClickListener(this, 1)
        this.rightIconClickListener = rightIconClickListener3
        val rightIconClickListener4 = PositionClickListener(this, 4)
        this.agreementClickListener = rightIconClickListener4
        val rightIconClickListener5 = PositionClickListener(this, 2)
        this.countryClickListener = rightIconClickListener5
        // Replaces the -1 set above with bit 64 and schedules the first pass.
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds)
    )

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (count != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            count = 64
        }
        requestRebind()
    }

    /**
     * The first argument is the local id given to updateStateFlowRegistration in executeBindings,
     * so 0..4 match agreed, countdownSeconds, countryCode, phone and verifyCode; returning true
     * asks the framework to rebind.
     */
    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        when (i) {
            0 -> return onChangeViewModelAgreed(obj, i2)
            1 -> return onChangeViewModelCountdownSeconds(obj, i2)
            2 -> return onChangeViewModelCountryCode(obj, i2)
            3 -> return onChangeViewModelPhone(obj, i2)
            4 -> return onChangeViewModelVerifyCode(obj, i2)
        }
        return false
    }

    private fun onChangeViewModelAgreed(obj: Any?, i: Int): Boolean {
        // Only property id 0 marks the bit; any other id is ignored and returns false, and the
        // same holds for the four handlers below.
        when (i) {
            0 -> {
                synchronized(this) {
                    count = count or 1
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCountdownSeconds(obj: Any?, i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    count = count or 2
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCountryCode(obj: Any?, i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    count = count or 4
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPhone(obj: Any?, i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    count = count or 8
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVerifyCode(obj: Any?, i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    count = count or 16
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 32 is part of every per-flow mask in executeBindings, so a new view model makes all five
     * flows be read and registered again.
     */
    override fun setViewModel(loginVm: LoginVm) {
        this.mViewModel = loginVm
        synchronized(this) {
            count = count or 32
        }
        notifyPropertyChanged(37)
        requestRebind()
    }


    /**
     * Id 1 reports RESULT_CANCELED and finishes the activity found from the clicked view; id 2
     * opens CountryListActivity; id 3 asks the view model to send a code; id 4 asks it to log in.
     * Every branch does nothing while no view model is set.
     */
    override fun onItemClick(id: Int, view: View) {
        when (id) {
            1 -> {
                viewModel?.let {
                    view.getActivity()?.run {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }

            2 -> {
                viewModel?.let { loginVm ->
                    view.getActivity()?.let { activity ->
                        val callback = SwitchingCallback(loginVm, 1)
                        val intent = activity.createIntent(CountryListActivity::class.java)
                        // The picker is launched only when a FragmentActivity is obtained; the
                        // result lambda passes the parcelled CountryCodeBean, or null when the
                        // result has no data, to the callback built above.
                        activity.getFragmentActivity()?.let { fragmentActivity ->
                            ActivityResultHelper.activityResultLauncher(fragmentActivity)
                                ?.launch(intent) { result: ActivityResult ->
                                    // The picker returns the chosen CountryCodeBean under "result_data".
                                    callback.invoke(result.data?.getParcelableExtra<CountryCodeBean>("result_data"))
                                }
                        }
                    }
                }
            }

            3 -> {
                viewModel?.let {
                    it.sendVerifyCode(view)
                }
            }

            4 -> {
                viewModel?.login(view)
            }
        }
    }

    override fun executeBindings() {
        var flag: Long
        var userTyped = false
        var countdownSeconds: Int? = null
        var isCountdownActive = false
        var canSendCode = false
        var countryText: String? = null
        var phoneText: String? = null
        var codeText: String? = null
        synchronized(this) {
            flag = this.count
            this.count = 0
        }
        val viewModel = this.mViewModel
        // Mask 127 is all seven input bits; each block below tests its own bit plus 32 and 64,
        // e.g. 97 = 64+32+1 for agreed and 104 = 64+32+8 for phone.
        val dynamicCountdown = flag and 127
        if (dynamicCountdown != 0L) {
            if (flag and 97 != 0L) {
                val agreedFlow = viewModel?.agreed
                // Registering under local id 0 makes later emissions of this flow call
                // onFieldChange(0, ...); a null flow drops any earlier registration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, agreedFlow)
                // safeUnbox turns a null value into false.
                userTyped = ViewDataBinding.safeUnbox(agreedFlow?.value as Boolean?)
            }

            val seconds = flag and 98
            if (seconds != 0L) {
                val countdownLive = viewModel?.countdownSeconds
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, countdownLive)
                countdownSeconds = countdownLive?.value as Int?
                val secondsLeft = countdownSeconds ?: 0
                // A missing count is treated as 0. With 30 seconds left the button is disabled and
                // bit 256 selects the timer text; with 0 it is enabled and bit 128 selects the
                // get-code text.
                canSendCode = secondsLeft == 0
                isCountdownActive = secondsLeft > 0
                if (seconds != 0L) {
                    // 256: show the countdown timer text, 128: show the "get code" text
                    flag = if (isCountdownActive) flag or 256 else flag or 128
                }
            }

            if (flag and 100 != 0L) {
                val countryLive = viewModel?.countryCode
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, countryLive)
                // Prefixes the code with a plus sign, e.g. 86 becomes "+86".
                countryText = "+" + (countryLive?.value as Int?)
            }

            if (flag and 104 != 0L) {
                val phoneLive = viewModel?.phone
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, phoneLive)
                phoneText = phoneLive?.value as String?
            }

            if (flag and 112 != 0L) {
                val codeLive = viewModel?.verifyCode
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, codeLive)
                codeText = codeLive?.value as String?
            }
        }

        // Formats the timer string with the seconds read above; this branch runs only after a
        // positive count set bit 256.
        var countdownText: String? = if (flag and 256L != 0L) {
            this.tvRegister.resources.getString(R.string.app_login_verify_code_timer, countdownSeconds)
        } else {
            null
        }
        // When the countdown is inactive, the get-code string replaces any timer text; when bits
        // 2, 32 and 64 are all clear, the text is dropped and tvRegister is left untouched below.
        val countdownFlags = flag and 98
        if (countdownFlags != 0L) {
            if (!isCountdownActive) {
                countdownText = this.tvRegister.resources.getString(R.string.app_login_verify_code_get)
            }
        } else {
            countdownText = null
        }

        // Bit 64 is set only by invalidateAll, so click listeners, text watchers, the checkbox
        // listener, window insets and the theme bar click are attached in the first pass and again
        // after each full rebind.
        if (flag and 64 != 0L) {
            with(BindingAdapters) { tvRegister.setClickListener(sendCodeClickListener) }
            with(BindingAdapters) { tvLogin.setClickListener(countryClickListener) }
            with(BindingAdapters) { tvAgreement.setClickListener(agreementClickListener) }
            // Passing an InverseBindingListener as the last argument makes each text change call
            // it, which writes the text back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, this.phoneTextListener)
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, this.codeTextListener)
            CompoundButtonBindingAdapter.setListeners(this.cbAgree, null, this.agreementCheckListener)
            with(BindingAdapters) { rootLayout.applyWindowInsets(false, true, true, true, false, false) }
            this.themeBar.setRightIconClick(this.rightIconClickListener)
        }
        if (countdownFlags != 0L) {
            this.tvRegister.isEnabled = canSendCode
            TextViewBindingAdapter.setText(this.tvRegister, countdownText)
        }
        if (flag and 100 != 0L) {
            TextViewBindingAdapter.setText(this.tvLogin, countryText)
        }
        if (flag and 104 != 0L) {
            TextViewBindingAdapter.setText(this.etAccount, phoneText)
        }
        if (flag and 112 != 0L) {
            TextViewBindingAdapter.setText(this.etPassword, codeText)
        }
        // The checkbox is written only when it differs from the flow, so a state that came from
        // the checkbox itself is not written back.
        if (flag and 97 != 0L && this.cbAgree.isChecked != userTyped) {
            this.cbAgree.isChecked = userTyped
        }

    }


    /**
     * Reads the account field as a string and stores it in the view model's phone flow; with no
     * view model the edit stays in the view only.
     */
    public inner class PhoneTextListener constructor() : InverseBindingListener {

        override fun onChange() {
            val textVal = TextViewBindingAdapter.getTextString(this@LoginBinding2.etAccount)
            val loginVm = viewModel
            loginVm?.phone?.value = textVal
        }
    }

    /**
     * Follows the same path as PhoneTextListener, from the password field into the verifyCode
     * flow.
     */
    public inner class CodeTextListener constructor() : InverseBindingListener {

        override fun onChange() {
            val textVal = TextViewBindingAdapter.getTextString(this@LoginBinding2.etPassword)
            val loginVm = viewModel
            loginVm?.verifyCode?.value = textVal
        }
    }

    /**
     * Copies the checkbox state into the agreed flow, whose emission marks bit 1 through
     * onFieldChange.
     */
    public inner class AgreementCheckListener constructor() : InverseBindingListener {

        override fun onChange() {
            val agreed = cbAgree.isChecked
            val loginVm = viewModel
            loginVm?.agreed?.value = agreed
        }
    }

    companion object {
        /**
         * Views without binding expressions are found by id and stored at slots 8 to 13 of the
         * 14-slot array; slot 13, tvAgreement, is also passed to the base constructor.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ivTopBg, 8)
            put(R.id.space_top, 9)
            put(R.id.blockPhoneInput, 10)
            put(R.id.blockVerifyCodeInput, 11)
            put(R.id.blockAgreement, 12)
            put(R.id.tvAgreement, 13)
        }
    }
}
