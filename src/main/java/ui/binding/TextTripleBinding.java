/*
 * Binds three strings, title, subtitle and date, onto three text views of a FrameLayout-rooted
 * layout as a concrete RecordPurchasedBinding. Each setter stores its string in the inherited
 * field, sets one dirty bit and schedules a rebind. executeBindings then writes only the text
 * views whose bits, or the invalidateAll bit 8, are set. The bits are 1 for date, 2 for title and
 * 4 for subtitle.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextTripleBinding extends RecordPurchasedBinding {
   public final AppCompatTextView titleView;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView dateView;
   public long dirtyFlags;

   public TextTripleBinding(DataBindingComponent bindingComponent, View root) {
      // Four slots and a null id map: every view is found through its binding tag, none by id.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   private TextTripleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 0 local field slots, since plain strings need no observation.
      super(bindingComponent, 0, root);
      // Replaced by 8 once invalidateAll runs at the end of the constructor, so the first pass
      // writes all three texts.
      this.dirtyFlags = -1L;
      ((FrameLayout)bindings[0]).setTag(null);
      AppCompatTextView view = (AppCompatTextView)bindings[1];
      this.titleView = view;
      view.setTag(null);
      view = (AppCompatTextView)bindings[2];
      this.subtitleView = view;
      view.setTag(null);
      view = (AppCompatTextView)bindings[3];
      this.dateView = view;
      view.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Variables are set through the typed setters; BR declares no variable ids.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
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
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setSubtitleText(String subtitleText) {
      this.mSubtitleText = subtitleText;
      synchronized(this) {
         // Bit 4 is in mask 12 only, so this setter refreshes just the subtitle view.
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(31);
      this.requestRebind();
   }

   @Override
   public final void setTitleText(String titleText) {
      this.mTitleText = titleText;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(30);
      this.requestRebind();
   }

   @Override
   public final void setDateText(String dateText) {
      this.mDateText = dateText;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(29);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String dateText = this.mDateText;
      String titleText = this.mTitleText;
      String subtitleText = this.mSubtitleText;
      // Worked case: after setTitleText alone dirty is 2, so 2 & 9 and 2 & 12 are 0 while 2 & 10
      // is 2, and only titleView is written. After construction dirty is 8, which all three masks
      // include.
      long dateDirty = dirty & 9L;
      long subtitleDirty = dirty & 12L;
      if ((dirty & 10L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, titleText);
      }

      if (subtitleDirty != 0L) {
         TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
      }

      if (dateDirty != 0L) {
         TextViewBindingAdapter.setText(this.dateView, dateText);
      }
   }
}
