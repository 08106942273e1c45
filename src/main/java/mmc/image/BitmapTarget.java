/*
 * Glide bitmap target that passes a loaded bitmap to an optional callback and reports a cleared
 * load through the callback's onLoadStarted; with a null callback both events do nothing.
 */
package mmc.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final app.image.ImageLoadCallback callback;

    public BitmapTarget(app.image.ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition transition) {
        Bitmap resource1 = (Bitmap) resource;
        if (callback != null) callback.onBitmapLoaded(resource1);
    }


    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // The placeholder drawable Glide supplies is not passed on to the callback.
        if (callback != null) callback.onLoadStarted();
    }
}
