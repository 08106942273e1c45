/*
 * Binds the personal page to a MineVm: a user header, an entry image, two recycler lists and a
 * status view. Each input sets its own dirty bit: the view model, either list adapter, or an
 * emission from one of five StateFlows on the view model. executeBindings snapshots the bits and
 * re-registers the StateFlow observers under local ids 0 to 4. It then derives texts, visibilities
 * and images, and writes only the views tied to set bits. Through onItemClick ids 1, 2 and 3, the
 * header opens the profile or the login page, the status view's retry reloads, and the entry image
 * opens the entry's action.
 */
package ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import app.click.AppResources
import app.adapter.BindingAdapters
import app.adapter.ImageBindingAdapters
import app.listener.PositionClickListener
import state.LoginState
import com.drakeet.multitype.MultiTypeAdapter
import app.data.PullState
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.expansion.getStringRes
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.CommonResourceData
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.ui.activity.UserInformationActivity
import com.sj.heartlandx.ui.vm.MineVm
import kotlinx.coroutines.flow.StateFlow

class MineFragmentBinding2 internal constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MineFragmentBinding(
    bindingComponent, root, bindings[2] as ConstraintLayout,
    bindings[5] as AppCompatTextView, bindings[3] as AppCompatImageView,
    bindings[8] as AppCompatImageView, bindings[7] as MultipleStatusView, bindings[1] as Space,
    bindings[4] as AppCompatTextView
), PositionClickListener.ItemClickListener {
    /**
     * Dirty bits: 0x1 userVo, 0x2 blockDataEntry, 0x4 blockDataTop2, 0x8 blockDataTop, 0x10
     * introduction, 0x20 view model, 0x40 status adapter, 0x100 header adapter, 0x200 full
     * refresh. 0x80 is never set.
     */
    private var mDirtyFlags: Long = -1
    val topList: RecyclerView
    val userInformationAvatarView: AppCompatImageView
    val bottomList: RecyclerView
    /**
     * Click callbacks: id 1 goes on the user info layout, id 2 on the status view's retry, and id
     * 3 on the entry image.
     */
    private val mCallback2: PositionClickListener
    private val mCallback3: PositionClickListener
    private val mCallback1: PositionClickListener

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds))

    init {
        // Clearing the tags removes the markers that mapBindings used to find each view.
        userInfoLayout.setTag(null)
        userHintText.setTag(null)
        avatarView.setTag(null)
        entryImageView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        topList = bindings[10] as RecyclerView
        topList.setTag(null)
        userInformationAvatarView = bindings[6] as AppCompatImageView
        userInformationAvatarView.setTag(null)
        bottomList = bindings[9] as RecyclerView
        bottomList.setTag(null)
        statusView.setTag(null)
        spacer.setTag(null)
        nameView.setTag(null)
        setRootTag(root)
        // The callbacks are created before invalidateAll because the first pass attaches them.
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
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set. Every mask tested in executeBindings includes
            // 0x200, so one pass writes every view.
            mDirtyFlags = 0x200.toLong()
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Ids 0 to 4 mirror the updateStateFlowRegistration calls in executeBindings. A true
            // result tells the base class to schedule a rebind.
            0 -> return onChangeViewModelUserVo(`object` as StateFlow<LoginState>, fieldId)
            1 -> return onChangeViewModelBlockDataEntry(`object` as StateFlow<CommonResourceData?>, fieldId)
            2 -> return onChangeViewModelBlockDataTop2(`object` as StateFlow<List<CommonResourceData>>, fieldId)
            3 -> return onChangeViewModelBlockDataTop(`object` as StateFlow<List<CommonResourceData>>, fieldId)
            4 -> return onChangeViewModelIntroduction(
                `object` as StateFlow<PullState>,
                fieldId
            )
        }
        return false
    }

    private fun onChangeViewModelUserVo(ViewModelUserVo: StateFlow<LoginState>, fieldId: Int): Boolean {
        // Only field id 0, the flow's current value, is treated as a change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelBlockDataEntry(ViewModelBlockDataEntry: StateFlow<CommonResourceData?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelBlockDataTop2(ViewModelBlockDataTop2: StateFlow<List<CommonResourceData>>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelBlockDataTop(ViewModelBlockDataTop: StateFlow<List<CommonResourceData>>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIntroduction(ViewModelIntroduction: StateFlow<PullState>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    override fun setHeaderData(HeaderData: MultiTypeAdapter?) {
        mHeaderData = HeaderData
        synchronized(this) {
            // The header adapter feeds topList. Bit 0x100 lies only in the 0x328 mask, so setting
            // it rebinds topList's data but not its visibility.
            mDirtyFlags = mDirtyFlags or 0x100
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun setStatusData(StatusData: MultiTypeAdapter?) {
        mStatusData = StatusData
        synchronized(this) {
            // The status adapter feeds bottomList. 0x40 lies only in the 0x264 mask, so setting it
            // rebinds bottomList's data without touching its visibility.
            mDirtyFlags = mDirtyFlags or 0x40
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    override fun setViewModel(ViewModel: MineVm?) {
        mViewModel = ViewModel
        synchronized(this) {
            // Bit 0x20 is in every data mask. A new view model therefore refreshes every derived
            // value and moves every StateFlow registration onto its flows.
            mDirtyFlags = mDirtyFlags or 0x20
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    override fun onItemClick(id: Int, view: View) {
        when (id) {
            1 -> {
                val vm = viewModel ?: return
                // Without user info the login page opens instead of the profile
                if (vm.userVo.value.userInfo == null) {
                    NavigationHelper.openLogin(view.context)
                    return
                }
                val context = view.context
                context.startActivity(context.createIntent(UserInformationActivity::class.java))
            }
            2 -> {
                // A retry from the status view asks the view model to reload. Without a view
                // model, the click is ignored.
                viewModel?.reload()
            }
            3 -> {
                val vm = viewModel ?: return
                val blockDataEntry = vm.blockDataEntry
                // Only a null flow stops this click. A flow holding null still calls openAction,
                // with a null action.
                if (blockDataEntry != null) {
                    val entryValue = blockDataEntry.value
                    NavigationHelper.openAction(view.context, entryValue?.action)
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes that arrive while the
            // views are written schedule another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = viewModel
        val statusData = this.mStatusData
        val headerData = this.mHeaderData
        var viewModelUserVoValueB = false
        var noUserInfoText: String? = null
        var nickName: String? = null
        var noUserInfoVisible = false
        var avatarDrawable: Drawable? = null
        var avatarUrl: String? = null
        var entryVisible = false
        var entryDetailImg: String? = null
        var blockDataTop2Value: List<Any>? = null
        var blockDataTop2Visible = false
        var blockDataTopValue: List<Any>? = null
        var blockDataTopVisible = false
        var introductionValue: PullState? = null
        if (dirtyFlags and 0x37fL != 0L) {
            if (dirtyFlags and 0x221L != 0L) {
                val viewModelUserVo = vm?.userVo
                // Id 0 must match the userVo case in onFieldChange. Registering again on each pass
                // follows a replaced view model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUserVo)
                val viewModelUserVoValue = viewModelUserVo?.value
                var userInfo: TalvavanUserInFo? = null
                if (viewModelUserVoValue != null) {
                    viewModelUserVoValueB = viewModelUserVoValue.isLogin
                    // Example: with no user info, the hint shows the no-user-info text and the
                    // name shows the not-logged-in text. With user info but no nickname, the hint
                    // text is null and the name is empty.
                    noUserInfoText = if (viewModelUserVoValue.userInfo == null) getStringRes(R.string.app_mine_no_user_info) else null
                    val currentUserInfo = viewModelUserVoValue.userInfo
                    nickName = if (currentUserInfo != null) currentUserInfo.nickName ?: "" else getStringRes(R.string.app_not_login)
                    userInfo = viewModelUserVoValue.userInfo
                }
                // The hint's visibility follows whether the hint text exists, so both depend on
                // userInfo being null.
                noUserInfoVisible = noUserInfoText != null
                if (vm != null) {
                    // Missing user info or gender maps to 2, which falls through to the neutral
                    // avatar. 0 picks the female drawable and 1 the male drawable.
                    val gender = userInfo?.gender ?: 2
                    val avatarRes = if (gender == 0) {
                        com.sj.heartlandx.service.R.drawable.service_avatar_female
                    } else if (gender == 1) {
                        com.sj.heartlandx.service.R.drawable.service_avatar_male
                    } else {
                        com.sj.heartlandx.service.R.drawable.service_avatar_normal
                    }
                    // The drawable is resolved only when a view model exists. Otherwise it stays
                    // null when handed to loadImage.
                    avatarDrawable = AppResources.getContext().getDrawable(avatarRes)
                }
                avatarUrl = userInfo?.avatar
            }
            if (dirtyFlags and 0x222L != 0L) {
                val viewModelBlockDataEntry = vm?.blockDataEntry
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelBlockDataEntry)
                val viewModelBlockDataEntryValue = viewModelBlockDataEntry?.value
                entryDetailImg = viewModelBlockDataEntryValue?.detailImg
                // The entry image is visible exactly when the flow holds a value.
                entryVisible = viewModelBlockDataEntryValue != null
            }
            if (dirtyFlags and 0x264L != 0L) {
                val viewModelBlockDataTop2 = vm?.blockDataTop2
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelBlockDataTop2)
                blockDataTop2Value = viewModelBlockDataTop2?.value
                // Visibility is computed only when a bit in 0x224 is set. Example: setStatusData
                // alone leaves 0x40, which enters this block through 0x264 but not through 0x224.
                // The flag stays false, but the bottomList visibility write is also gated by
                // 0x224, so bottomList keeps its current visibility.
                blockDataTop2Visible = dirtyFlags and 0x224L != 0L && (blockDataTop2Value?.size ?: 0) > 0
            }
            if (dirtyFlags and 0x328L != 0L) {
                val viewModelBlockDataTop = vm?.blockDataTop
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelBlockDataTop)
                blockDataTopValue = viewModelBlockDataTop?.value
                // The same rule applies to topList: a header adapter change alone (0x100) enters
                // through 0x328 and leaves visibility alone. When the visibility bits are set, a
                // null or empty list is hidden.
                blockDataTopVisible = dirtyFlags and 0x228L != 0L && (blockDataTopValue?.size ?: 0) > 0
            }
            if (dirtyFlags and 0x230L != 0L) {
                val viewModelIntroduction = vm?.introduction
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelIntroduction)
                introductionValue = viewModelIntroduction?.value
            }
        }
        // The listeners and insets have no data inputs, so only the full refresh triggered from
        // init installs them.
        if (dirtyFlags and 0x200L != 0L) {
            with(BindingAdapters) { userInfoLayout.setClickListener(mCallback1) }
            with(BindingAdapters) { entryImageView.setClickListener(mCallback3) }
            with(BindingAdapters) { statusView.setRetryClickListener(mCallback2) }
            with(BindingAdapters) { spacer.applyWindowInsets(true, false, false, false, true, false) }
        }
        if (dirtyFlags and 0x221L != 0L) {
            with(BindingAdapters) { userHintText.setVisible(noUserInfoVisible) }
            TextViewBindingAdapter.setText(userHintText, noUserInfoText)
            // The avatar URL and the gender-based drawable are handed to loadImage together.
            with(ImageBindingAdapters) { avatarView.loadImage(avatarUrl, avatarDrawable) }
            with(BindingAdapters) { userInformationAvatarView.setVisible(viewModelUserVoValueB) }
            TextViewBindingAdapter.setText(nameView, nickName)
        }
        if (dirtyFlags and 0x222L != 0L) {
            with(BindingAdapters) { entryImageView.setVisible(entryVisible) }
            with(ImageBindingAdapters) { entryImageView.loadImageOrPlaceholder(entryDetailImg, null) }
        }
        if (dirtyFlags and 0x228L != 0L) {
            with(BindingAdapters) { topList.setVisible(blockDataTopVisible) }
        }
        if (dirtyFlags and 0x328L != 0L) {
            // topList gets the header adapter together with the blockDataTop items; bottomList
            // below pairs the status adapter with blockDataTop2.
            with(BindingAdapters) { topList.setAdapterData(headerData, blockDataTopValue, false) }
        }
        if (dirtyFlags and 0x224L != 0L) {
            with(BindingAdapters) { bottomList.setVisible(blockDataTop2Visible) }
        }
        if (dirtyFlags and 0x264L != 0L) {
            with(BindingAdapters) { bottomList.setAdapterData(statusData, blockDataTop2Value, false) }
        }
        if (dirtyFlags and 0x230L != 0L) {
            with(BindingAdapters) { statusView.bindStatusView(introductionValue, true, null) }
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            // block_desc is given slot 11 so that mapBindings collects it, although no expression
            // uses it.
            sViewsWithIds.put(R.id.block_desc, 11)
        }
    }
}
