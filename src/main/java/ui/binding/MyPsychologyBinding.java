package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MyPsychologyTestData;

/**
 * Abstract binding for app_binder_my_psychology. It has no view fields, only the testData and
 * completed variables.
 */
public abstract class MyPsychologyBinding extends n_2 {
  public MyPsychologyTestData mTestData;

  public Boolean mCompleted;

  /**
   * Unlike the other bindings here, it takes the binding component as Object and the observable
   * field count from the caller.
   */
  public MyPsychologyBinding(Object _bindingComponent, int _localFieldCount, View _root) {
    super(_bindingComponent, _localFieldCount, _root);
  }

  public static MyPsychologyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    // The cast throws ClassCastException if the layout's binding is not a MyPsychologyBinding.
    return (MyPsychologyBinding) n_2.I(inflater, R.layout.app_binder_my_psychology, root, attachToRoot, null);
  }

  public static MyPsychologyBinding inflate(LayoutInflater inflater) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    return (MyPsychologyBinding) n_2.I(inflater, R.layout.app_binder_my_psychology, null, false, null);
  }

  public static MyPsychologyBinding bind(View view) {
    // reading the mapper initializes the binding util class
    DataBinderMapperImpl mapper = g_2.a;
    return (MyPsychologyBinding) n_2.f(null, R.layout.app_binder_my_psychology, view);
  }

  public abstract void setTestData(MyPsychologyTestData testData);

  public abstract void setCompleted(Boolean completed);
}
