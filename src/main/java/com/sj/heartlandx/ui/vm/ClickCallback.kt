package com.sj.heartlandx.ui.vm

import account.AccountManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.velviria.app.core.expansion.JsonExpansion
import com.sj.heartlandx.bean.MeditateTime
import com.sj.heartlandx.service.bean.OnlineUrlData
import com.sj.heartlandx.service.expansion.UrlExpansion
import com.sj.heartlandx.service.manage.PageRouter
import online.OnlineUrlType
import settings.OnlineSettings
import java.util.LinkedHashMap

/**
 * Actions 0 and 1 set the chosen meditation time on their view models. Any other action opens the
 * user center web page.
 */
class ClickCallback(
    val action: Int,
    val target: Any?
) : (Any?, Any?) -> Unit {
    override fun invoke(a1: Any?, a2: Any?) {
        when (action) {
            0 -> {
                val vm = target as MeditationPracticeVm
                val item = a1 as MeditateTime
                vm.selectedTime.value = item
            }

            1 -> {
                val vm = target as MeditateTimeVm
                val item = a1 as MeditateTime
                vm.selectedTime.value = item
            }

            else -> {
                val view = target as View
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle

                val mContext = view.context
                // LinkedHashMap keeps channel ahead of token in insertion order.
                val map = LinkedHashMap<String, String>()
                map["channel"] = "user_app"
                // The token parameter is added only when a non-empty access token exists.
                if (!AccountManager.getInstance().accessToken.isNullOrEmpty()) {
                    map["token"] = AccountManager.getInstance().accessToken
                }

                // A missing, empty or unparsable setting, or one without a user center URL, all
                // end as an empty string.
                val url = OnlineSettings.getInstance()
                    .getString("online_bean_all_web_url", null)
                    ?.let {
                        if (it.isEmpty()) {
                            null
                        } else {
                            try {
                                val type = OnlineUrlType().type
                                JsonExpansion.fromJson<OnlineUrlData>(it, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }?.user_center_url ?: ""
                // A blank URL falls back to the built-in login page.
                val newUrl = if (url.isBlank()) {
                    "https://user-center.example/#/user/login"
                } else {
                    url
                }
                PageRouter.openWeb(
                    mContext, UrlExpansion.appendParams(
                        newUrl, map
                    )
                )
            }
        }
    }
}
