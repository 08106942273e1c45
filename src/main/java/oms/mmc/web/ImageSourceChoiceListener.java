/*
 * Acts on the choice made in the file chooser dialog. Position 0 (camera) starts an image-capture
 * intent that writes to a cache file, and keeps that file's URI in chromeClient.cameraImageUri.
 * Without camera permission, it instead shows an explanation dialog offering to request the
 * permission, and answers the pending file callback with null. Any other position opens a gallery
 * picker for images. Both launches go through the chrome client's launcher, with request codes
 * 1323 and 132 that handleFileChooserResult recognises.
 */
package oms.mmc.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import oms.mmc.util.AppUtils;
import oms.mmc.web.FileChooserChromeClient.FileChooserLauncher;

public final class ImageSourceChoiceListener implements DialogInterface.OnClickListener {
    public final FileChooserChromeClient chromeClient;
    
    public ImageSourceChoiceListener(FileChooserChromeClient client) {
        chromeClient = client;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        FileChooserLauncher launcher = chromeClient.launcher;
        Context context = chromeClient.activity;
        if (position == 0) {
            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            String messageBuilder = "具体功能：拍照\n" +
                    "权限：摄像头权限\n" +
                    "用途：获取用户的拍照图片，展示出来。";
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // The confirm action requests CAMERA with request code 1323, the same code the
                // capture launch uses.
                kotlin.jvm.functions.Function0<kotlin.Unit> confirmListener = () -> { ActivityCompat.requestPermissions(chromeClient.activity, new String[]{Manifest.permission.CAMERA}, 1323); return kotlin.Unit.INSTANCE; };
                new AlertDialog.Builder(context)
                        .setTitle("温馨提醒")
                        .setMessage(messageBuilder)
                        .setNegativeButton("取消", new CameraCancelListener())
                        .setPositiveButton("确定", new CameraConfirmListener(confirmListener))
                        .create()
                        .show();
                // Answered with null at once, so this file-input attempt ends even if the user
                // then grants the permission.
                if (chromeClient.filePathCallback != null) {
                    chromeClient.filePathCallback.onReceiveValue(null);
                }
            } else {
                // Uses a fixed name in the external cache directory, so every capture reuses the
                // same file and overwrites the previous photo.
                File outputImage = new File(context.getExternalCacheDir(), "output_image.jpg");
                try {
                    // An existing file is replaced by a fresh empty one. A missing file is not
                    // created here, and an IOException is only printed.
                    if (outputImage.exists()) {
                        outputImage.delete();
                        outputImage.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                chromeClient.cameraImageUri = AppUtils.getFileUri(context, outputImage);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, chromeClient.cameraImageUri);
                // launcher is used without a null check. onShowFileChooser only shows this dialog
                // when the launcher is non-null.
                launcher.launchForResult(cameraIntent, 1323);
            }
        } else {
            Intent openAlbum = new Intent(Intent.ACTION_GET_CONTENT);
            openAlbum.addCategory(Intent.CATEGORY_OPENABLE);
            openAlbum.setType("image/*");
            launcher.launchForResult(
                    Intent.createChooser(openAlbum, "请选择需要上传的文件"),
                    132
            );
        }
    }
}
