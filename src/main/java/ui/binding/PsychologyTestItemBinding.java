/*
 * Binds one psychology test record to three texts: the product name, the creation time and an
 * action label chosen by whether the test is completed. setTestData and setCompleted store their
 * values, mark a dirty bit and request a rebind. executeBindings reads and clears the flags under
 * the lock and updates only the texts whose bits are set. The public constructor maps four views
 * from the root, clears their tags and schedules a full pass.
 */
package ui.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MyPsychologyTestData;

/**
 * Dirty bits are 0x1 for testData, 0x2 for completed and 0x4 for a full refresh from invalidateAll(). In j(),
 * mask 0x5 drives the two data texts and mask 0x6 drives the action text.
 */
public final class PsychologyTestItemBinding extends MyPsychologyBinding {

  /**
   * Starts at -1, so every bit reads dirty until the constructor's invalidateAll() replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  public final AppCompatTextView productNameText;

  public final AppCompatTextView createdAtText;

  public final AppCompatTextView actionText;

  public PsychologyTestItemBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root LinearLayoutCompat, and slots 1 to 3 are the product name, creation time
    // and action texts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private PsychologyTestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, 0, root);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.actionText = (AppCompatTextView) bindings[3];
    this.actionText.setTag(null);
    this.createdAtText = (AppCompatTextView) bindings[2];
    this.createdAtText.setTag(null);
    this.productNameText = (AppCompatTextView) bindings[1];
    this.productNameText.setTag(null);
    setRootTag(root);
    // Without this first full pass the texts would stay empty until a setter ran.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setTestData(MyPsychologyTestData testData) {
    this.mTestData = testData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void setCompleted(Boolean completed) {
    this.mCompleted = completed;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Zeroing the flags inside the lock lets a setter called during the pass set its bit again
        // and trigger another rebind.
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    final MyPsychologyTestData testData = this.mTestData;
    final Boolean completed = this.mCompleted;
    String actionTextString = null;
    String testDataProductName;
    String testDataCreatedAt;

    // A null testData, or a pass without bit 0x1 or 0x4, leaves both strings null. They are only
    // written when mask 0x5 is dirty, so a null testData clears the two texts.
    if ((dirtyFlags & 0x5L) != 0 && testData != null) {
        testDataProductName = testData.getProductName();
        testDataCreatedAt = testData.getCreatedAt();
    } else {
        testDataCreatedAt = null;
        testDataProductName = null;
    }
    long completedDirty = dirtyFlags & 0x6L;
    if (completedDirty != 0) {
        // safeUnbox turns a null completed into false, so null shows the preview label just as
        // false does, while true picks the send label.
        boolean completedValue = ViewDataBinding.safeUnbox(completed);
        if (completedDirty != 0) {
            dirtyFlags |= completedValue ? 0x10L : 0x8L;
        }
        Resources resources;
        int stringId;
        if (completedValue) {
            resources = this.actionText.getResources();
            stringId = R.string.app_my_psychology_send;
        } else {
            resources = this.actionText.getResources();
            stringId = R.string.app_my_psychology_preview;
        }
        // The label is resolved through the action view's own resources, so it follows that view's
        // configuration.
        actionTextString = resources.getString(stringId);
    }

    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, testDataProductName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdAtText, testDataCreatedAt);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // setCompleted alone rewrites only this text and leaves the product name and time as they
        // are.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionTextString);
    }
  }

}
