/*
 * Shows a bottom sheet listing the services of a record passed as JSON in the arguments.
 * onBindingCreated parses the record and fills a MultiTypeAdapter in which ServiceItemBinder
 * renders each ServiceModel. It then sets the title from the record's name and birthday;
 * onBindingReady does nothing. A missing, empty or unparsable argument leaves the binding
 * unfilled.
 */
package com.sj.heartlandx.ui.dialog

import com.drakeet.multitype.MultiTypeAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.binding.BaseBindingDialog
import com.google.android.material.internal.i_2
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ServiceModel
import com.velviria.app.core.expansion.GsonHelper
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.BirthdayFormatter
import ui.binding.RecordPurchasedBinding
import ui.binding.RecordPurchasedMenuBinding
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder

class ServiceRecordDialog : BaseBindingDialog<RecordPurchasedMenuBinding>() {

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = android.app.Dialog(requireActivity(), R.style.Dialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            dialog.window!!.attributes = this
        }
        return dialog
    }

    override fun onBindingReady(binding: RecordPurchasedMenuBinding) {

    }

    override fun onBindingCreated(binding: RecordPurchasedMenuBinding) {
        val record = arguments?.getString("extra_data")?.let {
            try {
                // An empty string gives null without calling Gson. A parse exception is printed
                // and also gives null, and a null record returns early before any adapter is set.
                if (it.isEmpty()) null else GsonHelper.gson.fromJson<RecordModel>(it, RecordModelTypeToken().type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } as RecordModel?
        } ?: return

        val adapter = MultiTypeAdapter().apply {
            register(ServiceModel::class.java, ServiceItemBinder(0))
        }
        binding.setItem(adapter)
        // setItems receives null when the record has no services object.
        binding.setItems(record.getServices()?.getList())

        // The title is the name followed by the formatted birthday. A missing or empty name (a
        // couple record has none) clears the title.
        if (!record.getName().isNullOrEmpty()) {
            binding.setTitle("${record.getName()} ${BirthdayFormatter.formatBirthday(record.getBirthday(), record.defaultHour())}")
        } else {
            binding.setTitle(null)
        }
    }

    class ServiceItemBinder(type: Int) : BindingItemBinder<ServiceModel, RecordPurchasedBinding>(type) {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RecordPurchasedBinding {
            return RecordPurchasedBinding.inflate(inflater, parent, false)
        }

        override fun bindItem(binding: RecordPurchasedBinding, item: ServiceModel, holder: BindingViewHolder) {
            binding as RecordPurchasedBinding
            item as ServiceModel

            // Rows are numbered from 1, so the first row shows "1"; the service title goes into
            // the date field.
            binding.setSubtitleText((holder.bindingAdapterPosition + 1).toString())
            binding.setDateText(item.getTitle())
            // createdAt goes through i_2.J with the full timestamp pattern, and that result goes
            // through i_2.w with the date-only pattern. A null at either step leaves the text
            // null.
            binding.setTitleText(item.getCreatedAt()?.let { i_2.J(it, "yyyy-MM-dd HH:mm:ss") }?.let {
                i_2.w("yyyy-MM-dd", it)
            })
        }
    }
}
