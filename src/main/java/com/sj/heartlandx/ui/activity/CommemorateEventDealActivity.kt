/*
 * Opens the screen that creates or edits a commemorated event, behind a login check. The Launcher
 * puts an optional id and date into the intent; bindView copies them into the view model, picks
 * the bar title from whether the id is present, and wires a background picker whose taps pass the
 * chosen item's bgUrl to the view model. initData then asks the view model to load.
 */
package com.sj.heartlandx.ui.activity

import com.drakeet.multitype.MultiTypeAdapter
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import base.BindingActivity
import app.diary.BackgroundBinder
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.vm.CommemorateEventDealVm
import ui.binding.CommemorateEventDealActivityBinding
import androidx.viewbinding.ViewBinding as BindingViewHolder

class CommemorateEventDealActivity : BindingActivity() {
    val viewModel by viewModels<CommemorateEventDealVm>()

    override fun initView() {}
    override fun initData() {
        viewModel.loadData()
    }

    override fun createViewHolder() = CommemorateEventDealActivityBinding.inflate(layoutInflater)

    override fun bindView(binding: BindingViewHolder) {
        // Inside with(binding) the binding's own (still unset) viewModel would win: keep the screen's.
        val viewModel = this.viewModel
        with(binding as CommemorateEventDealActivityBinding) {
            LoadingViewModel.registerLoadingDialog(viewModel, this@CommemorateEventDealActivity)
            // These keys match the ones written by start; a missing extra gives null here.
            viewModel.eventId.value = intent.getStringExtra("extra_id")
            viewModel.initialDate = intent.getStringExtra("extra_data")
            // A null or empty id shows the create title; any other id shows the edit title.
            themeBar.setBarTitle(
                if (viewModel.eventId.value.isNullOrEmpty()) "新建事件" else "编辑事件"
            )
            setViewModel(viewModel)
            setPresenter(MultiTypeAdapter().apply {
                // Each tapped background item hands only its bgUrl to the view model, which owns
                // the selection state.
                register(BackgroundBinder.BackgroundItem::class.java, BackgroundBinder { item ->
                    viewModel.updateBackgroundSelection(item.bgUrl)
                })
            })
        }
    }

    companion object Launcher {
        fun start(context: Context?, id: String? = null, data: String? = null) {
            // A null context does nothing; otherwise the activity is started only from within
            // requireLogin's callback.
            if (context != null) {
                ServiceLoginManage.requireLogin(context, true) {
                    context.startActivity(
                        Intent(context, CommemorateEventDealActivity::class.java)
                            .putExtra("extra_data", data)
                            .putExtra("extra_id", id)
                    )
                }
            }
        }
    }
}
