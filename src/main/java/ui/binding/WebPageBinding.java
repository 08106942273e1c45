/*
 * Binds a layout that holds a title bar and a WebView as a concrete AgreementWebBinding with no
 * variables. The constructor maps three slots, passes the title bar and web view up to the base
 * class, clears the root's tag and requests a first pass. executeBindings only resets the dirty
 * flag, so a rebind changes no view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.R;

public final class WebPageBinding extends AgreementWebBinding {
   public static final SparseIntArray viewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.titleBar, 1);
      ids.put(R.id.webView, 2);
   }

   public WebPageBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
   }

   private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // titleBar is at index 1 and webView at index 2. The root LinearLayout in slot 0 is only
      // cleared, not passed to the constructor.
      this(bindingComponent, root, (AppThemeBar) bindings[1], (WebView) bindings[2]);
      this.dirtyFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      // Tags the root with this binding so it can be found again from the view.
      setRootTag(root);
      invalidateAll();
   }

   public WebPageBinding(DataBindingComponent bindingComponent, View root, AppThemeBar titleBar, WebView webView) {
      super(bindingComponent, root, titleBar, webView);
   }

   /**
    * Variables are set through the typed setters; BR declares no variable ids.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Always false: there are no variables to accept.
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // A single bit is enough to mark the binding dirty, as nothing reads individual bits.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so no field change ever requests a rebind.
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
