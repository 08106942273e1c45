/*
 * Binds the four LiveData texts of a MessageDialog.MessageViewModel (title, message, cancel and
 * confirm) to the dialog's views. Each view is shown only when its text is non-empty, and the
 * divider is shown only when both buttons are shown. Changes reach executeBindings as bits in
 * mDirtyFlags: setData sets 0x10, invalidateAll sets 0x20, and a LiveData change delivered to
 * onFieldChange sets title 0x1, cancel 0x2, message 0x4 or confirm 0x8. executeBindings snapshots
 * and clears the flags, re-reads and re-registers only the texts whose masks match, and writes
 * only the affected views.
 */
package app.ui.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.adapter.BindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.service.R;
import com.sj.heartlandx.service.ui.dialog.MessageDialog;

import androidx.appcompat.content.res.AppCompatResources;

public final class DialogMessageBindingImpl extends DialogMessageBinding  {

    /**
     * Root constraint layout; the parent class does not expose it, and it is kept here so that the
     * round corner can be applied.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Overwritten to 0x20 by the constructor's invalidateAll() before the first bind.
     */
    public long mDirtyFlags = -1L;

    public DialogMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // All six slots are filled from binding tags: 0 root, 1 title, 2 message, 3 cancel, 4
        // confirm, 5 divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // The lookup tags are cleared once each view has been stored in its field.
        this.cancelView.setTag(null);
        this.confirmView.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so a full invalidation rewrites all
                // the views and reapplies the static styling.
                mDirtyFlags = 0x20L;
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 cancel, 2
        // message, 3 confirm. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((MutableLiveData<CharSequence>) variable, fieldId);
            case 1 :
                return onChangeCancelText((MutableLiveData<CharSequence>) variable, fieldId);
            case 2 :
                return onChangeMessageText((MutableLiveData<CharSequence>) variable, fieldId);
            case 3 :
                return onChangeConfirmText((MutableLiveData<CharSequence>) variable, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler sets its own dirty bit under the lock and returns true only for field
     * id 0; any other id returns false and triggers no rebind.
     */
    private boolean onChangeTitleText(MutableLiveData<CharSequence> titleText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCancelText(MutableLiveData<CharSequence> cancelText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMessageText(MutableLiveData<CharSequence> messageText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeConfirmText(MutableLiveData<CharSequence> confirmText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setData(MessageDialog.MessageViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; a setData that races with this pass sets 0x10 again, so
        // the newer model is picked up on the next pass.
        MessageDialog.MessageViewModel data = mData;
        CharSequence messageTextValue;
        CharSequence cancelTextValue;
        MutableLiveData<CharSequence> confirmText;
        boolean messageTextNotEmpty;
        CharSequence titleTextValue;
        boolean titleTextNotEmpty;
        boolean cancelTextNotEmpty;
        int confirmTextLength;
        boolean confirmTextNotEmpty;
        CharSequence confirmTextValue;

        // 0x3f covers the six bits that are set outside this method. With none of them set, every
        // value stays null or false and no view below is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is title 0x1, data 0x10 and full refresh 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<CharSequence> titleText = null;
                if (data != null) {
                    titleText = data.getTitleText();
                }
                // Registering slot 0 with the current LiveData moves the observer onto the new
                // model's title; a null model registers null, which drops the old observer.
                updateLiveDataRegistration(0, titleText);
                titleTextValue = null;
                if (titleText != null) {
                    titleTextValue = titleText.getValue();
                }
                // A null LiveData or a null value counts as length 0, so for example null or ""
                // hides the title and "Notice" shows it.
                titleTextNotEmpty = ((titleTextValue != null) ? titleTextValue.length() : 0) > 0;
            }
            else {
                titleTextNotEmpty = false;
                titleTextValue = null;
            }
            // 0x3a also includes the confirm bit 0x8, because the divider depends on both buttons;
            // a change to confirm alone therefore re-reads cancel here as well.
            long cancelDirty = dirtyFlags & 0x3aL;
            if (cancelDirty != 0) {
                MutableLiveData<CharSequence> cancelText = null;
                if (data != null) {
                    cancelText = data.getCancelText();
                }
                updateLiveDataRegistration(1, cancelText);
                cancelTextValue = null;
                if (cancelText != null) {
                    cancelTextValue = cancelText.getValue();
                }
                cancelTextNotEmpty = ((cancelTextValue != null) ? cancelTextValue.length() : 0) > 0;
                if (cancelDirty != 0) {
                    // 0x80 and 0x40 are local bits that record whether cancel is non-empty; they
                    // live only in this pass and never reach mDirtyFlags.
                    if (cancelTextNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                cancelTextValue = null;
                cancelTextNotEmpty = false;
            }
            // 0x34 is message, data and full refresh.
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<CharSequence> messageText = null;
                if (data != null) {
                    messageText = data.getMessageText();
                }
                updateLiveDataRegistration(2, messageText);
                messageTextValue = null;
                if (messageText != null) {
                    messageTextValue = messageText.getValue();
                }
                messageTextNotEmpty = ((messageTextValue != null) ? messageTextValue.length() : 0) > 0;
            }
            else {
                messageTextValue = null;
                messageTextNotEmpty = false;
            }
            // 0x38 is confirm, data and full refresh.
            if ((dirtyFlags & 0x38L) != 0) {
                confirmText = null;
                if (data != null) {
                    confirmText = data.getConfirmText();
                }
                updateLiveDataRegistration(3, confirmText);
                confirmTextValue = null;
                if (confirmText != null) {
                    confirmTextValue = confirmText.getValue();
                }
                confirmTextLength = (confirmTextValue != null) ? confirmTextValue.length() : 0;
                confirmTextNotEmpty = confirmTextLength > 0;
            }
            else {
                confirmTextValue = null;
                confirmTextLength = 0;
                confirmTextNotEmpty = false;
                confirmText = null;
            }
        }
        else {
            cancelTextValue = null;
            confirmText = null;
            messageTextValue = null;
            titleTextValue = null;
            messageTextNotEmpty = false;
            titleTextNotEmpty = false;
            cancelTextNotEmpty = false;
            confirmTextValue = null;
            confirmTextLength = 0;
            confirmTextNotEmpty = false;
        }

        // the confirm text is needed for the divider only when the cancel text is not empty
        if ((dirtyFlags & 0x80L) != 0) {
            // When the confirm block above also ran, this reads and registers the same LiveData
            // again. When cancel changed alone, this is the only place confirm is read for the
            // divider.
            if (data != null) {
                confirmText = data.getConfirmText();
            }
            updateLiveDataRegistration(3, confirmText);
            if (confirmText != null) {
                confirmTextValue = confirmText.getValue();
            }
            // If the value is null, this falls back to confirmTextLength, which is 0 whenever the
            // value was null or was not read.
            confirmTextNotEmpty = ((confirmTextValue != null) ? confirmTextValue.length() : confirmTextLength) > 0;
        }
        long cancelDirtyFlags = dirtyFlags & 0x3aL;
        // For example, cancel "No" and confirm "Yes" show the divider, while an empty cancel hides
        // it whatever confirm holds, because the 0x40 path never reads confirm.
        boolean dividerVisible = cancelDirtyFlags != 0 ? (cancelTextNotEmpty ? confirmTextNotEmpty : false) : false;

        // 0x32 is cancel, data and full refresh; a change to confirm alone leaves the cancel view
        // untouched even though cancel was re-read above.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setVisible(this.cancelView, cancelTextNotEmpty);
            TextViewBindingAdapter.setText(this.cancelView, cancelTextValue);
        }
        // Static styling applied only on a full refresh: ripple foregrounds on both buttons and a
        // 15f corner on the root.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setRippleForegroundDrawable(this.cancelView, AppCompatResources.getDrawable(this.cancelView.getContext(), R.drawable.base_ripple_rect));
            BindingAdapters.setRippleForegroundDrawable(this.confirmView, AppCompatResources.getDrawable(this.confirmView.getContext(), R.drawable.base_ripple_rect));
            BindingAdapters.setRoundCorner(this.mboundView0, 15f);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setVisible(this.confirmView, confirmTextNotEmpty);
            TextViewBindingAdapter.setText(this.confirmView, confirmTextValue);
        }
        // Uses the same mask as the cancel read, so the divider is rewritten on any cancel,
        // confirm, data or full change.
        if (cancelDirtyFlags != 0) {
            BindingAdapters.setVisible(this.divider, dividerVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setVisible(this.messageView, messageTextNotEmpty);
            TextViewBindingAdapter.setText(this.messageView, messageTextValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setVisible(this.titleView, titleTextNotEmpty);
            TextViewBindingAdapter.setText(this.titleView, titleTextValue);
        }
    }
}
