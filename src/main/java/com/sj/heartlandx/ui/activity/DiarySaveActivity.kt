/*
 * Edits or creates one diary entry. Launcher.start opens the screen from inside the requireLogin
 * callback and passes an optional DiarySaveData under "extra_data". onBindingReady copies that
 * extra into the view model's diaryData, and initData later reads its date. Saving goes through
 * the title bar's right menu with the current editor text. Leaving asks for confirmation in a
 * MessageDialog, whose cancel button finishes the activity held by the view model.
 */
package com.sj.heartlandx.ui.activity

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.adapter.ViewUtils
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.setEdgeToEdge
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.sj.heartlandx.ui.vm.DiarySaveVm
import androidx.core.content.IntentCompat
import ui.binding.DiarySaveBinding
import screen.BaseBindingActivity
import app.util4.AppHelper

class DiarySaveActivity : BaseBindingActivity<DiarySaveBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context?, data: DiarySaveData?) {
            // A null context does nothing; otherwise startActivity runs only inside the callback
            // given to requireLogin.
            context ?: return
            ServiceLoginManage.requireLogin(context, true) {
                context.startActivity(
                    Intent(context, DiarySaveActivity::class.java).apply {
                        putExtra("extra_data", data)
                    })
            }
        }
    }

    val viewModel by viewModels<DiarySaveVm>()

    override fun onBindingReady(binding: DiarySaveBinding) {
        window.setEdgeToEdge(true)
        LoadingViewModel.registerLoadingDialog(viewModel, this)
        viewModel.setDialog(this)
        // The extra may be absent, and then diaryData is null and the screen treats the entry as
        // new.
        viewModel.diaryData.value = IntentCompat.getParcelableExtra(intent, "extra_data", DiarySaveData::class.java)
        binding.viewModel = viewModel
    }

    override fun initView() {
        binding.contentEdit.apply {
            // With horizontal scrolling off and no line cap, long text wraps and the field grows,
            // while minLines keeps at least ten lines of space.
            setHorizontallyScrolling(false)
            maxLines = Int.MAX_VALUE
            minLines = 10
            setOnEditorActionListener(DiarySaveEditorListener(this@DiarySaveActivity))
        }
        binding.themeBar.setRightMenuClick {
            viewModel.saveData(it, binding.contentEdit.text?.toString())
        }
        binding.themeBar.setLeftIconClick {
            // The keyboard is hidden before the exit prompt appears.
            AppHelper.hideActivityKeyboard(this)
            onBackAction()
        }
        ViewUtils.setOnClickAction({
            viewModel.showTagDialog(binding.contentEdit.text?.toString())
        }, binding.emoView)
        viewModel.diaryData.observe(this) { data ->
            data?.also {
                // Only a non-null entry turns keepScreenOn on, and nothing here turns it off
                // again.
                binding.contentEdit.keepScreenOn = true
            }
        }
    }

    override fun initData() {
        viewModel.loadData()
        // This reads the date filled from the intent in onBindingReady, and it is null for a new
        // entry.
        viewModel.setDate(viewModel.diaryData.value?.date)
    }

    override fun onBackAction() {
        val vm = viewModel
        val dialog = vm.getDialog()
        // If the view model holds no activity, back does nothing.
        val fragmentManager = dialog?.supportFragmentManager ?: return
        MessageDialog().apply {
            setMessage(getStringRes(R.string.app_tip_back_diary))
            setCancelButton(getStringRes(R.string.service_exit)) {
                // Cancel finishes the activity through the view model's reference, while confirm
                // is given no callback, so it leaves the user in the editor.
                vm.getDialog()?.finish()
            }
            setConfirmButton(getStringRes(R.string.app_jixubianji))
        }.showNow(fragmentManager, MessageDialog::class.java.name)
    }

    override fun finish() {
        // Hiding the keyboard here covers every exit path, including cancel in the back dialog.
        AppHelper.hideActivityKeyboard(this)
        super.finish()
    }
}
