/*
 * Callbacks fired when an image load starts and when its bitmap arrives.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
    void onLoadStarted();
}
