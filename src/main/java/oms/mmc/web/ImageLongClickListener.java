/*
 * On a long press in the WebView, asks the WebView what was hit. For an image, it records the
 * image URL or data URI in the shared WebImageSaver and shows a small popup at the last touch
 * point, which TouchPositionListener recorded. The popup's image view starts the save through
 * SaveImageClickListener.
 */
package oms.mmc.web;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import oms.mmc.R;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final WebImageSaver saver;
    
    public ImageLongClickListener(WebImageSaver saver) {
        this.saver = saver;
    }

    @Override
    public final boolean onLongClick(View v) {
        Activity activity = saver.activity;
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (result != null) {
            int type = result.getType();
            if (type != WebView.HitTestResult.UNKNOWN_TYPE) {
                View contentView = View.inflate(saver.context, R.layout.alc_web_popwindow, null);
                // Converts 120×45 dp to pixels, rounding to nearest. At density 2.0, 120 × 2 + 0.5
                // = 240.5 truncates to 240 px, and the height becomes 90 px.
                int width = (int) (120 * activity.getResources().getDisplayMetrics().density + 0.5f);
                int height = (int) (45 * activity.getResources().getDisplayMetrics().density + 0.5f);
                PopupWindow window = new PopupWindow(contentView, width, height);
                window.setOutsideTouchable(true);
                window.getContentView().findViewById(R.id.image).setOnClickListener(new SaveImageClickListener(this, window));
                // For hits that are not images, the popup is built but never shown, and
                // imageSource keeps its earlier value.
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    saver.imageSource = result.getExtra();
                    // The popup is placed 10 px below the recorded touch point, using the
                    // WebView-relative coordinates stored by TouchPositionListener.
                    window.showAtLocation(v, Gravity.TOP | Gravity.LEFT, saver.touchX, saver.touchY + 10);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the WebView's own long-press handling
        // still runs.
        return false;
    }
}
