/*
 * Declares the purchased-record row's three text variables. The concrete subclass implements the
 * setters, and the getters return the last values set. The static methods inflate the row layout,
 * or bind a view already inflated from it, through DataBindingUtil's default component and cast
 * the result to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

/**
 * Binding for app_binder_record_purchased: one purchased-service row with a title, a subtitle (the
 * row number) and a date text, set through the three setters.
 */
public abstract class RecordPurchasedBinding extends ViewDataBinding {
    /**
     * The three fields are written by the subclass's setters and read by the getters; each is null
     * until its setter runs.
     */
    public String mTitleText;
    public String mSubtitleText;
    public String mDateText;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observer slots by it.
     */
    public RecordPurchasedBinding(DataBindingComponent _bindingComponent, int _localFieldCount, View _root) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitleText(String titleText);

    public String getTitleText() {
        return mTitleText;
    }


    public abstract void setSubtitleText(String subtitleText);

    public String getSubtitleText() {
        return mSubtitleText;
    }


    public abstract void setDateText(String dateText);

    public String getDateText() {
        return mDateText;
    }


    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the row is also
     * added to it.
     */
    public static RecordPurchasedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (RecordPurchasedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_record_purchased, root, attachToRoot, component);
    }

    /**
     * With no parent, the row's root gets no layout parameters from one.
     */
    public static RecordPurchasedBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (RecordPurchasedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_record_purchased, null, false, component);
    }

    public static RecordPurchasedBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (RecordPurchasedBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_record_purchased);
    }
}
