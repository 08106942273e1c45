/*
 * Implements DiaryEmptyBinding. The constructor maps the layout's views into a four-slot array,
 * passes them to the base class and clears their binding tags. Since the layout binds no variables
 * or observables, executeBindings only clears the dirty flag and changes no view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.sj.heartlandx.R;

public final class DiaryEmptyBindingImpl extends DiaryEmptyBinding {
   public static final SparseIntArray viewsWithIds;
   public long dirtyFlags;

   static {
      // Root is slot 0; the icon, message and button ids map to slots 1, 2 and 3.
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.empty_icon_view, 1);
      ids.put(R.id.empty_msg_view, 2);
      ids.put(R.id.empty_btn, 3);
   }

   public DiaryEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {

       this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));

   }


   private DiaryEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

       // Slot 3 goes first because the base constructor takes button, icon, message in that order.
       this(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);

       // The -1 is overwritten a few lines later when invalidateAll sets the flags to 1.
       dirtyFlags = -1L;

       ((LinearLayout) bindings[0]).setTag(null);

       // Tags the root with this binding so DataBindingUtil.getBinding on the root returns it.
       setRootTag(root);

       invalidateAll();

   }


   public DiaryEmptyBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatTextView emptyBtn, AppCompatImageView emptyIconView, AppCompatTextView emptyMsgView) {
      super(bindingComponent, root, emptyBtn, emptyIconView, emptyMsgView);
   }

   /**
    * Variables are set through the typed setters; BR declares no variable ids.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Rejects every variable id, since this layout declares none.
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
         // A single bit marks the binding dirty; executeBindings reads no individual bits.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
