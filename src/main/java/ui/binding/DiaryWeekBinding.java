/*
 * Abstract data binding for one day cell in the diary week layout. It exposes the cell's day text
 * and emotion image, plus four variables: a label and three Boolean flags for selected,
 * create-date and future. The generated subclass implements the setters and binds the values. The
 * static factories obtain it through DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

public abstract class DiaryWeekBinding extends ViewDataBinding {
    public final AppCompatTextView dayView;
    public final AppCompatImageView emoView;
    public String mLabel;
    /**
     * The flags are boxed Booleans, so each can be null as well as true or false; all stay null
     * until assigned.
     */
    public Boolean mSelected;
    public Boolean mCreateDate;
    public Boolean mFuture;

    public DiaryWeekBinding(View _root, AppCompatImageView emoView, AppCompatTextView dayView, DataBindingComponent _bindingComponent) {
        // No local fields are observed. The base constructor takes the component before the root,
        // unlike this constructor's own parameter order.
        super(_bindingComponent, _root, 0);
        this.dayView = dayView;
        this.emoView = emoView;
    }

    public abstract void setLabel(String label);

    public String getLabel() {
        return mLabel;
    }


    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return mSelected;
    }


    public abstract void setCreateDate(Boolean current);

    public Boolean getCreateDate() {
        return mCreateDate;
    }


    public abstract void setFuture(Boolean future);

    public Boolean getFuture() {
        return mFuture;
    }


    public static DiaryWeekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast requires this layout id to map to a subclass of this type. attachToRoot decides
        // whether the view is added to root.
        return ((DiaryWeekBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_week, root, attachToRoot, component));
    }

    public static DiaryWeekBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // No parent is passed, so the caller attaches the returned root and no parent layout
        // params apply.
        return ((DiaryWeekBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_week, null, false, component));
    }

    public static DiaryWeekBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Wraps an already inflated view of this layout.
        return ((DiaryWeekBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_diary_week));
    }
}
