/*
 * Singleton that shows the update dialog and runs the APK download behind its buttons. showDialog
 * builds an UpdateDialog from the helper's fields. Its confirm listener either installs an already
 * downloaded file or starts a GET download into getDownloadDir with ApkDownloadCallback,
 * optionally behind a progress dialog with a CancelDownloadListener. Its cancel listener counts
 * closes per version in PrefsStore. The callbacks write back downloading, cancelled and
 * progressDialog, so all of them share this one instance's state.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import mmc.http.MMCHttp;
import oms.mmc.util.AppUtils;

public final class UpdateHelper {
   public String appContent;
   public String appTitle;
   public String apkFileName;
   public String bundleId;
   public boolean cancelled;
   public UpdateDialog dialog;
   public String downloadUrl;
   public boolean downloading;
   public int dialogType;
   public boolean installDirectly;
   public ProgressDialog progressDialog;
   public int showMode;
   public int updateType;
   public String newVersion;
   public int dialogWidth;
   public int dialogHeight;
   public static UpdateHelper instance;

   public final void showDialog(final Context context, final boolean silent) {
      if (AppUtils.isContextUnusable(context)) {
         return;
      }
      MobclickAgent.onEvent(context, "mmc_update_version", "弹出更新对话框");
      // For every updateType except 2, the day the dialog appeared is stored under SP_DATE_ plus
      // bundleId as a yyyy-MM-dd string.
      if (updateType != 2) {
         PrefsStore.putPreference(context, "SP_DATE_" + bundleId, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
      }
      // Here | on booleans is a plain logical or. The update_lijianzhuang label is used for
      // updateType 1, installDirectly or showMode 0, and update_lijigengxin otherwise.
      String buttonText = updateType == 1 | installDirectly | showMode == 0 ? context.getString(R.string.update_lijianzhuang) : context.getString(R.string.update_lijigengxin);
      boolean cancelable = updateType != 2;
      UpdateDialog updateDialog = new UpdateDialog(context, R.style.UpdateDialog);
      // The 0, 305 and 411 set here are replaced below by dialogType, dialogWidth and
      // dialogHeight; only those later values reach onCreate.
      updateDialog.guideType = 0;
      updateDialog.dialogWidth = 305;
      updateDialog.dialogHeight = 411;
      updateDialog.context = context;

      updateDialog.title = appTitle;
      UpdateManager.getInstance();
      UpdateManager.getInstance();
      UpdateManager.getInstance();
      updateDialog.message = appContent;

      updateDialog.updateText = buttonText;
      updateDialog.cancelable = cancelable;
      updateDialog.guideType = dialogType;
      updateDialog.dialogWidth = dialogWidth;
      updateDialog.dialogHeight = dialogHeight;
      updateDialog.confirmListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // dialog is the UpdateDialog assigned to the field before show(), so it is set by the
            // time a button is clicked.
            dialog.dismiss();
            MobclickAgent.onEvent(context, "mmc_update_version", "点击更新");
            File apkFile = new File(getDownloadDir(context), apkFileName);
            // For updateType 1 or installDirectly, the APK must already be in the download
            // directory; it is installed without downloading.
            if (updateType == 1 | installDirectly) {
               installApk((Activity) context, apkFile);
               return;
            }
            // && binds tighter than ||, so this reads as type 2, or type 0 when not silent. These
            // are the cases in which ApkDownloadCallback updates the progress dialog and later
            // sets its message.
            if (updateType == 2 || updateType == 0 && !silent) {
               cancelled = false;
               UpdateHelper.this.progressDialog = new ProgressDialog(context);
               UpdateHelper.this.progressDialog.setMax(100);
               UpdateHelper.this.progressDialog.setCancelable(false);
               UpdateHelper.this.progressDialog.setMessage(context.getString(R.string.update_zhengzaixiazai));
               UpdateHelper.this.progressDialog.setProgressStyle(1);
               // The dialog's button goes to CancelDownloadListener, which sets cancelled so a
               // download finishing later is not installed.
               UpdateHelper.this.progressDialog.setButton(-1, context.getString(R.string.update_quxiao), new CancelDownloadListener(UpdateHelper.this));
               UpdateHelper.this.progressDialog.show();
            }else {
               Toast.makeText(context, context.getString(R.string.update_zhengzaixiazai), 1).show();
            }

            // The request is tagged with this helper and writes apkFileName into savePath, the
            // same directory ApkDownloadCallback uses to find the file to install.
            downloading = true;
            final String savePath = getDownloadDir(context);
            ((GetRequest) MMCHttp.get(downloadUrl).tag(UpdateHelper.this))
                  .execute(new ApkDownloadCallback(UpdateHelper.this, savePath, apkFileName, context, silent, savePath));
         }
      };
      updateDialog.cancelListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            // Count how often the dialog was closed for the same version
            String currentVersion = UpdateHelper.this.newVersion;
            // Counts closes per version. With stored "2.0", current "2.0" and SP_CLOSE_TIME 2, the
            // count becomes 3. A different stored version resets the count to 1 and stores the
            // current one. CheckUpdateCallback reads this counter to limit silent prompts.
            String storedVersion = (String) PrefsStore.getPreference(context, "SP_VERSION_" + UpdateHelper.this.bundleId, "");
            int closeTimes = (Integer) PrefsStore.getPreference(context, "SP_CLOSE_TIME", 0);
            if (storedVersion.equals(currentVersion)) {
               PrefsStore.putPreference(context, "SP_CLOSE_TIME", closeTimes + 1);
            } else {
               PrefsStore.putPreference(context, "SP_CLOSE_TIME", 1);
               PrefsStore.putPreference(context, "SP_VERSION_" + UpdateHelper.this.bundleId, currentVersion);
            }

         }
      };
      // Dialog-level cancel is off, so touching outside or pressing back does not dismiss it;
      // UpdateDialog.onBackPressed still ends the process when the update is not cancelable.
      updateDialog.setCancelable(false);
      dialog = updateDialog;
      dialog.show();
   }

   public static String getDownloadDir(Context context) {
      // The download directory is the "lapkl" folder under the app's external files directory,
      // created if missing.
      File file = new File(context.getExternalFilesDir(null), "lapkl");
      if (!file.exists()) {
         file.mkdirs();
      }

      return file.getAbsolutePath();
   }

   public static UpdateHelper getInstance() {
      // Created on first call with empty strings, updateType 0, showMode 1 and a 305 × 411 dialog
      // size; later calls return the same object with its accumulated state.
      if (instance == null) {
         instance = new UpdateHelper();
         instance.updateType = 0;
         instance.showMode = 1;
         instance.downloadUrl = "";
         instance.appContent = "";
         instance.appTitle = "";
         instance.apkFileName = "";
         instance.newVersion = "";
         instance.bundleId = "";
         instance.installDirectly = false;
         instance.downloading = false;
         instance.cancelled = false;
         instance.dialogType = 0;
         instance.dialogWidth = 305;
         instance.dialogHeight = 411;
      }
      return instance;
   }

   public static void installApk(Context context, File file) {
      try {
         // Opens the APK through a VIEW intent with the APK MIME type. The read grant lets the
         // handling app read the file's URI, and NEW_TASK allows starting it from any context. Any
         // exception is swallowed, so a failed start shows nothing.
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setDataAndType(AppUtils.getFileUri(context, file), "application/vnd.android.package-archive");
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      } catch (Exception e) {
      }
   }
}
