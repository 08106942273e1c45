/*
 * Serves two callbacks, and each one casts the two untyped fields back to the types it needs. As
 * an activity result callback, it expects an activity and an AvatarUriCallback: it turns a
 * successful media pick into a Uri, crops it to a square JPEG in the app's files directory and
 * hands the cropped Uri to the callback. As an offset callback, it expects a function and a list.
 * If the fields hold the other pair of types, the cast throws a ClassCastException.
 */
package com.sj.heartlandx.service.manage

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.startup.MainApplication
import app.callback.ScrollOffsetCallback
import com.velviria.app.core.expansion.getFragmentActivity
import com.sj.heartlandx.service.R
import com.sj.heartlandx.ui.vm.AvatarUriCallback
import com.yalantis.ucrop.UCrop
import app.result.ActivityResultHelper
import java.io.File

/**
 * Shared callback: crops a picked image into a square avatar and forwards option changes to an
 * indexed action. The address dialog case is in ImageCropResultHandlerLibraryCases.
 */
class ImageCropResultHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ScrollOffsetCallback, ActivityResultCallback<ActivityResult> {

    /**
     * Stores the activity as first and the callback as second, which is the order onActivityResult
     * casts them back in.
     */
    constructor(
        pickImageContract: ActivityResultContracts.PickVisualMedia?,
        activity: FragmentActivity?,
        imageCropCallback: AvatarUriCallback?
    ) : this(activity, imageCropCallback)

    override fun onActivityResult(result: ActivityResult) {
        val activity = first as FragmentActivity
        val imageCropCallback = second as AvatarUriCallback
        if (result.resultCode == Activity.RESULT_OK) {
            // Extracts the picked Uri; if it is null, handling stops and the callback is never
            // called.
            val sourceUri = ActivityResultContracts.PickVisualMedia().parseResult(result.resultCode, result.data)
            if (sourceUri != null) {
                val sourceFileName = System.currentTimeMillis().toString() + ".jpg"
                var destination =
                    MainApplication.instance.filesDir.absolutePath + "/image/temp"
                val destDir = File(destination)
                // Creates the temp folder before cropping, so the cropper has a place to write its
                // output file.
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
                    options.withAspectRatio(1f, 1f)
                    options.setHideBottomControls(true)
                    options.isDarkStatusBarBlack(true)
                    uCrop.withOptions(options)

                    val launcher = ActivityResultHelper.getLauncher(ft)
                    if (launcher != null) {
                        // The callback runs only when cropping returns RESULT_OK; a cancelled crop
                        // or a null launcher leaves it uncalled.
                        launcher.launch(uCrop.getIntent(activity)) { cropResult ->
                            if (cropResult?.resultCode == Activity.RESULT_OK) {
                                val resultUri = UCrop.getOutput(cropResult.data!!)
                                imageCropCallback(resultUri)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: if second is [a, b, c] and option1 is 2, it calls first(c, 2); option2 and option3
     * are ignored, and an index outside the list throws.
     */
    override fun onOffsetChanged(option1: Int, option2: Int, option3: Int) {
        @Suppress("UNCHECKED_CAST")
        (first as (Any?, Int) -> Unit).invoke((second as List<*>)[option1], option1)
    }
}
