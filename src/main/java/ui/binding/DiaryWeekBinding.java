package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;

/**
 * Abstract binding for app_binder_diary_week. It has day text and icon views, plus a label and
 * three state flags set by the abstract setters.
 */
public abstract class DiaryWeekBinding extends n_2 {
    public final AppCompatTextView dayView;
    public final AppCompatImageView iconView;
    public String mLabel;
    public Boolean mSelected;
    public Boolean mCurrent;
    /**
     * The flags are boxed, so each can be null as well as true or false.
     */
    public Boolean mFuture;

    /**
     * The argument order differs from sibling bindings: root comes first and the component last.
     */
    public DiaryWeekBinding(View _root, AppCompatImageView iconView, AppCompatTextView dayView, f_2 _bindingComponent) {
        super(_bindingComponent, 0, _root);
        this.dayView = dayView;
        this.iconView = iconView;
    }

    public abstract void setLabel(String label);

    public abstract void setSelected(Boolean selected);

    public abstract void setCurrent(Boolean current);

    public abstract void setFuture(Boolean future);

    public static DiaryWeekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        return ((DiaryWeekBinding) n_2.I(inflater, R.layout.app_binder_diary_week, root, attachToRoot, null));
    }

    public static DiaryWeekBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((DiaryWeekBinding) n_2.I(inflater, R.layout.app_binder_diary_week, null, false, null));
    }

    public static DiaryWeekBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((DiaryWeekBinding) n_2.f(null, R.layout.app_binder_diary_week, view));
    }
}
