/*
 * An image view that holds the list of ads it was last given, so loading code can read and fill
 * it.
 */
package oms.mmc.bcview.banner

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import oms.mmc.repository.dto.model.BCData

open class BCBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /**
     * Null until a response arrives; then it holds a copy of the response's list, or null when the
     * response has no list.
     */
    var bannerList:ArrayList<BCData>?=null

    override fun getResources(): Resources {
        return super.getResources()
    }
}
