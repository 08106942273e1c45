/*
 * Shows the user's marriage records in a list and lets them pick one, delete one with a long
 * press, or view its purchased services. initData chooses where paging starts and gives the
 * binding the view model and a MultiTypeAdapter. The rows read ServiceRecordManager.pickedMarriage
 * while binding, so a tap saves the new pick first and then redraws every row. refreshData loads
 * only while the view model is idle.
 */
package com.sj.heartlandx.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.animation.core.o1_2
import androidx.core.os.bundleOf
import app.adapter.ViewUtils
import screen.BaseBindingActivity
import com.drakeet.multitype.MultiTypeAdapter
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import com.talvavan.pay.model.RecordModel
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.GsonHelper
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.service.manage.BirthdayFormatter.formatBirthday
import com.sj.heartlandx.ui.dialog.ServiceRecordDialog
import com.sj.heartlandx.ui.vm.MarriageRecordVm
import ui.binding.BinderRecordMarriageBinding
import ui.binding.MarriageRecordBinding

class MarriageRecordActivity : BaseBindingActivity<MarriageRecordBinding>() {

    private val viewModel by viewModels<MarriageRecordVm>()

    override fun initData(binding: MarriageRecordBinding) {
        viewModel.registerLoadingDialog(this)

        val mode = intent.getBooleanExtra("extra_mode", false)
        val extraId = intent.getStringExtra("extra_id")
        viewModel.hasMore = mode
        // With extra_mode false, hasMore is false and the cursor is the id of the saved picked
        // marriage. With true, the cursor is extra_id, which may be null if the extra is absent.
        if (mode) viewModel.cursor = extraId else viewModel.cursor = ServiceRecordManager.pickedMarriage.id
        binding.viewModel = viewModel

        val adapter = MultiTypeAdapter()
        // The three callbacks are bound method references, so each row calls back into this
        // activity for taps, long presses and the purchased-list button.
        adapter.register(RecordModel::class.java, RecordAdapter(this::onItemClick, this::onDetailClick, this::onShareClick))
        binding.presenter = adapter
    }

    override fun initView() = Unit

    override fun refreshData() {
        // A call made while isIdle is false does nothing, so no second load starts on top of one
        // already running.
        if (viewModel.isIdle) {
            viewModel.loadData(true, false)
        }
    }

    private fun onItemClick(record: RecordModel) {
        // The tapped record becomes the picked one; the rows redraw so that its mark moves.
        ServiceRecordManager.savePickedMarriage(record)
        // Every row is redrawn because two rows change their isSingle flag: the old pick and the
        // new one.
        binding.presenter?.notifyDataSetChanged()
    }

    private fun onDetailClick(record: RecordModel) {
        // A long press asks to delete the record, with its guards (o1_2 kind 16).
        o1_2(this, 16, binding).invoke(record)
    }

    private fun onShareClick(record: RecordModel) {
        // The record's purchased services open in a bottom dialog.
        val dialog = ServiceRecordDialog().apply { arguments = bundleOf("extra_data" to GsonHelper.gson.toJson(record)) }
        BaseCoreDialog.showInView(dialog, binding.root)
    }

    class RecordAdapter(
        val onItemClick: (RecordModel) -> Unit,
        val onDetailClick: (RecordModel) -> Unit,
        val onShareClick: (RecordModel) -> Unit,
    ) : BindingItemBinder<RecordModel, BinderRecordMarriageBinding>(0) {

        override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup): BinderRecordMarriageBinding =
                BinderRecordMarriageBinding.inflate(layoutInflater, viewGroup, false)

        override fun bindItem(binding: BinderRecordMarriageBinding, item: RecordModel, holder: BindingViewHolder) {
            binding.root.let { view ->
                binding.record = item
                // isMarried is true only when the record id is the string "0".
                binding.isMarried = item.id == "0"
                // This compares against the shared picked record, so the flag is only current
                // after a redraw that follows each pick.
                binding.isSingle = ServiceRecordManager.pickedMarriage.id == item.id
                // Male birthday goes to the subtitle and female birthday to the title. The hour
                // flag is true only when the field is exactly "yes".
                binding.setSubtitle(formatBirthday(item.maleBirthday, item.maleDefaultHour == "yes"))
                binding.setTitle(formatBirthday(item.femaleBirthday, item.femaleDefaultHour == "yes"))
                // Service names are joined with spaces. A null services object or a null list
                // gives an empty string.
                binding.date = item.services?.list?.joinToString(" ") { it.name } ?: ""
                ViewUtils.setOnClickAction({ onItemClick(item) }, view)
                view.setOnLongClickListener(RecordLongClickListener(this, item))
                ViewUtils.setOnClickAction({ onShareClick(item) }, binding.btnPurchasedList)
            }
        }
    }
}
