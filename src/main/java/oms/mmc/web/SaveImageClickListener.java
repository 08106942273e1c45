/*
 * Runs when the popup's save button is tapped. It dismisses the popup and, if a source was
 * recorded, loads that source into a Bitmap through a shared GlideImageLoader. The result goes to
 * WebImageSaver.checkStoragePermissionAndSave. BitmapLoadCallback handles both ordinary loads and
 * inline base64 data URIs, which it decodes itself when loading starts.
 */
package oms.mmc.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.image.ImageLoadCallback;
import app.image.ImageLoaderHolder;
import mmc.image.GlideImageLoader;

import oms.mmc.R;

public final class SaveImageClickListener implements View.OnClickListener {
    
    public final ImageLongClickListener listener;
    public final PopupWindow window;
    
    public SaveImageClickListener(ImageLongClickListener listener, PopupWindow window) {
        this.listener = listener;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        window.dismiss();
        WebImageSaver saver = listener.saver;
        // A null or empty source shows the failure toast instead of loading. The source is set
        // only when an image was long-pressed.
        if (TextUtils.isEmpty(saver.imageSource)) {
            Context context = saver.context;
            Toast.makeText(context, R.string.lingji_web_photo_fail, Toast.LENGTH_SHORT).show();
        } else {
            Activity activity = saver.activity;
            String source = saver.imageSource;
            BitmapLoadCallback callback = new BitmapLoadCallback(this);
            // Loading is skipped silently, with no toast, when the activity is null, finishing or
            // destroyed.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ImageLoaderHolder loader = ImageLoaderHolder.InstanceHolder.instance;
                GlideImageLoader imageLoader = loader.loader;
                // Creates the loader on first use and stores it in the shared holder, so later
                // taps reuse it.
                if (imageLoader == null) {
                    imageLoader = new GlideImageLoader();
                    loader.loader = imageLoader;
                }
                imageLoader.loadImageToBitmap(activity, source, callback);
            }
        }
    }

    public static final class BitmapLoadCallback implements ImageLoadCallback {
        public final SaveImageClickListener clickListener;
    
        public BitmapLoadCallback(SaveImageClickListener listener) {
            clickListener = listener;
        }
    
        // Falls back to decoding an inline base64 data URI
        @Override
        public final void onLoadStarted() {
            SaveImageClickListener click = clickListener;
            String source = click.listener.saver.imageSource;
            if (source.startsWith("data:image")) {
                WebImageSaver saver = click.listener.saver;
                source = saver.imageSource;
                // For "data:image/png;base64,AAAA", split(",") gives parts[1] = "AAAA", the
                // payload that is decoded with default flags.
                String[] parts = source.split(",");
                Bitmap bitmap;
                // A source with no comma, invalid base64, or bytes that do not form an image all
                // end with a null bitmap. The first two throw and are caught; the last returns
                // null from decodeByteArray. The saver then shows the failure toast.
                try {
                    byte[] bytes = Base64.decode(parts[1], 0);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                WebImageSaver.checkStoragePermissionAndSave(click.listener.saver, bitmap);
            }
        }
    
        @Override
        public final void onBitmapLoaded(Bitmap bitmap) {
            // Passes the loaded bitmap to the permission check, which saves it once storage access
            // is confirmed.
            SaveImageClickListener click = clickListener;
            ImageLongClickListener listener = click.listener;
            WebImageSaver.checkStoragePermissionAndSave(listener.saver, bitmap);
        }
    }
}
