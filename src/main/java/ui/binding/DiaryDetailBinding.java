package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;

import app.diary.DiaryDetailBinder;

/**
 * Abstract binding for a diary detail item. It has one bindable entry and six views, including a
 * plain View divider and a RecyclerView for tags.
 */
public abstract class DiaryDetailBinding extends ViewDataBinding {

  public DiaryDetailBinder.Item mEntry;

  public final AppCompatTextView contentText;

  public final AppCompatImageView iconView;

  public final View divider;

  public final AppCompatImageView moreBtn;

  public final RecyclerView tagList;

  public final AppCompatTextView dateText;

  public DiaryDetailBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView contentText,
      AppCompatImageView iconView, View divider, AppCompatImageView moreBtn,
      RecyclerView tagList, AppCompatTextView dateText) {
    // No local fields.
    super(bindingComponent, root, 0);
    this.contentText = contentText;
    this.iconView = iconView;
    this.divider = divider;
    this.moreBtn = moreBtn;
    this.tagList = tagList;
    this.dateText = dateText;
  }

  /**
   * Bind a view to a DiaryDetailBinding
   *
   * @param view The view to bind
   * @return the new DiaryDetailBinding instance
   */
  public static DiaryDetailBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (DiaryDetailBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_diary_detail);
  }

  /**
   * Inflates the layout into a new DiaryDetailBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new DiaryDetailBinding instance
   */
  public static DiaryDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (DiaryDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_detail, root, attachToParent, component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new DiaryDetailBinding instance
   */
  public static DiaryDetailBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same call as inflate(inflater, null, false).
    return (DiaryDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_diary_detail, null, false, component);
  }

  /**
   * Implemented by the concrete subclass for this layout.
   */
  public abstract void setEntry(DiaryDetailBinder.Item entry);

  public DiaryDetailBinder.Item getEntry() {
    return mEntry;
  }

}
