package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvavan.pay.model.RecordModel;
import com.sj.heartlandx.R;

/**
 * Abstract binding for a marriage record row. It has six bindable variables and passes no local
 * fields to super.
 */
public abstract class BinderRecordMarriageBinding extends ViewDataBinding {

  public RecordModel mRecord;

  /**
   * Declared as CharSequence while setTitle and setSubtitle take String, so code reading mTitle
   * and mSubtitle sees the wider type.
   */
  public CharSequence mTitle;

  public CharSequence mSubtitle;

  public String mDate;

  /**
   * mIsMarried and mIsSingle are boxed Booleans, so null is possible and distinct from false.
   */
  public Boolean mIsMarried;

  public Boolean mIsSingle;

  /**
   * The only view field typed as a plain TextView rather than an AppCompat widget.
   */
  public final TextView btnPurchasedList;

  public final AppCompatTextView firstText;

  public final AppCompatImageView avatarImage;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  public final AppCompatTextView fourthText;

  public final AppCompatTextView fifthText;

  public BinderRecordMarriageBinding(DataBindingComponent bindingComponent, View root, TextView btnPurchasedList,
      AppCompatTextView firstText, AppCompatImageView avatarImage, AppCompatTextView secondText,
      AppCompatTextView thirdText, AppCompatTextView fourthText, AppCompatTextView fifthText) {
    super(bindingComponent, root, 0);
    this.btnPurchasedList = btnPurchasedList;
    this.firstText = firstText;
    this.avatarImage = avatarImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Bind a view to a BinderRecordMarriageBinding
   *
   * @param view The view to bind
   * @return the new BinderRecordMarriageBinding instance
   */
  public static BinderRecordMarriageBinding bind(View view) {
    // reading the shared mapper makes sure it is loaded before binding
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Throws ClassCastException if the layout id resolves to a binding of another type. Keep the
    // id the same in all three factories.
    return (BinderRecordMarriageBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_record_marriage);
  }

  /**
   * Inflates the layout into a new BinderRecordMarriageBinding.
   *
   * @param inflater the inflater used to inflate the layout.
   * @param root the parent view, may be null
   * @param attachToParent whether the inflated view is attached to root
   * @return the new BinderRecordMarriageBinding instance
   */
  public static BinderRecordMarriageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (BinderRecordMarriageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_record_marriage, root, attachToParent, component);
  }

  /**
   * Inflates a view hierarchy from the specified {@link LayoutInflater}.
   *
   * @param inflater the inflater used to inflate the layout.
   * @return the new BinderRecordMarriageBinding instance
   */
  public static BinderRecordMarriageBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Same call as inflate(inflater, null, false).
    return (BinderRecordMarriageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_record_marriage, null, false, component);
  }

  public abstract void setRecord(RecordModel record);

  public RecordModel getRecord() {
    return mRecord;
  }


  public abstract void setTitle(String title);

  public CharSequence getTitle() {
    return mTitle;
  }


  public abstract void setSubtitle(String subtitle);

  public CharSequence getSubtitle() {
    return mSubtitle;
  }


  public abstract void setDate(String date);

  public String getDate() {
    return mDate;
  }


  public abstract void setIsMarried(Boolean married);

  public Boolean getIsMarried() {
    return mIsMarried;
  }


  public abstract void setIsSingle(Boolean single);

  public Boolean getIsSingle() {
    return mIsSingle;
  }

}
