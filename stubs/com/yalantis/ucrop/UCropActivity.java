// Stand-in for the PictureSelector uCrop fork's crop screen (com.yalantis.ucrop.UCropActivity), not the
// library itself. No user interface: it loads the source (through the image engine when one is set),
// cuts the largest centred area with the requested aspect ratio, writes it as JPEG to the output Uri
// and finishes with RESULT_OK; on failure it finishes with RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (input == null) {
            finishWith(null);
            return;
        }
        if (UCrop.imageEngine != null) {
            UCrop.imageEngine.loadImage(this, input, MAX_SIZE, MAX_SIZE, this::finishWith);
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("UCropActivity", "cannot read " + input, e);
        }
        finishWith(bitmap);
    }

    private void finishWith(Bitmap source) {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Ends with RESULT_CANCELED and no error extra, while uCrop reports RESULT_ERROR with the
        // error.
        if (source == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        float ratioX = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int width = source.getWidth();
        int height = source.getHeight();
        // Always keeps the largest centred area rather than one the user picks: a 4000x3000 source
        // at 1:1 keeps 3000x3000 from x 500.
        if (ratioX > 0f && ratioY > 0f) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // A file output is written as a file (as uCrop writes its output path); others through the resolver.
        try (OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                : getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Returns only the output Uri, while uCrop also returns the crop's aspect ratio, size
            // and offsets.
            setResult(RESULT_OK, new android.content.Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            Log.e("UCropActivity", "cannot write " + output, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
