/*
 * Serves two listeners with a and b cast per role: a banner click logs a tracking event for the ad
 * block, and a cancel signal cancels a transition and then runs a follow-up action.
 */
package androidx.compose.foundation.text

import com.youth.banner.listener.OnBannerListener
import app.common.CommonUtils
import oms.mmc.bcpage.viewbinder.AdBannerViewBinder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

class n2_2(val a: Any?, val b: Any?) :
    androidx.core.os.CancellationSignal.OnCancelListener, OnBannerListener<AdContentModel?> {

    override fun OnBannerClick(data: AdContentModel?, position: Int) {
        val item = a as AdBlockModel
        val holder = b as AdBannerViewBinder
        val contentModel = data as AdContentModel
        // Items that need login return before any tracking.
        if (contentModel.isNeedLogin) {
            return
        }
        val title = contentModel.title
        CommonUtils.trackEvent(item.flag + "_click|" + title, item.trackPoint)
        holder.clickListener.javaClass
    }

    override fun onCancel() {
        val transition = a as androidx.transition.Transition
        val onCancelled = b as Runnable
        // The transition's cancel method is invoked through reflection before the Runnable runs.
        androidx.transition.Transition::class.java.getDeclaredMethod("cancel").apply { isAccessible = true }.invoke(transition)
        onCancelled.run()
    }
}
