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
import androidx.recyclerview.widget.RecyclerView;

import com.sj.heartlandx.R;

import app.diary.DiaryDetailBinder;

/**
 * Abstract binding for a diary detail item. It has one bindable entry and six views, including a
 * plain View divider and a RecyclerView for tags.
 */
public abstract class DiaryDetailBinding extends n_2 {

  public DiaryDetailBinder.DiaryItem mEntry;

  public final AppCompatTextView titleText;

  public final AppCompatImageView iconView;

  public final View divider;

  public final AppCompatImageView badgeIcon;

  public final RecyclerView tagList;

  public final AppCompatTextView bodyText;

  public DiaryDetailBinding(f_2 bindingComponent, View root, AppCompatTextView titleText,
      AppCompatImageView iconView, View divider, AppCompatImageView badgeIcon,
      RecyclerView tagList, AppCompatTextView bodyText) {
    // No local fields.
    super(bindingComponent, 0, root);
    this.titleText = titleText;
    this.iconView = iconView;
    this.divider = divider;
    this.badgeIcon = badgeIcon;
    this.tagList = tagList;
    this.bodyText = bodyText;
  }

  /**
   * Bind a view to a DiaryDetailBinding
   *
   * @param view The view to bind
   * @return the new DiaryDetailBinding instance
   */
  public static DiaryDetailBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBinderMapperImpl mapper = g_2.a;
    // Throws ClassCastException if the layout id resolves to a binding of another type.
    return (DiaryDetailBinding) n_2.f(null, R.layout.app_binder_diary_detail, view);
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
    DataBinderMapperImpl mapper = g_2.a;
    return (DiaryDetailBinding) n_2.I(inflater, R.layout.app_binder_diary_detail, root, attachToParent, null);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new DiaryDetailBinding instance
   */
  public static DiaryDetailBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = g_2.a;
    // Same call as inflate(inflater, null, false).
    return (DiaryDetailBinding) n_2.I(inflater, R.layout.app_binder_diary_detail, null, false, null);
  }

  /**
   * Implemented by the concrete subclass for this layout.
   */
  public abstract void setEntry(DiaryDetailBinder.DiaryItem entry);
}
