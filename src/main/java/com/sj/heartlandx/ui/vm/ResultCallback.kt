/*
 * Handles activity results by kind: kind 0 takes a String, and any other kind takes an
 * ActivityResult and, on RESULT_OK, stores the BuddyData found under extra_result and extra_data;
 * every path returns Unit.
 */
package com.sj.heartlandx.ui.vm

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.BundleCompat
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.ServiceRecordManager

class ResultCallback(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
    0 -> { it as String; Unit } // the String result is ignored
    else -> {
        val result = it as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val bundleExtra = result.data?.getBundleExtra("extra_result")
            val pickedData = bundleExtra?.let {
                BundleCompat.getParcelable(
                    it,
                    "extra_data",
                    BuddyData::class.java,
                )
            }
            // A cancelled result, a missing bundle or a missing parcel saves nothing.
            if (pickedData != null) {
                ServiceRecordManager.savePickedSingle(pickedData)
            }
        }
        Unit
    }
}
}
