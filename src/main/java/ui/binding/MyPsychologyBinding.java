/*
 * Declares the variables of the psychology-test entry layout, a MyPsychologyTestData and a Boolean
 * completed flag, and builds bindings for app_binder_my_psychology. Unlike the sibling bindings it
 * exposes no view fields. The static factories inflate or wrap the layout, and the subclass
 * implements both setters.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MyPsychologyTestData;

public abstract class MyPsychologyBinding extends ViewDataBinding {
  public MyPsychologyTestData mTestData;

  /**
   * Boxed, so null is possible as well as true and false.
   */
  public Boolean mCompleted;

  /**
   * Takes the component as an Object and the local field count from the caller, and passes them to
   * ViewDataBinding in its own argument order.
   */
  public MyPsychologyBinding(Object _bindingComponent, int _localFieldCount, View _root) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses root for layout parameters and attaches only when attachToRoot is true.
   */
  public static MyPsychologyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MyPsychologyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_my_psychology, root, attachToRoot, component);
  }

  public static MyPsychologyBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MyPsychologyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_my_psychology, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static MyPsychologyBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (MyPsychologyBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_my_psychology);
  }

  public abstract void setTestData(MyPsychologyTestData testData);

  public MyPsychologyTestData getTestData() {
    return mTestData;
  }


  public abstract void setCompleted(Boolean completed);

  public Boolean getCompleted() {
    return mCompleted;
  }

}
