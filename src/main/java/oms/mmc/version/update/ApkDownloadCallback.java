/*
 * Receives progress and completion of the APK download that UpdateHelper starts, and drives that
 * helper's shared state: it moves helper.progressDialog while bytes arrive, and on finish either
 * hands the file to installApk or shows the update dialog again. The helper's updateType, the
 * silent flag and helper.cancelled decide each branch. Every finished path except an unusable
 * context clears helper.downloading so another download can start.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.net.callback.FileCallback;
import app.http.HttpResult;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import oms.mmc.util.AppUtils;

public final class ApkDownloadCallback extends FileCallback {
   public final boolean silent;
   public final Context context;
   /**
    * Shared with the dialog listeners that created this callback; its progressDialog, cancelled
    * and downloading fields are read and written from both sides.
    */
   public final UpdateHelper controller;
   /**
    * UpdateHelper passes the same directory here and as destDir, so savePath plus apkFileName
    * names the file just written.
    */
   public final String savePath;

   public ApkDownloadCallback(UpdateHelper controller, String destDir, String destFileName, Context context, boolean silent, String savePath) {
      super(destDir, destFileName);
      this.controller = controller;
      this.context = context;
      this.silent = silent;
      this.savePath = savePath;
   }

   @Override
   public final void downloadProgress(Progress p) {
      // The fraction is truncated, not rounded: 0.456 gives 45. Only non-silent updateType 0 and
      // updateType 2 show progress, which are the cases in which UpdateHelper creates the progress
      // dialog.
      int percent = (int) (p.fraction * 100.0F);
      if (controller.updateType == 0) {
         if (!this.silent && controller.progressDialog != null) {
            controller.progressDialog.setProgress(percent);
         }
      } else if (controller.updateType == 2 && controller.progressDialog != null) {
         controller.progressDialog.setProgress(percent);
      }
   }

   @Override
   public final void onError(HttpResult<File> httpResult) {
      if (AppUtils.isContextUnusable(context)) {
         return;
      }
      MobclickAgent.onEvent(context, "mmc_update_version", "下载apk失败");
      controller.downloading = false;
      if (controller.dialog != null && controller.dialog.isShowing()) {
         controller.dialog.dismiss();
      }
      Toast.makeText(context, context.getText(R.string.update_download_failed), 1).show();
   }

   @Override
   public final void onStart(Request<File, ? extends Request> request) {
   }

   @Override
   public final void onSuccess(HttpResult<File> httpResult) {
      if (AppUtils.isContextUnusable(context)) {
         return;
      }
      MobclickAgent.onEvent(context, "mmc_update_version", "下载apk成功");
      // Set by CancelDownloadListener; a download that completes after the user cancelled is
      // dropped instead of installed.
      if (controller.cancelled) {
         controller.downloading = false;
         return;
      }
      // progressDialog is used without a null check because UpdateHelper creates it for exactly
      // non-silent type 0 and type 2. The cast requires context to be an Activity.
      if (controller.updateType == 0) {
         if (!silent) {
            controller.progressDialog.setMessage(context.getString(R.string.update_xiazaiwancheng));
         }
         UpdateHelper.installApk((Activity) context, new File(savePath, controller.apkFileName));
      } else if (controller.updateType == 2) {
         controller.progressDialog.setMessage(context.getString(R.string.update_xiazaiwancheng));
         UpdateHelper.installApk((Activity) context, new File(savePath, controller.apkFileName));
      } else if (controller.updateType == 1) {
         // For updateType 1 nothing is installed yet; the dialog is shown again and its confirm
         // button installs the downloaded file directly.
         controller.showDialog(context, silent);
      }

      controller.downloading = false;
   }
}
