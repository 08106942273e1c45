/*
 * Holds the shared state for long-press image saving and performs the save step.
 * TouchPositionListener writes touchX/touchY, and ImageLongClickListener sets imageSource.
 * SaveImageClickListener loads the image and calls checkStoragePermissionAndSave, which explains
 * the need for storage access in a dialog when it is not yet granted, then calls
 * requestPermissionAndSave. That method stores a save action in the PermissionRequester and either
 * runs it at once or requests the permission. onPermissionResult must be given the activity's
 * permission results for the action to run after the user answers.
 */
package oms.mmc.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import oms.mmc.R;
import oms.mmc.util.AppUtils;
import oms.mmc.widget.BaseLingJiWebView;
import permission.PermissionRequester;

public final class WebImageSaver {
    /**
     * Last touch position in view coordinates. It is written on every touch and read when the
     * popup is shown.
     */
    public int touchY;
    public int touchX;
    public final PermissionRequester permissionRequest;
    public final Context context;
    public final Activity activity;
    public final WebView webView;
    /**
     * Image URL or data URI of the last long-pressed image. It is null until an image is
     * long-pressed.
     */
    public String imageSource;
    
    public WebImageSaver(FragmentActivity activity, BaseLingJiWebView webView) {
        this.webView = webView;
        this.activity = activity;
        // The pending and denied lists are created here because requestPermissionAndSave and
        // onPermissionResult use them without null checks.
        PermissionRequester permissionRequest = new PermissionRequester();
        permissionRequest.pendingPermissions = new ArrayList<>();
        permissionRequest.deniedPermissions = new ArrayList<>();
        this.permissionRequest = permissionRequest;
        // context comes from the WebView, while activity is the FragmentActivity passed in. The
        // toasts and dialogs use one or the other.
        this.context = webView.getContext();
    }

    public static void checkStoragePermissionAndSave(WebImageSaver saver, Bitmap bitmap) {
        Context context = saver.context;
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // API 33 and above use READ_MEDIA_IMAGES, older releases WRITE_EXTERNAL_STORAGE.
        // requestPermissionAndSave repeats this choice, so the two must change together.
        String storagePermission = SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int storagePermissionStatus = ContextCompat.checkSelfPermission(context, storagePermission);
        String messageBuilder = "具体功能：存储截图\n" +
                "权限：访问设备文件\n" +
                "用途：我们需要访问您设备上的照片、媒体内容和文件，存储以上截图内容。";
        // Only the explanation dialog depends on this check. Tapping cancel leaves the bitmap
        // unsaved, with no message.
        if (storagePermissionStatus != PackageManager.PERMISSION_GRANTED) {
            Runnable confirmListener = () -> saver.requestPermissionAndSave(bitmap);
            new AlertDialog.Builder(context)
                    .setTitle("温馨提醒")
                    .setMessage(messageBuilder)
                    .setNegativeButton("取消", new StorageCancelListener())
                    .setPositiveButton("确定", new StorageConfirmListener(confirmListener))
                    .create()
                    .show();
        } else {
            // When access is already granted, this goes straight to requestPermissionAndSave,
            // which checks again and then saves at once.
            saver.requestPermissionAndSave(bitmap);
        }
    }

    public final void requestPermissionAndSave(Bitmap photo) {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        String storagePermission = SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        Runnable saveAction = new Runnable() {
            @Override
            public void run() {
                Context context = WebImageSaver.this.context;
                try {
                    // A null bitmap, such as one from a failed data-URI decode, shows the failure
                    // toast instead of saving.
                    if (photo != null && !photo.equals("")) {
                        // Named by the current time in milliseconds plus ".jpg", so saves made at
                        // different moments get different names.
                        String fileName = System.currentTimeMillis() + ".jpg";
                        AppUtils.saveBitmapToGallery(context, photo, fileName);
                        Context activityContext = WebImageSaver.this.activity;
                        String path = activityContext.getString(R.string.lingji_save_path);
                        Toast.makeText(activityContext, path, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.lingji_web_photo_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e1) {
                    // Any exception from saving is printed and swallowed, so the user then sees no
                    // toast at all.
                    e1.printStackTrace();
                }
            }
        };
        // Each call replaces the requester's callback, so only the most recent bitmap is saved
        // when permission results arrive.
        PermissionRequester request = permissionRequest;
        request.callback = saveAction;
        request.activity = activity;
        String[] requestArray = new String[]{storagePermission};
        ArrayList<String> pending = request.pendingPermissions;
        Activity activity = request.activity;
        // activity is the constructor's argument, so this throw happens only when a null activity
        // was passed in.
        if (activity == null) {
            throw new NullPointerException("获取权限的Activity不存在");
        } else {
            // Request code 250 is the value onPermissionResult matches results against.
            request.requestCode = 250;
            ArrayList<String> denied = request.deniedPermissions;
            // The lists are cleared so that state from an earlier request does not carry over into
            // this one.
            if (denied != null) {
                denied.clear();
            }
            ArrayList<String> extra = request.extraPermissions;
            if (extra != null) {
                extra.clear();
            }
            if (pending != null) {
                pending.clear();
            }
            Context context = request.activity;
            // Uses the framework's Context.checkSelfPermission, which exists only from API 23.
            int permissionStatus = context.checkSelfPermission(requestArray[0]);
            if (permissionStatus == android.content.pm.PackageManager.PERMISSION_DENIED) {
                pending.add(requestArray[0]);
            }
            // Only a denied permission is requested. When it is already granted, the save action
            // runs synchronously here.
            if (!pending.isEmpty()) {
                activity = request.activity;
                String[] arrayForActivity = pending.toArray(new String[pending.size()]);
                ActivityCompat.requestPermissions(activity, arrayForActivity, request.requestCode);
                for (int i = 0; i < pending.size(); ++i) {
                    String status = pending.get(i);
                    System.out.println("需要申请的权限列表" + status);
                }
            } else {
                Runnable callback = (Runnable) request.callback;
                if (callback != null) {
                    callback.run();
                }
            }
        }
    }

    public final void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequester request = permissionRequest;
        ArrayList<String> denied = request.deniedPermissions;
        // Results with any other request code are ignored, including the camera code 1323.
        if (requestCode == request.requestCode) {
            for (int i = 0; i < permissions.length; ++i) {
                String permission = permissions[i];
                System.out.println("返回权限列表" + permission);
                // grantResults must be at least as long as permissions, since each index is read
                // in step.
                if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_DENIED) {
                    denied.add(permissions[i]);
                }
            }
            // Any denial shows the no-permission toast and skips saving. The denied list is
            // cleared only by the next requestPermissionAndSave.
            if (!denied.isEmpty()) {
                String[] permissionArray = denied.toArray(new String[denied.size()]);
                Toast.makeText(WebImageSaver.this.context, R.string.lingji_save_no_permission, Toast.LENGTH_SHORT).show();
            } else {
                ((Runnable) request.callback).run();
            }
        }
    }
}
