/*
 * Acts as a one-argument callback for CommemorateEventDetailActivity whose meaning depends on
 * type. With 0, the argument is a View: the clBg layout is drawn to a bitmap and saved to the
 * gallery, with a toast for success or failure. With any other type, the argument is a broadcast
 * Intent that either closes the page or marks it for reload.
 */
package com.sj.heartlandx.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.view.drawToBitmap
import com.velviria.app.core.expansion.getSupportActivity
import com.sj.heartlandx.R
import ui.binding.CommemorateEventDetailActivityBinding
import oms.mmc.util.AppUtils

// type 0：保存事件图片；其他：处理事件变更广播
class EventDetailCallback(
  private val activity: CommemorateEventDetailActivity,
  private val type: Int
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (type) {
      0 -> {
        p1 as View
        activity.viewModel
        val binding = activity.getBinding<CommemorateEventDetailActivityBinding>()
        val root = binding.clBg
        root.getSupportActivity()?.apply {
          try {
            // The current time in the name gives each saved image a distinct file name.
            AppUtils.saveBitmapToGallery(this, root.drawToBitmap(), "event_photo${System.currentTimeMillis()}")
            Toast.makeText(this, R.string.service_save_success, Toast.LENGTH_SHORT).show()
          } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.service_saved_fail, Toast.LENGTH_SHORT).show()
          }
        }
      }

      else -> {
        val intent = p1 as Intent?
        val action = intent?.action
        if (intent != null && action == "br_key_event_change") {
          // 变更类型 3 时关闭页面，其余情况标记事件已变更
          if (intent.getIntExtra("extra_event_change_type", 0) == 3) {
            activity.finish()
          } else {
            activity.needsReload = true
          }
        }
      }
    }
  }
}
