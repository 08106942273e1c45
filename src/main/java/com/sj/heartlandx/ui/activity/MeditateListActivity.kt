/*
 * Lists meditation records. The binding gets a MeditateListVm and a MultiTypeAdapter that maps
 * each MeditateRecordData item to a MeditateRecordBinder, which inflates a row and sets its
 * record. refreshData asks for a load only while the view model is idle.
 */
package com.sj.heartlandx.ui.activity

import ui.binding.ActivityMeditateRecordListBinding
import ui.binding.MeditateRecordListBinding
import androidx.activity.viewModels
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sj.heartlandx.bean.MeditateRecordData
import com.sj.heartlandx.ui.vm.MeditateListVm
import base.BindingActivity
import androidx.viewbinding.ViewBinding as BindingViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import app.tabs2.BindingItemBinder

class MeditateListActivity() : BindingActivity() {

    private val viewModel by viewModels<MeditateListVm>()

    override fun initView() { }

    override fun refreshData() {
        // The isIdle guard keeps a refresh from starting a second load while one is still running.
        if (viewModel.isIdle) viewModel.loadData(true, false)
    }

    override fun createViewHolder() = ActivityMeditateRecordListBinding.inflate(layoutInflater)

    override fun bindView(holder: BindingViewHolder) {
        (holder as ActivityMeditateRecordListBinding).apply {
            vm = viewModel
            adapter = MultiTypeAdapter().apply {
                this.register(MeditateRecordData::class.java, MeditateRecordBinder(DEFAULT_TYPE))
            }
        }
    }

    /**
     * The cast in bindItem holds because createBinding inflates MeditateRecordListBinding for
     * every row of this binder.
     */
    class MeditateRecordBinder(type: Int) : BindingItemBinder<MeditateRecordData, BindingViewHolder>(type) {
        override fun bindItem(
            holder: BindingViewHolder,
            item: MeditateRecordData,
            viewHolder: app.tabs2.BindingViewHolder
        ) {
            (holder as MeditateRecordListBinding).record = item as MeditateRecordData
        }

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
            return MeditateRecordListBinding.inflate(inflater, parent, false)
        }
    }

    companion object {
        /**
         * One view type is enough because only MeditateRecordData is registered.
         */
        private const val DEFAULT_TYPE = 0
    }
}
