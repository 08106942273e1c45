/*
 * Sends one MobclickAgent event with eventId and label, taking the context from AppResources so
 * callers pass none.
 */
package com.talvavan.pay

import app.click.AppResources
import com.umeng.analytics.MobclickAgent

/** Reports a pay-page event with its label to the analytics SDK. */
object AnalyticsUtils {
    @JvmStatic
    fun track(eventId: String, label: String) {
        MobclickAgent.onEvent(AppResources.getContext(), eventId, label)
    }
}
