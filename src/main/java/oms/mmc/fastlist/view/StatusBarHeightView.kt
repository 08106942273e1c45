/*
 * A view whose measured height is always the status bar height from LifecycleAware, while its
 * width follows the usual measure spec rules.
 */
package oms.mmc.fastlist.view

import android.content.Context
import android.view.View
import util.LifecycleAware

class StatusBarHeightView(context: Context) : View(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val statusBarHeight = LifecycleAware.getStatusBarHeight(context)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), statusBarHeight)
    }
}
