/*
 * Custom update dialog with two layouts chosen by guideType. One is a text layout with title,
 * message, update button and close button. The other is an image layout whose background and
 * l_update_svga view both act as the update button. UpdateHelper fills the public fields before
 * calling show(). onCreate runs during the first show and reads guideType, dialogWidth,
 * dialogHeight and context to pick and size the layout; show() then binds texts and listeners.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class UpdateDialog extends Dialog {
   public Context context;
   /**
    * Separate from Dialog's own setCancelable; it only controls whether the close buttons are
    * hidden and whether back ends the process.
    */
   public boolean cancelable;
   public View.OnClickListener cancelListener;
   public ImageView closeButton;
   public ImageView closeButton2;
   public View.OnClickListener confirmListener;
   public int dialogHeight;
   public int dialogWidth;
   public int guideType;
   public ImageView bgImage;
   public String message;
   public TextView messageView;
   public String title;
   public TextView titleView;
   public RelativeLayout typeLayout;
   public RelativeLayout typeLayout2;
   public String updateText;
   public TextView updateButton;
   public FrameLayout svgaLayout;

   public UpdateDialog(Context ctx, int styleThemeId) {
      super(ctx, styleThemeId);
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      // super.onBackPressed() does nothing when setCancelable(false) was called, as UpdateHelper
      // does, so a non-cancelable update then ends the whole process.
      if (!this.cancelable) {
         System.exit(0);
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.dialog_update);

      typeLayout = this.findViewById(R.id.l_update_type);
      titleView = this.findViewById(R.id.tv_update_title);
      messageView = this.findViewById(R.id.tv_update_message);
      updateButton = this.findViewById(R.id.tv_update_update);
      closeButton = this.findViewById(R.id.iv_update_close);
      typeLayout2 = this.findViewById(R.id.l_update_type2);
      bgImage = this.findViewById(R.id.iv_update_bg);
      svgaLayout = this.findViewById(R.id.l_update_svga);
      closeButton2 = this.findViewById(R.id.iv_update_close2);
      if (typeLayout != null && typeLayout2 != null) {
         if (guideType == 0) {
            typeLayout.setVisibility(View.VISIBLE);
            typeLayout2.setVisibility(View.GONE);
         }else {
            typeLayout.setVisibility(View.GONE);
            typeLayout2.setVisibility(View.VISIBLE);
            // Convert the dp size to pixels
            ViewGroup.LayoutParams layoutParams = typeLayout2.getLayoutParams();
            if (layoutParams != null) {
               // Converts dp to pixels with rounding: 305 dp at density 2.75 gives 305 × 2.75 +
               // 0.5 = 839.25, stored as 839.
               layoutParams.width = (int) ((float) dialogWidth * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
               layoutParams.height = (int) ((float) dialogHeight * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
               typeLayout2.setLayoutParams(layoutParams);
            }
         }
      }

      Window window = this.getWindow();
      // The cast requires context to be an Activity, and a null context fails here, so context
      // must be set before show().
      WindowManager windowManager = ((Activity) this.context).getWindowManager();
      WindowManager.LayoutParams attributes = window.getAttributes();
      window.setGravity(17);
      // The window width is 80% of the display width, e.g. 1080 pixels gives 864.
      attributes.width = (int) ((double) windowManager.getDefaultDisplay().getWidth() * 0.8D);
      window.setAttributes(attributes);
   }

   @Override
   public final void show() {
      // super.show() comes first because on the first call it triggers onCreate, which finds the
      // views used below.
      super.show();
      if (guideType == 0) {
         if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
         }

         if (!TextUtils.isEmpty(message)) {
            // Turns a space followed by a literal backslash and n into a real line break.
            messageView.setText(message.replace(" \\n", "\n"));
         }
         updateButton.setOnClickListener(confirmListener);
         if (!TextUtils.isEmpty(updateText)) {
            updateButton.setText(updateText);
         }

         closeButton.setOnClickListener(cancelListener);
         if (!cancelable) {
            closeButton.setVisibility(View.GONE);
         }
      } else {
         closeButton2.setOnClickListener(cancelListener);
         bgImage.setOnClickListener(confirmListener);
         svgaLayout.setOnClickListener(confirmListener);
         if (!cancelable) {
            closeButton2.setVisibility(View.GONE);
         }
      }
   }
}
