/*
 * Abstract binding for the purchased-records menu dialog layout, with three variables: a list of
 * items, a title and a MultiTypeAdapter. Subclasses implement the setters, and the getters return
 * the stored fields, which are null until set. The static inflate and bind methods return data
 * binding's object for app_dialog_record_purchased_menu, cast to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

public abstract class RecordPurchasedMenuBinding extends ViewDataBinding {
    public List mItems;
    /**
     * Stored as a CharSequence although setTitle takes a String, so getTitle returns the String
     * last passed in.
     */
    public CharSequence mTitle;
    public MultiTypeAdapter mItem;

    public RecordPurchasedMenuBinding(Object bindingComponent, int localFieldCount, View root) {
        // Arguments arrive as component, field count, root and are reordered to the superclass
        // order of component, root, field count.
        super(bindingComponent, root, localFieldCount);
    }

    public static RecordPurchasedMenuBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure data binding is initialised
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (RecordPurchasedMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_record_purchased_menu, null, false, component);
    }

    public static RecordPurchasedMenuBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (RecordPurchasedMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_dialog_record_purchased_menu, container, attachToParent, component);
    }

    public static RecordPurchasedMenuBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (RecordPurchasedMenuBinding) ViewDataBinding.bind(component, view, R.layout.app_dialog_record_purchased_menu);
    }

    public abstract void setItems(List items);

    public List getItems() {
        return mItems;
    }


    public abstract void setTitle(String title);

    public CharSequence getTitle() {
        return mTitle;
    }


    public abstract void setItem(MultiTypeAdapter item);

    public MultiTypeAdapter getItem() {
        return mItem;
    }

}
