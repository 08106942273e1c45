/*
 * Bundles the VIP intro screen's nickname, status, product data, prices and bubble text.
 */
package app.home

import com.sj.heartlandx.bean.IntroProductData
import com.sj.heartlandx.service.bean.VipStateData

data class VipIntroUiState(
    val nickname: String?,
    val vipStatus: VipStateData? = null,
    val introData: IntroProductData? = null,
    val amount: Float? = null,
    val originalAmount: Float? = null,
    val formatBubble: String? = null
) {
    /**
     * True only if amount is above zero and vipStatus is null; for example, 0f or a null amount
     * gives false.
     */
    fun isAmountPayable(): Boolean {
        return amount?.takeIf { it > 0 } != null && vipStatus == null
    }
}
