/*
 * Handles three click results chosen by the action code. Codes 0 and 1 store the picked
 * MeditateTime in the selectedTime of a MeditateSetupVm or a MeditateTabVm, and any other code
 * opens the user-center web page. For that page it builds query parameters, reads the address from
 * online configuration as JSON, falls back to a fixed default address, and opens the result
 * through PageRouter.openWeb with the view's context.
 */
package com.sj.heartlandx.ui.vm

import login.session.LoginSession
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.velviria.app.core.expansion.GsonHelper
import com.sj.heartlandx.bean.MeditateTime
import com.sj.heartlandx.service.bean.OnlineUrlData
import com.sj.heartlandx.service.expansion.UrlUtils
import com.sj.heartlandx.service.manage.PageRouter
import app.online.OnlineUrlDataTypeA
import app.config4.OnlineConfig
import java.util.LinkedHashMap

class ClickCallback(
    val action: Int,
    val target: Any?
) : (Any?, Any?) -> Unit {
    override fun invoke(a1: Any?, a2: Any?) {
        when (action) {
            0 -> {
                val vm = target as MeditateSetupVm
                val item = a1 as MeditateTime
                vm.selectedTime.value = item
            }

            1 -> {
                val vm = target as MeditateTabVm
                val item = a1 as MeditateTime
                vm.selectedTime.value = item
            }

            else -> {
                val view = target as View
                val dialog = a1 as DialogFragment
                val bundle = a2 as Bundle

                val mContext = view.context
                // LinkedHashMap keeps insertion order, so channel is appended before token.
                val map = LinkedHashMap<String, String>()
                map["channel"] = "user_app"
                // The token parameter is only added for a non-null, non-empty access token.
                if (!LoginSession.getInstance().accessToken.isNullOrEmpty()) {
                    map["token"] = LoginSession.getInstance().accessToken
                }

                // A missing key, an empty string, or JSON that fails to parse all end as null, and
                // a null user_center_url likewise gives an empty url.
                val url = OnlineConfig.getInstance()
                    .getString("online_bean_all_web_url", null)
                    ?.let {
                        if (it.isEmpty()) {
                            null
                        } else {
                            try {
                                val type = OnlineUrlDataTypeA().type
                                GsonHelper.fromJson<OnlineUrlData>(it, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }?.user_center_url ?: ""
                // isBlank also sends a whitespace-only address to the default.
                val newUrl = if (url.isBlank()) {
                    "https://user-center.example/#/user/login"
                } else {
                    url
                }
                PageRouter.openWeb(
                    mContext, UrlUtils.appendParams(
                        newUrl, map
                    )
                )
            }
        }
    }
}
