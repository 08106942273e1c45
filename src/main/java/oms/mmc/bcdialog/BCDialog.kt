/*
 * Shows an ad in a centered popup. onCreate sizes and loads the ad image, sends taps on it to
 * BCDialogOnCreate6 and sends taps on the close button to dismiss. config, data and activity must
 * be assigned before the popup is created, because onCreate dereferences config with !! and reads
 * the lateinit data. onShow only runs the optional callback set through setOnShowCallback.
 */
package oms.mmc.bcdialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import dialogconfig.BCDialogConfig
import oms.mmc.repository.dto.model.BCData

@SuppressLint("ViewConstructor")
open class BCDialog(
    context: Context,
) : CenterPopupView(context) {
    /**
     * Must be non-null by the time onCreate or an ad tap runs, or either throws
     * NullPointerException.
     */
    var config: BCDialogConfig? = null

    private var onShowCallback: (() -> Unit)? = null

    public override fun onCreate() {
        // the dialog cannot be built without a config
        config!!
        // The ad's image at its size (tapped: BCDialogOnCreate6), the close button when the ad has one
        // (a layout without them, as BCListDialog's list, skips them)
        popupInfo.isDismissOnBackPressed = data.isDismissOnBackPressed()
        // Width and height come straight from data.getWidthDp and getHeightDp and are assigned
        // before Glide loads data.img into the view.
        findViewById<ImageView>(R.id.image)?.apply {
            layoutParams.width = data.getWidthDp()
            layoutParams.height = data.getHeightDp()
            contentDescription = data.title
            Glide.with(this).load(data.img).into(this)
            setOnClickListener(BCDialogOnCreate6(this@BCDialog))
        }
        findViewById<ImageView>(R.id.iv_close)?.apply {
            visibility = if (data.isCloseButtonShow()) VISIBLE else GONE
            setOnClickListener { dismiss() }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_background_control
    }

    final override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        val lp = super.generateLayoutParams(attrs)

        return lp
    }

    lateinit var activity: FragmentActivity

    lateinit var data: BCData

    var widthDP = 0
    var heightDP = 0

    fun setOnShowCallback(onShowCallback: (() -> Unit)?) {
        this.onShowCallback = onShowCallback
    }

    public final override fun onShow() {
        onShowCallback?.invoke()
    }

}
