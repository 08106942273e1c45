/*
 * Lists diary entries and opens the save screen to add or edit one. A broadcast with action
 * br_key_diary_change only sets needsRefresh. The next onResume clears the flag and reloads, so
 * changes made elsewhere appear when the user returns. The adapter built in onBindingReady goes to
 * the binding as state, and it maps detail items to edit launches and the empty item to a new
 * entry.
 */
package com.sj.heartlandx.ui.activity

import android.content.IntentFilter
import androidx.activity.viewModels
import app.adapter.ViewUtils
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.ui.vm.DiaryRecordVm
import ui.binding.DiaryRecordBinding
import app.diary.DiaryDetailBinder
import app.diary.EmptyBinder
import com.drakeet.multitype.MultiTypeAdapter
import screen.BaseBindingActivity

class DiaryRecordActivity : BaseBindingActivity<DiaryRecordBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel by viewModels<DiaryRecordVm>()

    private var needsRefresh = false

    override fun initView() {
        ViewUtils.setOnClickAction({
            DiarySaveActivity.Launcher.start(this, null)
        }, binding.ivAddDiary)
        // The receiver is tied to this activity's lifecycle, and the reload waits until the next
        // onResume.
        FeatureCore.registerWithLifecycle(this, IntentFilter().apply {
            addAction("br_key_diary_change")
        }) {
            needsRefresh = true
        }
    }

    override fun initData() {
        viewModel.loadData(true, false)
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // The flag is cleared before loading, so a broadcast that arrives during the reload
            // sets it again for the following resume.
            needsRefresh = false
            viewModel.loadData(true, false)
        }
    }

    override fun onBindingReady(binding: DiaryRecordBinding) {
        LoadingViewModel.registerLoadingDialog(viewModel, this)
        binding.viewModel = viewModel
        val state = MultiTypeAdapter().apply {
            register(DiaryDetailBinder.Item::class.java, DiaryDetailBinder { _, clickModel ->
                DiarySaveActivity.Launcher.start(this@DiaryRecordActivity, clickModel.data?.let {
                    // For example, date_at null and score "7" give DiarySaveData("", 7, …), and a
                    // non-numeric score becomes null. Null data opens the screen as a new entry.
                    DiarySaveData(it.date_at ?: "", it.score?.toIntOrNull(), it.reason, it.content, it.id)
                })
            })
            register(EmptyBinder.EmptyItem::class.java, EmptyBinder {
                DiarySaveActivity.Launcher.start(this@DiaryRecordActivity, null)
            })
        }
        binding.state = state
    }
}
