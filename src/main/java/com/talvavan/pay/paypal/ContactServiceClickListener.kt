/*
 * Handles the contact-service button of the retry dialog by opening online service and logging the
 * choice for analytics.
 */
package com.talvavan.pay.paypal

import android.app.Activity
import android.content.DialogInterface
import com.talvavan.pay.ActivityUtil
import com.sj.heartlandx.service.manage.NavigationHelper
import com.umeng.analytics.MobclickAgent

class ContactServiceClickListener(
    val activity: Activity, val helper: PayPalPayHelper) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Navigation happens only when ActivityUtil.instance is non-null; the analytics event is
        // logged either way.
        if (ActivityUtil.instance != null) {
            NavigationHelper.contactOnlineService(activity)
        }
        MobclickAgent.onEvent(activity, helper.eventId, "重试弹框--点击联系客服")
    }

}
