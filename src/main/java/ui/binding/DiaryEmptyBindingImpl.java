package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import com.sj.heartlandx.R;

/**
 * No variables: J sets bit 1, and j clears it without touching any view.
 */
public final class DiaryEmptyBindingImpl extends DiaryEmptyBinding {
   public static final SparseIntArray viewsWithIds;
   public long dirtyFlags;

   static {
      // Icon, message and button take indexes 1, 2 and 3.
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.empty_icon_view, 1);
      ids.put(R.id.empty_msg_view, 2);
      ids.put(R.id.empty_btn, 3);
   }

   public DiaryEmptyBindingImpl(f_2 bindingComponent, View root, AppCompatTextView emptyBtn, AppCompatImageView emptyIconView, AppCompatTextView emptyMsgView) {
      super(bindingComponent, root, emptyBtn, emptyIconView, emptyMsgView);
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
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
