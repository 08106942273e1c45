package com.sj.heartlandx.service.manage

import action.IndexedItemAction
import address.AddressSelector
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.core.p1_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.ui.text.t_2
import androidx.fragment.app.FragmentActivity
import app.startup.MainApplication
import app.callback.ScrollOffsetCallback
import app.callback.ViewClickCallback
import com.velviria.app.core.expansion.getFragmentActivity
import com.sj.heartlandx.service.R
import com.sj.heartlandx.ui.vm.AvatarUriCallback
import com.yalantis.ucrop.UCrop
import contract.PickImageContract
import listener.OptionSelectListener
import result.ActivityResultHelper
import app.adapter.ViewUtils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Shared callback: crops a picked image into a square avatar, forwards option changes
 * to an indexed action, and binds the address dialog view.
 */
class ImageCropResultHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ScrollOffsetCallback, ViewClickCallback, ActivityResultCallback<ActivityResult>, OptionSelectListener {

    /**
     * The pick contract is ignored. first holds the activity and second the avatar callback, which
     * is what onActivityResult casts them to.
     */
    constructor(
        pickImageContract: PickImageContract?,
        activity: FragmentActivity?,
        imageCropCallback: AvatarUriCallback?
    ) : this(activity, imageCropCallback)

    /**
     * The casts throw unless this was built with a FragmentActivity and an AvatarUriCallback. A
     * non-OK pick, an unparsable URI, no fragment activity or no launcher all end without calling
     * back.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = first as FragmentActivity
        val imageCropCallback = second as AvatarUriCallback
        if (result.resultCode == Activity.RESULT_OK) {
            val sourceUri = PickImageContract.parseUri(result.resultCode, result.data)
            if (sourceUri != null) {
                // The crop output is named after the current millisecond timestamp plus .jpg.
                val sourceFileName = System.currentTimeMillis().toString() + ".jpg"
                var destination =
                    MainApplication.instance.filesDir.absolutePath + "/image/temp"
                val destDir = File(destination)
                // The crop is written into this directory, so it is created before the crop
                // starts. The mkdirs result is not checked.
                if (!destDir.exists()) {
                    destDir.mkdirs()
                }
                destination =
                    MainApplication.instance.filesDir.absolutePath + "/image/temp/" + sourceFileName
                val destUri = Uri.fromFile(File(destination))

                val ft = activity.getFragmentActivity()
                if (ft != null) {
                    val uCrop = UCrop.of(sourceUri, destUri)
                    uCrop.setImageEngine(UCropImageLoader())

                    val options = UCrop.Options()
                    // A fixed 1:1 aspect ratio makes the avatar square.
                    options.withAspectRatio(1f, 1f)
                    options.setHideBottomControls(true)
                    options.isDarkStatusBarBlack(true)
                    uCrop.withOptions(options)

                    val launcher = ActivityResultHelper.getLauncher(ft)
                    if (launcher != null) {
                        launcher.launch(uCrop.getIntent(activity)) { cropResult ->
                            if (cropResult?.resultCode == Activity.RESULT_OK) {
                                // Only a RESULT_OK crop reaches the callback, and its data is
                                // asserted non-null.
                                val resultUri = UCrop.getOutput(cropResult.data!!)
                                imageCropCallback.onAvatarUriReceived(resultUri)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only option1 is used. It indexes the list in second, and the item is passed to the action
     * with that index. An out-of-range index throws.
     */
    override fun onOffsetChanged(option1: Int, option2: Int, option3: Int) {
        (first as IndexedItemAction).invoke((second as List<*>)[option1], option1)
    }

    /**
     * Binds the address dialog. It clears the title, hides the location block, and wires three
     * buttons from the selector or the dialog ref.
     */
    override fun onViewClick(view: View?) {
        val addressSelector = first as AddressSelector
        val dialogRef = second as Ref.ObjectRef<*>
        view?.findViewById<TextView>(R.id.tvTitle)?.text = null
        view?.findViewById<View>(R.id.blockLocation)?.visibility = View.GONE
        view?.findViewById<View>(R.id.btnCustomAddress)?.let {
            ViewUtils.bindClick(t_2(13, addressSelector), it)
        }
        view?.findViewById<AppCompatTextView>(R.id.btnSubmit)?.let {
            ViewUtils.bindClick(p1_2(17, dialogRef), it)
        }
        view?.findViewById<AppCompatTextView>(R.id.btnCancel)?.let {
            ViewUtils.bindClick(i1_2(dialogRef, 1), it)
        }
    }
}
