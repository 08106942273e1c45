/*
 * Handles the result of an update check. When the server reports an update, it copies the response
 * fields into the UpdateManager, compares versions and, if needed, starts the download through
 * updateManager.downloadApk; otherwise it records that no update exists. State persists in
 * PrefsStore under keys suffixed with the package name, plus a shared SP_CLOSE_TIME counter that
 * limits how often silent checks prompt again. When silent is false, the caller's progress dialog
 * must exist, because it is always dismissed at the end.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import oms.mmc.util.AppUtils;

public final class CheckUpdateCallback implements Function1<Object, Object> {
   public final Activity activity;
   public final UpdateManager updateManager;
   public final boolean notifyOnly;
   public final String packageKey;
   public final boolean silent;

   public CheckUpdateCallback(UpdateManager updateManager, Activity activity, String packageName, boolean silent, boolean notifyOnly) {
      this.updateManager = updateManager;
      this.activity = activity;
      this.packageKey = packageName;
      this.silent = silent;
      this.notifyOnly = notifyOnly;
   }

   @Override
   public final Object invoke(Object result) {
      String packageKey = this.packageKey;
      boolean silent = this.silent;
      boolean notifyOnly = this.notifyOnly;
      UpdateInfoModel data = (UpdateInfoModel) result;
      Activity activity = this.activity;
      UpdateManager updateManager = this.updateManager;
      // An unusable activity or a null result skips all processing but still reaches the dismissal
      // below. Any exception inside is printed and swallowed, so only the preference writes made
      // before it remain.
      if (!AppUtils.isContextUnusable(activity) && data != null) {
         try {
            String haveUpdateKey = "SP_HAVE_UPDARE_" + packageKey;
            String versionKey = "SP_VERSION_" + packageKey;
            if (data.isHasUpdate()) {
               PrefsStore.putPreference(activity, haveUpdateKey, true);
               updateManager.updateType = data.isMyself();
               updateManager.netType = data.getGuideType();
               updateManager.versionName = data.getAppVerion();
               updateManager.appName = data.getAppTitle();
               updateManager.title = data.getAppContent();
               updateManager.downloadUrl = data.getAppUrl();
               updateManager.extraInfo = data.getAppBundle();
               updateManager.versionCode = data.getType();
               updateManager.updateContent = data.getBackground_url();
               updateManager.dialogWidth = data.getWidthWidthDefault();
               updateManager.dialogHeight = data.getHeightWidthDefault();
               // A user-started check never keeps netType 1; it is forced to 0.
               if (!silent && updateManager.netType == 1) {
                  updateManager.netType = 0;
               }

               String remoteVersion = updateManager.versionName;
               PackageManager packageManager = activity.getPackageManager();
               String packageName = activity.getPackageName();

               String localVersion = "Unknown";
               PackageInfo packageInfo = null;
               try {
                  packageInfo = packageManager.getPackageInfo(packageName, 0);
               } catch (PackageManager.NameNotFoundException e) {
               }
               if(packageInfo != null) {
                  localVersion = packageInfo.versionName;
               }

               // Versions are compared as exact text, so "2.0" and "2.0.0" count as different. If
               // package info can't be read, localVersion stays "Unknown" and the check usually
               // proceeds as if an update were needed.
               if (remoteVersion.equals(localVersion)) {
                  if (!silent) {
                     Toast.makeText(activity, activity.getString(R.string.update_zuixinbanben), 1).show();
                  }
               } else {
                  // For an external app, check whether its bundle is already installed
                  boolean installed = false;
                  // For updateType 0 the update is the package named by extraInfo; if
                  // getPackageInfo finds it, it counts as installed and no download is offered. A
                  // missing package throws, which is printed and leaves installed false.
                  if (updateManager.updateType == 0) {
                     try {
                        activity.getPackageManager().getPackageInfo(updateManager.extraInfo, 1);
                        installed = true;
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
                  if (installed) {
                     if (!silent) {
                        Toast.makeText(activity, activity.getString(R.string.update_zuixinbanben), 1).show();
                     }
                  } else {
                     // The stored version must be read before the next line overwrites it, so the
                     // comparison below sees the version from the previous check.
                     Object savedVersion = PrefsStore.getPreference(activity, versionKey, "");
                     PrefsStore.putPreference(activity, "SP_VERSION_" + packageKey, updateManager.versionName);
                     // The cast requires SP_CLOSE_TIME to hold an int, as UpdateHelper's cancel
                     // listener writes it.
                     int closeTimes = (Integer) PrefsStore.getPreference(activity, "SP_CLOSE_TIME", 0);
                     // A user-started check always downloads. A silent check downloads only if the
                     // dialog was closed fewer than 3 times or the version is new: closeTimes 3
                     // with the same version skips it, while closeTimes 2 or a changed version
                     // proceeds.
                     if (!silent) {
                        updateManager.downloadApk(activity, packageKey, silent, notifyOnly);
                     } else if ((3 > closeTimes) | !updateManager.versionName.equals(savedVersion)) {
                        updateManager.downloadApk(activity, packageKey, silent, notifyOnly);
                     }
                  }
               }
            }else{
               // Clearing the stored version makes the next announced version count as new in the
               // silent-check comparison.
               PrefsStore.putPreference(activity, haveUpdateKey, false);
               PrefsStore.putPreference(activity, versionKey, "");
               if (!silent) {
                  Toast.makeText(activity, activity.getString(R.string.update_zuixinbanben), 1).show();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      if(!silent){
         updateManager.progressDialog.dismiss();
      }
      return null;
   }
}
