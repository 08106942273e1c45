/*
 * Binds a user profile screen to a UserInformationVm. The user info LiveData fills five included
 * item rows and the avatar, and the state StateFlow drives a MultipleStatusView. Changes mark bits
 * in dirtyFlags, and executeBindings reads and clears them, recomputes only the affected values,
 * then runs the included bindings in the same pass. Seven click listeners created in init with
 * distinct source ids all land in onItemClick, which opens pickers or dialogs whose callbacks are
 * built with the view model. The included bindings follow this binding for invalidation, pending
 * checks and lifecycle owner.
 */
package ui.binding

import app.adapter.BindingAdapters
import app.adapter.ImageBindingAdapters
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.startup.MainApplication
import app.listener.PositionClickListener as ClickCallback
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.ContextExpansion
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.ImageCropResultHandler
import com.sj.heartlandx.service.manage.PickerDialogs
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.sj.heartlandx.ui.dialog.NicknameEditDialog
import com.sj.heartlandx.ui.vm.AvatarUriCallback
import com.sj.heartlandx.ui.vm.CallbackDispatcher
import com.sj.heartlandx.ui.vm.DialogCallback
import com.sj.heartlandx.ui.vm.ActionCallback
import com.sj.heartlandx.ui.vm.UserInformationVm
import com.sj.heartlandx.ui.vm.ViewConfirmAction
import com.sj.heartlandx.ui.vm.ViewDialogAction
import kotlinx.coroutines.flow.StateFlow
import app.result.ResultLauncher
import app.result.ActivityResultHelper
import app.data.PullState as PageState
import java.util.Calendar

class UserInformationBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : UserInformationActivityBinding(bindingComponent, 2, view), ClickCallback.ItemClickListener {

    /**
     * Bit 1 tracks userInfoLiveData, 2 the state flow, 4 the view model and 8 a full invalidation;
     * init replaces the -1 start value with 8.
     */
    var dirtyFlags: Long = -1L
    val container: LinearLayoutCompat
    val statusView: MultipleStatusView
    val nicknameItem: UserInformationLayoutBinding
    val genderItem: UserInformationLayoutBinding
    val birthdayItem: UserInformationLayoutBinding
    val phoneItem: UserInformationLayoutBinding
    val destroyItem: UserInformationLayoutBinding
    val avatarImage: AppCompatImageView
    val backText: AppCompatTextView
    val exitClickListener: ClickCallback
    val birthdayClickListener: ClickCallback
    val nicknameClickListener: ClickCallback
    val statusRetryListener: ClickCallback
    val destroyClickListener: ClickCallback
    val genderClickListener: ClickCallback
    val avatarClickListener: ClickCallback

    companion object {
        /**
         * Ten views are mapped. The view at index 2 holds five includes of the same item layout in
         * array slots 5 to 9, which init stores as the nickname, gender, birthday, phone and
         * destroy rows in that order.
         */
        private val includedLayouts = ViewDataBinding.IncludedLayouts(10)

        init {
            val layouts = arrayOf("app_layout_user_information", "app_layout_user_information", "app_layout_user_information", "app_layout_user_information", "app_layout_user_information")
            val indexes = intArrayOf(5, 6, 7, 8, 9)
            val layoutIds = intArrayOf(R.layout.app_layout_user_information, R.layout.app_layout_user_information, R.layout.app_layout_user_information, R.layout.app_layout_user_information, R.layout.app_layout_user_information)
            includedLayouts.layouts[2] = layouts
            includedLayouts.indexes[2] = indexes
            includedLayouts.layoutIds[2] = layoutIds
        }
    }

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, null)
    )

    /**
     * Each tag is cleared once its view is looked up, and setContainedBinding attaches each row
     * binding to this one so it is rebound along with it.
     */
    init {
        container = os[0] as LinearLayoutCompat
        container.tag = null
        statusView = os[1] as MultipleStatusView
        statusView.tag = null
        (os[2] as LinearLayoutCompat).tag = null
        nicknameItem = os[5] as UserInformationLayoutBinding
        setContainedBinding(nicknameItem)
        genderItem = os[6] as UserInformationLayoutBinding
        setContainedBinding(genderItem)
        birthdayItem = os[7] as UserInformationLayoutBinding
        setContainedBinding(birthdayItem)
        phoneItem = os[8] as UserInformationLayoutBinding
        setContainedBinding(phoneItem)
        destroyItem = os[9] as UserInformationLayoutBinding
        setContainedBinding(destroyItem)
        avatarImage = os[3] as AppCompatImageView
        avatarImage.tag = null
        backText = os[4] as AppCompatTextView
        backText.tag = null
        setRootTag(view)
        // Source ids: 1 retry, 2 avatar, 3 nickname, 4 gender, 5 birthday, 6 destroy, 7 exit,
        // matching the branches in onItemClick.
        this.exitClickListener = ClickCallback(this, 7)
        this.birthdayClickListener = ClickCallback(this, 5)
        this.nicknameClickListener = ClickCallback(this, 3)
        this.statusRetryListener = ClickCallback(this, 1)
        this.destroyClickListener = ClickCallback(this, 6)
        this.genderClickListener = ClickCallback(this, 4)
        this.avatarClickListener = ClickCallback(this, 2)
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Reports pending work if this binding has dirty bits or any included row does; the checks
     * stop at the first hit.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        if (nicknameItem.hasPendingBindings()) return true
        if (genderItem.hasPendingBindings()) return true
        if (birthdayItem.hasPendingBindings()) return true
        if (phoneItem.hasPendingBindings()) return true
        if (destroyItem.hasPendingBindings()) return true
        return false
    }

    /**
     * The rows are invalidated too, so their own bindings run again when executeBindingsOn is
     * called at the end of the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 8L }
        nicknameItem.invalidateAll()
        genderItem.invalidateAll()
        birthdayItem.invalidateAll()
        phoneItem.invalidateAll()
        destroyItem.invalidateAll()
        requestRebind()
    }

    /**
     * Local id 0 is userInfoLiveData and 1 the state flow, the registration slots used in
     * executeBindings; any other id, or a non-zero field id, returns false and schedules nothing.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                obj as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                    return true
                }
            }
        } else {
            obj as MutableLiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                return true
            }
        }
        return false
    }

    /**
     * Each included row gets the same owner, so its own LiveData observation follows this screen's
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        nicknameItem.setLifecycleOwner(lifecycleOwner)
        genderItem.setLifecycleOwner(lifecycleOwner)
        birthdayItem.setLifecycleOwner(lifecycleOwner)
        phoneItem.setLifecycleOwner(lifecycleOwner)
        destroyItem.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(viewModel: UserInformationVm?) {
        this.mViewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Branches 2 to 7 non-null-assert view, so those clicks expect a view. Branches 2 to 5 also
     * return early until the view model holds user info.
     */
    override fun onItemClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                viewModel?.loadData()
            }
            2 -> {
                val vm = viewModel
                if (vm != null) {
                    val userInfo = vm.userInfoLiveData.value ?: return
                    val context = view!!.context
                    val onPicked = AvatarUriCallback(vm, userInfo, view)
                    val activity = ContextExpansion.findFragmentActivity(context) ?: return
                    val contract = ActivityResultContracts.PickVisualMedia()
                    val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    val intent = contract.createIntent(context, request)
                    // If the context has no FragmentActivity, or no launcher is found for it, the
                    // click ends without opening the picker. Otherwise the image-only picker
                    // result goes to an ImageCropResultHandler that was built with
                    // AvatarUriCallback.
                    val launcher: ResultLauncher<Intent, ActivityResult>? = ActivityResultHelper.getLauncher(activity)
                    if (launcher != null) {
                        launcher.launch(intent, ImageCropResultHandler(contract, activity, onPicked)::onActivityResult)
                        return
                    }
                }
            }
            3 -> {
                val vm = viewModel
                if (vm != null) {
                    val userInfoData = vm.userInfoLiveData
                    val userInfo = userInfoData.value ?: return
                    // The trimmed current nickname is passed to the dialog under the key
                    // extra_data, and the result handler is a DialogCallback built from the user
                    // info and view model.
                    val content = userInfoData.value?.nickName?.trim()
                    val dialog = NicknameEditDialog()
                    val bundle = Bundle()
                    bundle.putString("extra_data", content)
                    dialog.arguments = bundle
                    dialog.enableCanceledOnTouchOutside()
                    BaseCoreDialog.showInViewWithResult(dialog, view!!, DialogCallback(userInfo, 5, vm))
                }
            }
            4 -> {
                val vm = viewModel
                if (vm != null) {
                    val genderPairs = vm.genderPairs
                    val userInfo = vm.userInfoLiveData.value ?: return
                    // Keys are parsed as integers and compared with the stored gender. A missing
                    // or unparsable match gives -1, which max turns into 0, so the first option is
                    // preselected.
                    val currentIndex = genderPairs.indexOfFirst { it.key.toIntOrNull() == userInfo.gender }
                    val selected = Math.max(0, currentIndex)
                    val context = view!!.context
                    PickerDialogs.createListPicker(
                        context,
                        genderPairs,
                        selected,
                        ContextExpansion.getString(R.string.app_user_information_gender_picker_title),
                        ActionCallback(userInfo, 3, vm)
                    ).show()
                }
            }
            5 -> {
                val vm = viewModel
                if (vm != null) {
                    val userInfo = vm.userInfoLiveData.value ?: return
                    val calendar = Calendar.getInstance()
                    // The birthday is multiplied by 1000 to fill timeInMillis, so it is held in
                    // seconds; for example, 86400 becomes 86400000 ms.
                    calendar.timeInMillis = userInfo.birthday * 1000L
                    val context = view!!.context
                    PickerDialogs.withTitle(
                        PickerDialogs.createDatePicker(context, calendar, null, null, CallbackDispatcher(userInfo, 3, vm)),
                        ContextExpansion.getString(R.string.app_user_information_birthday_picker_title)
                    ).show()
                }
            }
            // The destroy and exit dialogs need only a bound view model, and each confirm action
            // receives the clicked view.
            6 -> {
                if (viewModel != null) {
                    val dialog = MessageDialog()
                    dialog.setMessage(ContextExpansion.getString(R.string.app_user_information_destroy_tips))
                    dialog.setCancelButton(ContextExpansion.getString(R.string.service_cancel), null)
                    dialog.setConfirmButton(onResultListener = ViewDialogAction(2, view!!))
                    BaseCoreDialog.showInView(dialog, view)
                }
            }
            7 -> {
                if (viewModel != null) {
                    val dialog = MessageDialog()
                    dialog.setMessage(ContextExpansion.getString(R.string.app_user_information_exit_tips))
                    dialog.setCancelButton(ContextExpansion.getString(R.string.service_cancel), null)
                    dialog.setConfirmButton(ContextExpansion.getString(R.string.service_confirm), ViewConfirmAction(2, view!!))
                    BaseCoreDialog.showInView(dialog, view)
                }
            }
        }
    }

    override fun executeBindings() {
        // The flags are swapped to zero under the lock before reading, so updates that arrive
        // mid-pass schedule another rebind.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        val vm = viewModel

        var genderText: String?
        val phoneText: String?
        val avatarDrawable: Drawable?
        val birthdayStr: String?
        val nickName: String?
        val avatarUrl: String?
        val pageState: PageState?

        if ((flags and 0xfL) != 0L) {
            // Mask 0xd covers user info, view model and full invalidation. The derived strings
            // need a view model; with a view model but no info, the gender text is empty while the
            // phone and birthday texts are null.
            if ((flags and 0xdL) != 0L) {
                val userInfoData = vm?.userInfoLiveData
                updateLiveDataRegistration(0, userInfoData)
                val info = userInfoData?.value
                if (vm != null) {
                    // The first pair whose key parses to the stored gender supplies the label;
                    // with no match the empty string is kept.
                    genderText = ""
                    if (info != null) {
                        info.gender
                        for (pair in vm.genderPairs) {
                            if (pair.key.toIntOrNull() == info.gender) {
                                genderText = pair.value
                                break
                            }
                        }
                    }
                    // Masks the middle four digits of the phone number
                    val phone = info?.phone
                    // Example: 13812345678 becomes 138****5678; text that does not start with
                    // seven digits does not match and is shown unchanged.
                    phoneText = if (phone != null) Regex("(^\\d{3})\\d{4}(.*\$)").replace(phone, "\$1****\$2") else null
                    ServiceLoginManage
                    // A missing gender falls back to 2, so the placeholder is female for 0, male
                    // for 1 and the normal avatar for any other value.
                    val gender = info?.gender ?: 2
                    val avatarRes = if (gender != 0) {
                        if (gender != 1) com.sj.heartlandx.service.R.drawable.service_avatar_normal
                        else com.sj.heartlandx.service.R.drawable.service_avatar_male
                    } else {
                        com.sj.heartlandx.service.R.drawable.service_avatar_female
                    }
                    // The placeholder drawable is loaded through the application instance rather
                    // than the view's context.
                    avatarDrawable = MainApplication.instance.getDrawable(avatarRes)
                    birthdayStr = if (info != null) com.google.android.material.internal.i_2.v(info.birthday * 1000L, "yyyy-MM-dd") else null
                } else {
                    phoneText = null
                    avatarDrawable = null
                    birthdayStr = null
                    genderText = null
                }
                if (info != null) {
                    nickName = info.nickName
                    avatarUrl = info.avatar
                } else {
                    avatarUrl = null
                    nickName = null
                }
            } else {
                phoneText = null
                avatarDrawable = null
                avatarUrl = null
                birthdayStr = null
                nickName = null
                genderText = null
            }

            // Mask 0xe covers the state flow, view model and full invalidation.
            if ((flags and 0xeL) != 0L) {
                val stateFlow = vm?.state
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
                pageState = stateFlow?.value
            } else {
                pageState = null
            }
        } else {
            pageState = null
            phoneText = null
            avatarDrawable = null
            avatarUrl = null
            birthdayStr = null
            nickName = null
            genderText = null
        }

        // One-time setup on full invalidation applies the insets, the retry listener and each
        // row's title, hint and click listener. The birthday row is hidden, and the phone row gets
        // a null listener, so it has no click action.
        if ((flags and 8L) != 0L) {
            with(BindingAdapters) { container.applyWindowInsets(false, true, false, true, false, false) }
            with(BindingAdapters) { statusView.setRetryClickListener(statusRetryListener) }

            nicknameItem.setVisible(true)
            nicknameItem.setTitle(root.resources.getString(R.string.app_user_information_nickname))
            nicknameItem.setViewModel(nicknameClickListener)
            genderItem.setVisible(true)
            genderItem.setHint(root.resources.getString(R.string.app_user_information_not_set))
            genderItem.setTitle(root.resources.getString(R.string.app_user_information_gender))
            genderItem.setViewModel(genderClickListener)
            birthdayItem.setVisible(false)
            birthdayItem.setHint(root.resources.getString(R.string.app_user_information_not_set))
            birthdayItem.setTitle(root.resources.getString(R.string.app_user_information_birthday))
            birthdayItem.setViewModel(birthdayClickListener)
            phoneItem.setVisible(true)
            phoneItem.setTitle(root.resources.getString(R.string.app_user_information_phone))
            phoneItem.setViewModel(null)
            destroyItem.setVisible(true)
            destroyItem.setTitle(root.resources.getString(R.string.app_user_information_destroy))
            destroyItem.setViewModel(destroyClickListener)

            with(BindingAdapters) { avatarImage.setClickListener(avatarClickListener) }
            with(BindingAdapters) { backText.setClickListener(exitClickListener) }
        }
        // The second argument is always true here, whereas the list screen passes whether any
        // items exist.
        if ((flags and 0xeL) != 0L) with(BindingAdapters) { statusView.bindStatusView(pageState, true, null) }
        // The subtitles and the avatar are refreshed together; loadImage receives the remote
        // avatar URL along with the gender-based drawable.
        if ((flags and 0xdL) != 0L) {
            nicknameItem.setSubtitle(nickName)
            genderItem.setSubtitle(genderText)
            birthdayItem.setSubtitle(birthdayStr)
            phoneItem.setSubtitle(phoneText)
            with(ImageBindingAdapters) { avatarImage.loadImage(avatarUrl, avatarDrawable) }
        }
        // The included rows are executed last, so the titles and subtitles set above take effect
        // in this same pass.
        executeBindingsOn(nicknameItem)
        executeBindingsOn(genderItem)
        executeBindingsOn(birthdayItem)
        executeBindingsOn(phoneItem)
        executeBindingsOn(destroyItem)
    }
}
