package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.f_2;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.R;

/**
 * Web page binding with no variables. The dirty flag only ever holds bit 1 set by J.
 */
public final class WebPageBinding extends AgreementWebBinding {
   /**
    * Maps titleBar to index 1 and webView to index 2. Indexes must stay distinct.
    */
   public static final SparseIntArray viewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.titleBar, 1);
      ids.put(R.id.webView, 2);
   }

   public WebPageBinding(f_2 bindingComponent, View root, AppThemeBar titleBar, WebView webView) {
      super(bindingComponent, root, titleBar, webView);
   }

   @Override
   public final boolean H() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void J() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.R();
   }

   @Override
   public final boolean P(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void j() {
      // There is nothing to write; clearing the flag is all that makes H report clean.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
