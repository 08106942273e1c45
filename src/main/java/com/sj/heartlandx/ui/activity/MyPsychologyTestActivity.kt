/*
 * Shows the user's psychology tests in a list backed by MyPsychologyTestVm. The boolean intent
 * extra "extra_is_send_result" sets the view model's starting loading value and the completed flag
 * on every row. Row clicks go to a MyPsychologyTestDataHandler built with the same flag. The
 * header textView opens the evaluation list through the view model, and refreshData loads only
 * while the view model is idle.
 */
package com.sj.heartlandx.ui.activity

import ui.binding.MyPsychologyActivityBinding
import ui.binding.MyPsychologyBinding
import androidx.activity.viewModels
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MyPsychologyTestData
import com.sj.heartlandx.ui.vm.MyPsychologyTestVm
import base.BindingActivity
import androidx.viewbinding.ViewBinding as BindingViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import app.tabs2.BindingItemBinder

class MyPsychologyTestActivity() : BindingActivity() {

    val viewModel by viewModels<MyPsychologyTestVm>()

    override fun initView() {
        getBinding<MyPsychologyActivityBinding>().apply {
            ViewUtils.setOnClickAction({
                viewModel.goToEvaluationList(this@MyPsychologyTestActivity)
            }, textView)
        }
    }

    override fun refreshData() {
        if (viewModel.isIdle) viewModel.loadData(true, false)
    }

    override fun createViewHolder() = MyPsychologyActivityBinding.inflate(layoutInflater)

    override fun bindView(holder: BindingViewHolder) {
        (holder as MyPsychologyActivityBinding).apply {
            // Defaults to false when the extra is absent, so loading starts off and rows show as
            // not completed.
            val isSendResult = intent.getBooleanExtra("extra_is_send_result", false)
            viewModel.setDialog(this@MyPsychologyTestActivity)
            LoadingViewModel.registerLoadingDialog(viewModel, this@MyPsychologyTestActivity)
            // When the screen opens after a result was sent, the loading state is already on at
            // the start.
            viewModel.loading.value = isSendResult
            vm = viewModel
            val adapter = MultiTypeAdapter().apply {
                this.register(MyPsychologyTestData::class.java, PsychologyTestBinder(isSendResult, MyPsychologyTestDataHandler(isSendResult,this@MyPsychologyTestActivity)))
            }
            presenter = adapter
        }
    }

    /**
     * isSendResult is fixed for each binder, so every row in one activity instance shows the same
     * completed state.
     */
    class PsychologyTestBinder(val isSendResult:Boolean, val listener:MyPsychologyTestDataHandler) : BindingItemBinder<MyPsychologyTestData, BindingViewHolder>(DEFAULT_TYPE) {
        override fun bindItem(holder: BindingViewHolder, item: MyPsychologyTestData, viewHolder: app.tabs2.BindingViewHolder) {
            (holder as MyPsychologyBinding).apply {
                val data = item as MyPsychologyTestData
                testData = data
                completed = isSendResult
                ViewUtils.setOnClickAction({
                    // listener is called as a function, so MyPsychologyTestDataHandler must be
                    // invocable with the clicked item.
                    listener(data)
                }, root)
            }
        }

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
            return MyPsychologyBinding.inflate(inflater, parent, false)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
