/*
 * Exposes the title bar and web view of the agreement page layout. No field is observed, so the
 * constructor passes 0 observer slots to ViewDataBinding. The static methods inflate the layout,
 * or bind a view already inflated from it, through DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.R;

/**
 * Binding for app_activity_agreement_web: a title bar over a web view, with no variables.
 */
public abstract class AgreementWebBinding extends ViewDataBinding {
    public final AppThemeBar titleBar;
    public final WebView webView;

    public AgreementWebBinding(DataBindingComponent _bindingComponent, View _root, AppThemeBar titleBar, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.titleBar = titleBar;
        this.webView = webView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is also added to it.
     */
    public static AgreementWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (AgreementWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_agreement_web, root, attachToRoot, component);
    }

    /**
     * This is the one-argument overload that BaseBindingActivity finds by reflection; with no
     * parent, the root view gets no layout parameters from one.
     */
    public static AgreementWebBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (AgreementWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_agreement_web, null, false, component);
    }

    /**
     * Use this for a view that was already inflated from app_activity_agreement_web.
     */
    public static AgreementWebBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (AgreementWebBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_agreement_web);
    }
}
