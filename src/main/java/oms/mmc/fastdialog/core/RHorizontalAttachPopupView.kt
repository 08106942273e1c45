package oms.mmc.fastdialog.core

import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 *
 * @param VB ViewBinding
 */
open class RHorizontalAttachPopupView<VB : ViewBinding>(context: Context) : RAttachPopupView<VB>(context)
