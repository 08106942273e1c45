/*
 * A positioned popup built on RPositionPopupView that inflates the service_permission_explain
 * layout and, on its first resume, sets the explanation view's text to null.
 */
package com.sj.heartlandx.service.ui.dialog

import android.content.Context
import com.sj.heartlandx.service.R
import app.ui.layout.PermissionExplainBinding
import kotlinx.serialization.json.internal.b_2
import oms.mmc.fastdialog.core.RPositionPopupView

internal class PermissionExplainDialog(context: Context) : RPositionPopupView<PermissionExplainBinding>(context) {

    override fun getImplLayoutId(): Int = R.layout.service_permission_explain

    override fun getPopupWidth(): Int = b_2.m(345)

    override fun onFirstResume() {
        viewBinding.explainText.text = null
    }
}
