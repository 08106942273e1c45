package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

import java.util.List;

import state.UiState;

/**
 * Abstract binding for the app_dialog_record_purchased_menu layout. Subclasses implement the three
 * setters and keep the bound values in these public fields.
 */
public abstract class RecordPurchasedMenuBinding extends n_2 {
    /**
     * This is a raw List, so element types are not checked here.
     */
    public List items;
    public CharSequence title;
    public UiState item;

    public RecordPurchasedMenuBinding(Object bindingComponent, int localFieldCount, View root) {
        super(bindingComponent, localFieldCount, root);
    }

    public static RecordPurchasedMenuBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure data binding is initialised
        DataBinderMapperImpl mapper = g_2.a;
        // The view is inflated with a null container and false, so the root is not attached to any
        // parent.
        return (RecordPurchasedMenuBinding) n_2.I(inflater, R.layout.app_dialog_record_purchased_menu, null, false, null);
    }

    public static RecordPurchasedMenuBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        DataBinderMapperImpl mapper = g_2.a;
        return (RecordPurchasedMenuBinding) n_2.I(inflater, R.layout.app_dialog_record_purchased_menu, container, attachToParent, null);
    }

    /**
     * Wraps a view that is already inflated instead of creating a new one. The cast fails if the
     * binding returned is of another type.
     */
    public static RecordPurchasedMenuBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return (RecordPurchasedMenuBinding) n_2.f(null, R.layout.app_dialog_record_purchased_menu, view);
    }

    public abstract void setItems(List items);

    /**
     * Takes only a String, although the field it fills is a CharSequence.
     */
    public abstract void setTitle(String title);

    public abstract void setItem(UiState item);
}
